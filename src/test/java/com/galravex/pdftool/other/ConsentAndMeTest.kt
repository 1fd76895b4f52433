/*
 * Drives the splash consent dialog, the me tab of MainActivity, and the about, settings and web
 * screens under Robolectric, and asserts on the intents each tap starts rather than on the target
 * screens alone. Taps go through helpers: tapText sends a down and up touch at a computed point so
 * a ClickableSpan reacts as to a finger, and find walks a view tree depth-first. Each started
 * intent is popped from the activity's shadow with next, so every assertion consumes one intent,
 * in the order the taps produced them. When a target screen is needed, open checks the intent's
 * class and builds that activity from the same intent.
 */
package com.galravex.pdftool.other

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.R
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.AboutActivity
import com.galravex.pdftool.activity.SettingsActivity
import com.galravex.pdftool.activity.SplashActivity
import com.galravex.pdftool.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The latest toast's text: ToastUtils shows it in a view of its own. */

/** The consent dialog's links, the me tab, and the about, settings and web screens. */
@RunWith(RobolectricTestRunner::class)
class ConsentAndMeTest {

    /**
     * Pops the oldest started intent not yet consumed; Robolectric returns null when there is
     * none, so a tap that starts nothing makes the caller's component access fail.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** Opens the screen an intent names, as the system would. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        // The intent must name cls explicitly; an implicit intent has no component and the !!
        // throws.
        assertEquals(cls.name, intent.component!!.className)
        // setup() takes the new activity through create, start and resume to visible, then
        // Screens.idle lets posted work run before the screen is returned.
        return Robolectric.buildActivity(cls, intent).setup().get().also { Screens.idle() }
    }

    /** Taps the middle of [text]'s characters in a TextView as a finger would. */
    private fun tapText(view: TextView, text: String) {
        // The tap aims at the middle character: for a four-character link starting at offset 10
        // that is 10 + 4 / 2 = 12. The layout is only present once the view has been laid out.
        val start = view.text.indexOf(text)
        val layout = view.layout
        val line = layout.getLineForOffset(start + text.length / 2)
        // Layout coordinates are relative to the text area, so the total padding is added to get
        // view coordinates; y is the vertical centre of the line holding that character.
        val x = view.totalPaddingLeft + layout.getPrimaryHorizontal(start + text.length / 2)
        val y = view.totalPaddingTop + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
        val time = SystemClock.uptimeMillis()
        // A down followed by an up at the same point, with the same timestamps, forms the tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    /**
     * Pre-order depth-first search: the view itself if it matches, otherwise the first match among
     * children in index order, otherwise null.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    @Test
    fun consentLinksOpenTheAgreements() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Screens.idle()
        // The message is the first TextView whose text is Spanned and carries at least one
        // ClickableSpan; the cast below fails if the dialog has none.
        val message = find(Screens.latestDialog().window!!.decorView) {
            it is TextView && (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true
        } as TextView
        // Each link label is paired with the url_type extra the web screen must receive.
        for ((link, type) in listOf("用户协议" to "2", "隐私政策" to "1")) {
            tapText(message, link)
            val web = next(splash)
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(type, web.getStringExtra("url_type"))
        }
    }

    @Test
    fun meTabRows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.radiobutton_discover).performClick()
        Screens.idle()
        val texts = Screens.texts(main)
        // All five row labels must be on screen after switching tabs; the full text list is
        // printed on failure.
        assertTrue(texts.toString(), texts.containsAll(listOf("意见反馈", "检查更新", "分享应用", "设置", "关于我们")))
        fun tap(id: Int) = main.findViewById<View>(id).performClick().also { Screens.idle() }

        // With no activity able to take a mailto SENDTO, the first tap shows a toast instead of
        // starting anything.
        tap(R.id.mail_linearlayout)
        assertEquals("手机未安装邮件app", Screens.toast())
        // Registering an activity with a mailto SENDTO filter in the shadow package manager makes
        // the intent resolvable, so the second tap starts it.
        val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(mailApp)
            addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        }
        tap(R.id.mail_linearlayout)
        val mail = next(main)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("问题反馈_PDF软件", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("版本号"))

        tap(R.id.version_linearlayout)
        assertEquals("当前是最新版本", Screens.toast())

        tap(R.id.share_linearlayout)
        // Sharing goes through a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT.
        val chooser = next(main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("好用的pdf软件"))

        tap(R.id.setting_linearlayout)
        val settings = open(SettingsActivity::class.java, next(main))
        assertTrue(Screens.texts(settings).contains("设置"))
        // The settings screen's back button finishes it.
        settings.findViewById<View>(R.id.top_back).performClick()
        assertTrue(settings.isFinishing)

        tap(R.id.about_linearlayout)
        open(AboutActivity::class.java, next(main))
    }

    @Test
    fun aboutOpensThePolicies() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(Screens.texts(about).contains("关于"))
        // Each row's view id, the title its web screen shows and the page name its URL must end
        // with.
        for ((id, title, page) in listOf(Triple(R.id.yinsizhengce, "隐私协议", "yinsixieyi"), Triple(R.id.yonghuxieyi, "用户协议", "yonghuxieyi"))) {
            about.findViewById<View>(id).performClick()
            val web = open(WebViewActivity::class.java, next(about))
            assertTrue(Screens.texts(web).contains(title))
            // lastLoadedUrl comes from the WebView's shadow; only the path suffix is checked, not
            // the host.
            val url = shadowOf(web.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl
            assertTrue(url, url.endsWith("/pdf/$page.html"))
            web.findViewById<View>(R.id.top_back).performClick()
            assertTrue(web.isFinishing)
        }
        about.findViewById<View>(R.id.top_back).performClick()
        assertTrue(about.isFinishing)
    }
}
