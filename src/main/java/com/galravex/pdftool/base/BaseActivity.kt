/*
 * Sets up each screen in a fixed order: onCreate sets the layout, then calls the subclass hooks
 * for the intent and saved state, views, click listeners and data. After that it may style the
 * status bar, may register with EventBus, and adds the activity to AppManager. Two flags that
 * subclasses can override turn the status-bar styling and EventBus registration on or off.
 * switchIFragment uses the fragment manager stored in onCreate.
 */
package com.galravex.pdftool.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.galravex.pdftool.activity.SplashActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity()
{
    private var mFragmentManager: FragmentManager? = null

    protected open fun isImmersionBarEnabled(): Boolean = true

    protected open fun isRegisterEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        mFragmentManager = supportFragmentManager

        // Only SplashActivity has its window background cleared, and this happens before the
        // content view is set.
        if (this is SplashActivity) window.setBackgroundDrawable(null)

        // initLayout must return a layout resource ID. Views exist only after this call, so
        // initView and the hooks after it can look them up.
        setContentView(initLayout())

        getIntent(savedInstanceState, intent)
        initView()
        setOnClickListener()
        fetchData()

        if (isImmersionBarEnabled()) initImmersionBar()

        // Registration comes after fetchData, so events posted during the earlier hooks do not
        // reach this activity.
        if (this.isRegisterEventBus()) EventBus.getDefault().register(this)

        AppManager.getAppManager().addActivity(this)
    }

    abstract fun initLayout(): Int

    abstract fun getIntent(savedInstanceState: Bundle?, intent: Intent?)

    abstract fun initView()

    abstract fun setOnClickListener()

    abstract fun fetchData()

    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .statusBarAlpha(0.0F)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init()
    }

    /**
     * Adds list[pos] under its simple class name as the tag if it is not added yet, then shows it
     * and hides every other entry. For example, pos 1 of 3 shows list[1] and hides list[0] and
     * list[2]. Call it only after onCreate.
     */
    fun switchIFragment(pos: Int, list: List<BaseFragment>, containerId: Int) { //交换Fragment
        val ft = mFragmentManager!!.beginTransaction()
        if (!list[pos].isAdded) ft.add(containerId, list[pos], list[pos].javaClass.simpleName)
        for (i in 0 until list.size) {
            if (i == pos) ft.show(list[pos]) else ft.hide(list[i])
        }
        ft.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids calling unregister on activities that never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

}
