/*
 * Shows a one-time agreement dialog on launch and then moves on to MainActivity. A flag in MMKV
 * records whether the user has agreed. If the flag is unset, a dialog that cannot be dismissed
 * offers two in-text links, which open WebViewActivity, and two buttons. Agreeing saves the flag,
 * starts Baidu stat tracing and goes to the main page. Declining closes the activity. If the flag
 * is already set, the dialog is skipped and jumpPage runs at once.
 */
package com.galravex.pdftool.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import com.afollestad.materialdialogs.MaterialDialog
import com.baidu.mobstat.StatService
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.R
import com.galravex.pdftool.base.BaseActivity
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.utils.Constants
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseActivity(){
    override fun initLayout() = R.layout.activity_splash

    override fun getIntent(
        savedInstanceState: Bundle?,
        intent: Intent?
    ) {    }

    override fun initView() {    }

    override fun fetchData() {
        var kv = MMKV.defaultMMKV()
        // With a default of false, a first launch shows the dialog, and so does any launch after
        // the user declined.
        var userPrivateType = kv.decodeBool(Constants.user_private_type,false)
        if (userPrivateType == false){
            MaterialDialog(this).apply {
                title(R.string.splash_title)
                // Without this, back or an outside tap could close the dialog without the user
                // choosing a button.
                cancelable(false)
                message(R.string.splash_html_message){
                    html {
                    // Links are matched by exact string, so "2" opens the user agreement and "1"
                    // the privacy policy, matching WebViewActivity's codes; any other link in the
                    // message does nothing.
                    url ->
                        if (url == "https://yonghuxieyi.html"){
                            val intent = Intent(this@SplashActivity, WebViewActivity::class.java)
                            intent.putExtra("url_type","2")//用户协议，url_type = 2
                            startActivity(intent)
                        }
                        if (url == "https://yinsixieyi.html"){
                            val intent = Intent(this@SplashActivity, WebViewActivity::class.java)
                            intent.putExtra("url_type","1")
                            startActivity(intent)//隐私协议，url_type = 1
                        }
                    }
                }
                positiveButton(text = Html.fromHtml(("<font color='#1B1ED8'>同意</font>"))) {
                    //mmkv封装
                    kv.encode(Constants.user_private_type,true)
                    StatService.autoTrace(IApplication.getApplication())
                    jumpPage()
                }
                negativeButton(text = Html.fromHtml("<font color='#44D81B'>不同意并退出App</font>")) {
                    // The flag is not saved here, so the dialog is shown again on the next launch.
                    finish()
                }
            }.show()
        }else{
            jumpPage()
        }
    }

    /**
     * Waits 1000 ms, then opens MainActivity and finishes this activity so back does not return to
     * the splash.
     */
    fun jumpPage() {
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // A TimerTask runs on the Timer's own background thread, so starting the activity
                // and finishing are posted to the main thread; cancel then ends that thread.
                runOnUiThread {
                    timer.cancel()
                    val intent = Intent(this@SplashActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
        timer.schedule(task,1000)
    }

    override fun setOnClickListener() {    }

}
