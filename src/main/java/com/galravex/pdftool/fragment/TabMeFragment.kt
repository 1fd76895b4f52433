/*
 * Builds a tab of five tappable rows. initViews looks the rows up in the fragment's root view, and
 * setOnClickListener gives each row one action. The actions are: open an email app with a
 * prefilled feedback message, show a version toast, share a text link through a chooser, or open
 * the settings or about screen. Each row reference is nullable, so a row not found in the layout
 * gets no listener and causes no crash.
 */
package com.galravex.pdftool.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import com.galravex.pdftool.R
import com.galravex.pdftool.activity.AboutActivity
import com.galravex.pdftool.activity.SettingsActivity
import com.galravex.pdftool.base.BaseFragment
import com.blankj.utilcode.util.ToastUtils

class TabMeFragment : BaseFragment() {
    var mail_linearlayout: LinearLayout? = null
    var version_linearlayout: LinearLayout? = null
    var share_linearlayout: LinearLayout? = null
    var setting_linearlayout: LinearLayout? = null
    var about_linearlayout: LinearLayout? = null

    override fun getContentLayoutId(): Int = R.layout.tab_me_fragment //Fragment的布局资源

    /**
     * If root is null, all five fields stay null.
     */
    override fun initViews(root: View?) {
        mail_linearlayout = root?.findViewById(R.id.mail_linearlayout)
        version_linearlayout = root?.findViewById(R.id.version_linearlayout)
        share_linearlayout = root?.findViewById(R.id.share_linearlayout)
        setting_linearlayout = root?.findViewById(R.id.setting_linearlayout)
        about_linearlayout = root?.findViewById(R.id.about_linearlayout)
    }

    override fun setOnClickListener() {
        mail_linearlayout?.setOnClickListener {
            val packageManager = activity?.packageManager
            val data = Intent(Intent.ACTION_SENDTO)
            data.data = Uri.parse("mailto:")
            // queryIntentActivities lists the apps that handle a mailto: intent. An empty list
            // means no mail app is installed, which leads to the toast branch. The !! requires the
            // fragment to be attached to an activity.
            val list = packageManager!!.queryIntentActivities(data, 0)
            if (list.size > 0) {
                data.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                data.putExtra(Intent.EXTRA_SUBJECT, "问题反馈_PDF软件") //邮寄主题。
                data.putExtra(Intent.EXTRA_TEXT, "APP：" + "PDF软件" + "： 版本号： " + "1.0.0")
                data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // NEW_TASK combined with CLEAR_TASK starts the mail app in a fresh task.
                data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(data)
            } else {
                ToastUtils.showLong("手机未安装邮件app")
            }
        }

        version_linearlayout?.setOnClickListener {
            ToastUtils.showShort("当前是最新版本")
        }

        share_linearlayout?.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            //添加分享内容
            shareIntent.putExtra(Intent.EXTRA_TEXT, "好用的pdf软件，下载链接: https://downloads.example/AndroidMuPDF_V1.0_1_180401_1.apk")
            // createChooser makes the user pick a share target each time instead of using a
            // default app.
            startActivity(Intent.createChooser(shareIntent, "分享到"))
        }

        setting_linearlayout?.setOnClickListener {
            startActivity(Intent(activity, SettingsActivity::class.java))
        }

        about_linearlayout?.setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
        }
    }
}
