/*
 * Hosts three tab fragments behind a bottom bar and runs the app's storage permission flow. The
 * fragments are kept in the order index, list, me, so positions 0 to 2 match the bar's selection
 * indexes. A successful conversion event moves the bar to tab 1 and later asks the list fragment
 * to rescan files. checkPermission saves a listener, asks for read storage, then goes through
 * setting and, on Android 11 and later, onActivityResult, which reports success or failure to that
 * listener.
 */
package com.galravex.pdftool

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings

import com.galravex.pdftool.base.BaseActivity
import com.galravex.pdftool.base.BaseFragment
import com.galravex.pdftool.bean.ConvertFileMessageEvent
import com.galravex.pdftool.fragment.TabIndexFragment
import com.galravex.pdftool.fragment.TabListFragment
import com.galravex.pdftool.fragment.TabMeFragment
import com.galravex.pdftool.utils.PermissionListener
import com.galravex.pdftool.utils.PermissionUtils
import com.galravex.pdftool.view.ButtomLayout
import com.blankj.utilcode.util.ToastUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity(), ButtomLayout.OnSelectListener {

    /**
     * Filled once by createFragment; switchFragment and onMessageEvent index into it by position.
     */
    private val fragments: MutableList<BaseFragment> = ArrayList()
    private var buttom_layout: ButtomLayout? = null

    override fun initLayout(): Int {
        return R.layout.main_activity_layout
    }

    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
        // initView switches to position 0, so this must fill the list before initView runs.
        createFragment(savedInstanceState)
    }

    override fun initView() {
        buttom_layout = findViewById(R.id.buttom_layout)
        buttom_layout?.listener = this
        switchFragment(0)
    }

    override fun fetchData() {
    }

    override fun setOnClickListener() {

    }

    /**
     * Indexes other than 0, 1 and 2 are ignored.
     */
    override fun onSelect(index: Int) {
        when(index) {
            0 -> {
                switchFragment(0)
            }
            1 -> {
                switchFragment(1)
            }
            2 -> {
                switchFragment(2)
            }
        }
    }


    fun switchFragment(pos: Int) {
        switchIFragment(pos, fragments, R.id.container)
    }

    fun createFragment(savedInstanceState: Bundle?) {
        // Fragments the manager still holds under their simple class name are reused, so a
        // recreated activity does not stack duplicates.
        var fragmentIndex = supportFragmentManager.findFragmentByTag(TabIndexFragment::class.java.getSimpleName()) as TabIndexFragment?
        var fragmentList = supportFragmentManager.findFragmentByTag(TabListFragment::class.java.getSimpleName()) as TabListFragment?
        var fragmentMe = supportFragmentManager.findFragmentByTag(TabMeFragment::class.java.getSimpleName()) as TabMeFragment?

        if (null == fragmentIndex) fragmentIndex = TabIndexFragment()
        if (null == fragmentList) fragmentList = TabListFragment()
        if (null == fragmentMe) fragmentMe = TabMeFragment()

        fragments.add(fragmentIndex)
        fragments.add(fragmentList)
        fragments.add(fragmentMe)
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * EventBus delivers this on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConvertFileMessageEvent?) {
        val success = event?.isSuccess
        // Only a successful conversion acts; a failed one does nothing here.
        if (success!!) {
            buttom_layout?.setRadioGroupCheck(1)
            // The rescan runs 500 ms after the tab check, on the bar's view queue; the type check
            // guards the cast on position 1.
            buttom_layout?.postDelayed({
                if (fragments[1] is TabListFragment) {
                    val listFragment = fragments[1] as TabListFragment
                    listFragment.scanFile()
                }
            }, 500)
        }
    }

    /**
     * Shared by setting and onActivityResult; each checkPermission call replaces it, so only the
     * latest caller is told the result.
     */
    private var listener: PermissionListener? = null

    fun checkPermission(tempListener: PermissionListener) {
        this.listener = tempListener

        val permissionUtils = PermissionUtils()
        permissionUtils.checkReadExternalStorage(this, null, object : PermissionUtils.PermissionCallBack {
            override fun onGranted() {
                setting(this@MainActivity)
            }

            override fun onNotGranted() {
                this@MainActivity.listener?.permissionFail()
                ToastUtils.showLong("权限已拒绝")
            }

        })
    }

    fun setting(activity: Activity) {
        // From Android 11 (R), all-files access is a separate grant; on older versions the read
        // permission already granted is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + activity.packageName)
                // Request code 1000 must match the check in onActivityResult, which reports the
                // outcome.
                activity.startActivityForResult(intent, 1000)
            } else {
                listener?.permissionSuccess()
            }
        } else {
            listener?.permissionSuccess()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SDK above Q is the same as R or later, where isExternalStorageManager exists. The grant
        // is checked again because the settings screen returns no usable result code.
        if (requestCode == 1000 && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageManager()) {
                listener?.permissionSuccess()
            } else {
                listener?.permissionFail()
                ToastUtils.showLong("权限已拒绝")
            }
        }
    }

}
