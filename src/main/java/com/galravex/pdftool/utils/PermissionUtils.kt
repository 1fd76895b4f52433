/*
 * Asks for both external storage read and write permissions through RxPermissions, bound to either
 * an activity or a fragment, and reports the combined outcome to a caller-supplied callback.
 */
package com.galravex.pdftool.utils

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

class PermissionUtils {

    fun checkReadExternalStorage(
        activity: FragmentActivity?,
        fragment: Fragment?,
        listener: PermissionCallBack
    ) {
        // Prefer the activity; fall back to the fragment when no activity is given
        val rxPermissions: RxPermissions = if (activity == null) {
            // Throws if both activity and fragment are null, because the fragment is
            // force-unwrapped here.
            RxPermissions(fragment!!)
        } else {
            RxPermissions(activity)
        }
        // request emits one Boolean that is true only when both permissions are granted.
        rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe({ granted ->
                if (granted) {
                    listener.onGranted()
                } else {
                    listener.onNotGranted()
                }
            })
    }

    interface  PermissionCallBack{
        fun onGranted()
        fun onNotGranted()
    }
}
