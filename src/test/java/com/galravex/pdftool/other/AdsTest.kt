/*
 * Checks when ads are requested by reading the lines logged under the TTAdNative tag, which
 * Robolectric's ShadowLog collects for each test. Each request logs its method and ad id followed
 * by no fill. The tests assert the exact list, so an extra or missing request fails.
 */
package com.galravex.pdftool.other

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.R
import com.galravex.pdftool.activity.PdfPreviewActivity
import com.galravex.pdftool.ad.gromore.MoreSplashAd
import com.galravex.pdftool.utils.AdResultListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The ads, through the ad SDK stand-in that never has one to give. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    companion object {
        /** Any report the ad code sends fails here, on this machine. */
        @BeforeClass @JvmStatic
        fun localServer() { System.setProperty("pdftool.server", "http://127.0.0.1:9/") }
    }

    /**
     * A getter, so each access returns the application of the running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    private fun adRequests() = ShadowLog.getLogsForTag("TTAdNative").map { it.msg }

    @Test
    fun insertAdOnPdfPreviewOnlyWhenSwitchedOn() {
        val pdf = Fixtures.pdf("ad.pdf", pages = 2)
        // idleFor advances the paused main looper by 300 ms, so work the preview posts with a
        // delay runs before the checks.
        fun preview() = Robolectric.buildActivity(PdfPreviewActivity::class.java, Intent().putExtra("file_path", pdf.path))
            .setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        // The switches are written to the shared preferences named mmkv; commit writes at once,
        // before the next preview reads them.
        val mmkv = app.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

        preview()
        mmkv.edit().putInt("showad", 1).commit()
        // showad alone, like no switch at all, must not request an ad.
        preview()
        assertEquals(emptyList<String>(), adRequests())

        // insertad is stored as the string 1, unlike showad's int.
        mmkv.edit().putString("insertad", "1").commit()
        val shown = preview()
        assertEquals(listOf("loadFullScreenVideoAd YOUR_GROMORE_INSERT_ID: no fill"), adRequests())
        // A failed load leaves the preview open on its first page of two.
        assertFalse(shown.isFinishing)
        assertEquals("1/2", shown.findViewById<TextView>(R.id.page_index_tb).text.toString())
    }

    @Test
    fun splashAdReportsNoFill() {
        val failures = mutableListOf<Pair<Boolean, Boolean>>()
        // Every callback but adFail throws through error, so any other outcome fails the test.
        MoreSplashAd(false, false, true).initAd(app, FrameLayout(app), object : AdResultListener {
            override fun adFail(sendEventBus: Boolean, fullAd: Boolean) { failures += sendEventBus to fullAd }
            override fun adClose(sendEventBus: Boolean) = error("closed")
            override fun adSuccess(ad: Any?) = error("shown")
            override fun adComplete() = error("completed")
            override fun adShow() = error("shown")
            override fun adSkipped() = error("skipped")
            override fun adClick() = error("clicked")
        })
        // Exactly one failure, reported with sendEventBus false and fullAd true.
        assertEquals(listOf(false to true), failures)
        assertEquals(listOf("loadSplashAd YOUR_GROMORE_SPLASH_ID: no fill"), adRequests())
    }
}
