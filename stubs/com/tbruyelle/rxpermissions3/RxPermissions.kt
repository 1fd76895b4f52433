// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, rxjava3), which is not served
// here: asks for Android runtime permissions and emits the answer on an Observable.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Observable

/**
 * Requests permissions for an activity, or for the activity hosting a fragment.
 */
class RxPermissions private constructor(private val host: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    /**
     * On subscription emits true at once when every permission is already granted. Otherwise a
     * headless fragment asks the user, and one value follows the answer: true only when all were
     * granted.
     */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        val activity = host()
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            val fragment = RequestFragment()
            fragment.emitter = emitter
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
            fragment.requestPermissions(arrayOf(*permissions), 1)
        }
    }

    /** Receives the permission answer, passes it on and removes itself. */
    class RequestFragment : Fragment() {
        var emitter: Emitter<Boolean>? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            emitter?.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            emitter?.onComplete()
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
