/*
 * Tests the 已完成 tab through the UI. Each test writes result files with chosen modified times into
 * the cache's FILE folder, opens MainActivity and taps the tab. It then reads the RecyclerView
 * rows and checks the intents, dialogs and files the app produces. Rows are told apart by their
 * file_name text, and the modified times fix the order the tab must show.
 */
package com.galravex.pdftool.done

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.R
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.FilePreviewActivity
import com.galravex.pdftool.base.IApplication
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The 已完成 tab of MainActivity: the results in the cache's FILE folder. */
@RunWith(RobolectricTestRunner::class)
class CompletedTabTest {

    /**
     * Read when the test instance is made, after Robolectric has created the application, so app
     * and dir belong to this test.
     */
    private val app = IApplication.getApplication()
    /**
     * Made up front so files can be written before the tab is opened.
     */
    private val dir = File(app.cacheDir, "FILE").apply { mkdirs() }
    private lateinit var main: MainActivity

    // FileProvider keeps the roots it first read in a static map; each test has other directories.
    init { ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear() }

    /** Makes a result file in the FILE folder, modified that many seconds after 2024-04-30 12:00 UTC. */
    private fun result(name: String, second: Long, write: (File) -> Unit): File =
        File(dir, name).also { write(it); it.setLastModified((1_714_478_400 + second) * 1000) }

    private fun pdf(name: String, second: Long) =
        result(name, second) { Fixtures.pdf("src.pdf", 2).copyTo(it, true) }

    /** Starts MainActivity and taps the 已完成 tab, as a user does. */
    private fun openTab(): View {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // radiobutton_feed is the second button, so ButtomLayout reports index 1.
        main.findViewById<View>(R.id.radiobutton_feed).performClick()
        Screens.idle()
        val tab = main.supportFragmentManager.findFragmentByTag("TabListFragment")!!.requireView()
        // The tab may fill its list after a background scan, so the wait ends when the row count
        // matches the folder; with an empty folder it ends at once.
        Screens.idleUntil { names(tab).size == dir.list()!!.size }
        return tab
    }

    private fun rows(tab: View) = tab.findViewById<RecyclerView>(R.id.recyclerview)

    /**
     * Only rows the RecyclerView has attached are read; the few files here all fit on screen.
     */
    private fun names(tab: View) = rows(tab).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.file_name).text.toString() }
    }

    /**
     * first throws NoSuchElementException when no row shows the name, which fails the test.
     */
    private fun row(tab: View, name: String) = rows(tab).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.file_name).text == name }
    }

    /** Taps the item with this label in the latest dialog's list. */
    private fun pick(label: String) {
        // A row matches only when its sole text equals the label.
        val list = (Screens.latestDialog() as MaterialDialog).getRecyclerView()
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it) == listOf(label) }.performClick()
        Screens.idle()
    }

    /**
     * Each call consumes the oldest started intent, so consecutive taps are checked in order.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun listsResultsNewestFirstAndRescansOnPull() {
        val tab = openTab()
        // With the folder empty, the empty view is shown.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.tab_list_empty).visibility)
        assertTrue(Screens.texts(tab).contains("暂无已完成的文件"))

        // Files written after the tab opened appear only after the pull refresh rescans.
        pdf("old.pdf", 1000)
        result("notes.txt", 3000) { it.writeText("some text") }
        result("photo.jpg", 2000) { Fixtures.jpeg().copyTo(it, true) }
        tab.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        Screens.idleUntil { names(tab).size == 3 }

        assertEquals(View.GONE, tab.findViewById<View>(R.id.tab_list_empty).visibility)
        // Newest first: notes.txt at 3000 s, photo.jpg at 2000, old.pdf at 1000.
        assertEquals(listOf("notes.txt", "photo.jpg", "old.pdf"), names(tab))
        val txt = row(tab, "notes.txt")
        // 9B is the byte size of the nine characters in "some text".
        assertTrue(Screens.texts(txt).contains("  |  9B"))
        // The row also shows the modified date, starting with year, month and day.
        assertTrue(Screens.texts(txt).any { it.startsWith("2024-04-30") })
        for ((name, icon) in listOf("notes.txt" to R.mipmap.icons_list_txt, "photo.jpg" to R.mipmap.icons_list_pic,
                "old.pdf" to R.mipmap.icons_list_pdf)) {
            val shown = row(tab, name).findViewById<AppCompatImageView>(R.id.fileicon).drawable as BitmapDrawable
            // Drawables are compared by their bitmaps' pixels, because the row and the check load
            // separate drawable objects.
            assertTrue(name, shown.bitmap.sameAs((ContextCompat.getDrawable(main, icon) as BitmapDrawable).bitmap))
        }
    }

    @Test
    fun tappingARowOpensItsViewer() {
        // Times from 4000 down to 1000 put the rows in a, b, c, d order.
        pdf("a.pdf", 4000)
        result("b.jpg", 3000) { Fixtures.jpeg().copyTo(it, true) }
        result("c.docx", 2000) { f -> XWPFDocument().use { it.createParagraph().createRun().setText("Word"); f.outputStream().use(it::write) } }
        result("d.txt", 1000) { it.writeText("plain words") }
        val tab = openTab()

        // PDFs and images open inside the app, with the path in the file_path extra.
        for (name in listOf("a.pdf", "b.jpg")) {
            row(tab, name).performClick()
            val intent = started()
            assertEquals(FilePreviewActivity::class.java.name, intent.component!!.className)
            assertEquals(File(dir, name).path, intent.getStringExtra("file_path"))
        }
        // A Word file goes to an outside viewer, typed application/msword and given as a uri under
        // the FileProvider's cache root.
        row(tab, "c.docx").performClick()
        started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("application/msword", it.type)
            assertEquals("content://com.galravex.pdftool.fileprovider/cache/FILE/c.docx", it.data.toString())
        }
        row(tab, "d.txt").performClick()
        started().let {
            assertEquals("text/plain", it.type)
            assertEquals("content://com.galravex.pdftool.fileprovider/cache/FILE/d.txt", it.data.toString())
        }
    }

    @Test
    fun moreSheetSharesDeletesAndRenames() {
        // gone.pdf is older, so report.v1.pdf is listed first.
        val gone = pdf("gone.pdf", 1000)
        val keep = pdf("report.v1.pdf", 2000)
        val tab = openTab()

        row(tab, "report.v1.pdf").findViewById<View>(R.id.more_imageview).performClick()
        Screens.idle()
        // Sharing starts a chooser whose EXTRA_INTENT is the send intent carrying the file's
        // content uri.
        pick("分享")
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content://com.galravex.pdftool.fileprovider/cache/FILE/report.v1.pdf",
            send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString())

        row(tab, "gone.pdf").findViewById<View>(R.id.more_imageview).performClick()
        Screens.idle()
        pick("删除")
        // Deleting removes the file and its row at once, without a wait.
        assertFalse(gone.exists())
        assertEquals(listOf("report.v1.pdf"), names(tab))

        row(tab, "report.v1.pdf").findViewById<View>(R.id.more_imageview).performClick()
        Screens.idle()
        pick("重命名")
        val input = Screens.latestDialog() as MaterialDialog
        input.getInputField().setText("")
        // An empty name leaves the confirm button disabled.
        assertFalse(input.getActionButton(WhichButton.POSITIVE).isEnabled)
        input.getInputField().setText("final")
        input.getActionButton(WhichButton.POSITIVE).performClick()
        // The new name keeps only the last extension: report.v1.pdf renamed to final becomes
        // final.pdf, not final.v1.pdf.
        Screens.idleUntil { names(tab) == listOf("final.pdf") }
        assertFalse(keep.exists())
        assertTrue(File(dir, "final.pdf").exists())
        assertEquals(listOf("final.pdf"), names(tab))
    }
}
