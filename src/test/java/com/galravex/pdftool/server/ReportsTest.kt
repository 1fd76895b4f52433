/*
 * Checks that sharing and saving from the PDF sheet, and each of four ad events, post one report
 * to AppServer with the expected fields. Reports are sent asynchronously, so arrived polls
 * AppServer until enough have come, skipping those recorded before the test started. Reports are
 * compared as a set because their arrival order is not fixed. The server is started before any
 * Application is created so that the app's HTTP client points at it.
 */
package com.galravex.pdftool.server

import android.content.Intent
import android.view.View
import appserver.AppServer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.R
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.PdfPreviewActivity
import com.galravex.pdftool.ad.adpost.AdPostUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The reports the app posts to its server (FileConvertPost, AdPostUtils) arrive at the AppServer stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    companion object {
        /** Before any Application is made, so IApplication.http points at the stand-in. */
        @BeforeClass @JvmStatic fun startServer() { AppServer.start() }
    }

    /**
     * Fields every report carries, merged into each expected map.
     */
    private val base = mapOf("version" to "1.7.1", "marketname" to "yingyongbao")

    /** The count reports posted to path after the first skip, waited for while okhttps sends them, without timestamps. */
    private fun arrived(path: String, skip: Int, count: Int): Set<Map<String, String>> {
        // Up to 500 rounds of a 10 ms idle; it throws if count reports have not arrived by then.
        repeat(500) {
            val got = AppServer.reports(path).drop(skip)
            // getValue fails when timestamp is missing and toLong fails when it is not a number;
            // the field is then removed because its value changes from run to run.
            if (got.size >= count) return got.onEach { it.getValue("timestamp").toLong() }.map { it - "timestamp" }.toSet()
            Screens.idle(10)
        }
        throw AssertionError("$count reports to $path did not arrive")
    }

    @Test
    fun shareAndSaveFromThePdfSheetAreReported() {
        val history = "pdf/app/v1/fileconvert_history"
        // Reports already on the server from earlier tests are skipped.
        val skip = AppServer.reports(history).size
        val pdf = Fixtures.pdf("notes.pdf")
        val activity = Robolectric.buildActivity(PdfPreviewActivity::class.java, Intent().putExtra("file_path", pdf.path)).setup().get()
        // Items 0 and 2 are clicked through the list adapter rather than through the row views.
        for (item in listOf(0, 2)) { // 分享, 保存
            activity.findViewById<View>(R.id.action_more).performClick()
            ((Screens.latestDialog() as MaterialDialog).getListAdapter() as PlainListDialogAdapter).itemClicked(item)
        }
        // file is empty, and each report sets exactly one of share_file and save_file to 1.
        val pdfReport = base + mapOf("from_type" to "PDF", "to_type" to "PDF", "file" to "")
        assertEquals(setOf(pdfReport + mapOf("save_file" to "0", "share_file" to "1"), pdfReport + mapOf("save_file" to "1", "share_file" to "0")),
            arrived(history, skip, 2))
    }

    @Test
    fun adEventsAreReported() {
        val skip = AppServer.reports("pdf/app/v1/ad/put").size
        // Only showAd passes a price through; clickAd reports price 0, and the insert events carry
        // no price field.
        AdPostUtils.instance.run { showAd("splash", "12.5"); clickAd("splash"); completeAd("insert"); errorAd("insert") }
        val none = base + mapOf("ad_show" to "0", "ad_click" to "0", "ad_complete" to "0", "ad_error" to "0")
        assertEquals(setOf(none + mapOf("ad_type" to "splash", "ad_show" to "1", "price" to "12.5"),
            none + mapOf("ad_type" to "splash", "ad_click" to "1", "price" to "0"),
            none + mapOf("ad_type" to "insert", "ad_complete" to "1"),
            none + mapOf("ad_type" to "insert", "ad_error" to "1")), arrived("pdf/app/v1/ad/put", skip, 4))
    }
}
