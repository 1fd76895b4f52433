/*
 * Opens PdfPreviewActivity on fixture PDFs and checks the title and page counter, top-bar
 * toggling, the saved reading position, password and error handling, and the actions of the bottom
 * sheet behind the more icon. The server property is set once before the class runs, and
 * FileProvider's cached roots are cleared for each test instance because every test gets fresh
 * directories. Sheet actions go through sheet(), which opens the MaterialDialog list and clicks
 * the row whose only text is the label. Outcomes are read back from toasts, dialog texts, started
 * intents and the file system.
 */
package com.galravex.pdftool.preview

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.blankj.utilcode.util.FileUtils
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.R
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.PdfPreviewActivity
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.utils.FileTypeUtils
import com.zalratec.office.utils.IBottomSheetDialog
import com.zalratec.office.utils.IBottomSheetDialogType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** PdfPreviewActivity, opened with file_path, and the sheet behind its more icon. */
@RunWith(RobolectricTestRunner::class)
class PdfPreviewTest {

    companion object {
        /** The sheet's share and save report to the app's server: a closed local port, so they fail silently. */
        @BeforeClass @JvmStatic
        fun noServer() { System.setProperty("pdftool.server", "http://127.0.0.1:9/") }
    }

    // FileProvider keeps the roots it first read in a static map; each test has other directories.
    init { ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear() }

    /**
     * Passes the path as file_path and takes the screen to resumed.
     */
    private fun open(file: File): ActivityController<PdfPreviewActivity> =
        Robolectric.buildActivity(PdfPreviewActivity::class.java, Intent().putExtra("file_path", file.path)).setup()

    private fun text(screen: PdfPreviewActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()


    /**
     * Texts of the newest dialog's view tree, in tree order.
     */
    private fun dialogTexts() = Screens.texts(Screens.latestDialog().window!!.decorView)

    /** Opens the sheet from the more icon and taps the item with this label. */
    private fun sheet(screen: PdfPreviewActivity, label: String) {
        screen.findViewById<View>(R.id.action_more).performClick()
        Screens.idle()
        // The sheet is a MaterialDialog list, and its rows are searched among the RecyclerView's
        // attached children.
        val list = (Screens.latestDialog() as MaterialDialog).getRecyclerView()
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it) == listOf(label) }.performClick()
        Screens.idle()
    }

    @Test
    fun showsNameAndPageAndATapTogglesTheTopBar() {
        val screen = open(Fixtures.pdf("book.pdf", 4)).get()
        assertEquals("book.pdf", text(screen, R.id.title_content))
        assertEquals("1/4", text(screen, R.id.page_index_tb))

        val topbar = screen.findViewById<View>(R.id.topbar)
        // Each tap flips the bar: the first hides it, the second shows it again.
        for (shown in listOf(View.GONE, View.VISIBLE)) {
            val now = SystemClock.uptimeMillis()
            // Only an ACTION_UP is sent. The main looper is then advanced 400 ms, so work posted
            // with a delay up to that long has run before visibility is read.
            screen.findViewById<View>(R.id.pdfview).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50f, 50f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            assertEquals(shown, topbar.visibility)
        }
    }

    @Test
    fun theNextOpeningOfTheSameContentStartsAtTheSavedPage() {
        val book = Fixtures.pdf("book.pdf", 4)
        val first = open(book)
        // Page numbers are zero-based here: index 2 of 4 is shown as 3/4.
        first.get().onPageChanged(2, 4) // the viewer reports the third page shown
        first.pause().stop()

        // The stored row is looked up by the file content's MD5, read only after the screen was
        // paused and stopped.
        val bean = IApplication.getApplication().daoSession.pdfFileDaoBeanDao.load(FileUtils.getFileMD5ToString(book))
        assertEquals(2, bean.position)
        assertEquals(book.path, bean.filePath)

        val copy = book.copyTo(Fixtures.storageFile("moved/copy.pdf"))
        // The same bytes at another path resume at the stored page; different content starts at
        // page 1.
        assertEquals("3/4", text(open(copy).get(), R.id.page_index_tb))
        val other = Fixtures.pdf("other.pdf", 4, text = "Other")
        assertEquals("1/4", text(open(other).get(), R.id.page_index_tb))
    }

    @Test
    fun aDamagedPdfShowsTheLoadError() {
        val screen = open(Fixtures.damagedPdf("torn.pdf")).get()
        assertEquals("load pdf error", Screens.toast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anEncryptedPdfAsksForItsPassword() {
        val file = Fixtures.pdf("locked.pdf", 2, password = "s3cret")
        val cancelled = open(file).get()
        // The counter stays empty while the password dialog is up, and its negative button
        // finishes the screen.
        assertEquals("", text(cancelled, R.id.page_index_tb))
        (Screens.latestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        assertTrue(cancelled.isFinishing)

        val screen = open(file).get()
        val dialog = Screens.latestDialog() as MaterialDialog
        dialog.getInputField().setText("s3cret")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("1/2", text(screen, R.id.page_index_tb))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theMoreSheetSharesSavesShowsDetailsAndDeletes() {
        val file = Fixtures.pdf("keep.pdf", 2)
        val screen = open(file).get()

        sheet(screen, "分享")
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        // A file named PdfTool stands where the folder goes, so the copy fails.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PdfTool")
        // The parent is created and a plain file takes the folder's name, so saving cannot create
        // its directory.
        folder.parentFile!!.mkdirs()
        folder.writeText("")
        sheet(screen, "保存")
        assertEquals("文件保存失败", Screens.toast())
        // Removing the blocking file lets the next save create the folder and succeed.
        folder.delete()

        sheet(screen, "保存")
        val saved = File(folder, "keep.pdf")
        // The saved copy must match the source byte for byte, and the dialog's first two texts
        // must report success and the saved path.
        assertTrue(saved.readBytes().contentEquals(file.readBytes()))
        assertEquals(listOf("文件保存成功", "位置：" + saved.path), dialogTexts().take(2))

        sheet(screen, "详情")
        val details = dialogTexts().joinToString("\n")
        // Details must contain the name, the size as FileUtils.getDataSize formats it, the raw
        // lastModified milliseconds and the path.
        for (part in listOf("文件名称:keep.pdf", "文件大小:" + com.galravex.pdftool.utils.FileUtils.getDataSize(file.length()),
                "修改时间:" + file.lastModified(), file.path)) {
            assertTrue(part, details.contains(part))
        }

        sheet(screen, "删除")
        assertFalse(file.exists())
        assertEquals("文件已经删除成功", Screens.toast())
    }

    @Test
    fun renameKeepsTheExtensionAndCallsBackWithTheOutcome() {
        // The name holds an extra dot; the rename prompt must prefill "report", the part before
        // the first dot, and the renamed file keeps .pdf.
        val file = Fixtures.pdf("report.v1.pdf", 1)
        // An existing file the first rename collides with.
        Fixtures.pdf("taken.pdf", 1)
        val screen = open(file).get()
        val results = mutableListOf<Boolean>()
        // Records only the rename outcome; the other callbacks do nothing.
        val record = object : IBottomSheetDialog.IBottomSheetDialogCallBack {
            override fun renameFileCallBack(success: Boolean) { results.add(success) }
            override fun deleteFileCallBack() {}
            override fun shareFileCallBack(file: String) {}
            override fun saveFileCallBack(file: String) {}
        }
        for (name in listOf("taken", "final")) {
            // The sheet is shown directly through IBottomSheetDialog with the PDF read type, and
            // row 1 of its list is the rename item.
            IBottomSheetDialog.show(IBottomSheetDialogType.PDF_READ_DOCUMENT, screen, file.path, record)
            Screens.idle()
            val list = (Screens.latestDialog() as MaterialDialog).getRecyclerView()
            list.getChildAt(1).performClick()
            Screens.idle()
            val input = Screens.latestDialog() as MaterialDialog
            assertEquals("report", input.getInputField().text.toString())
            input.getInputField().setText(name)
            input.getActionButton(WhichButton.POSITIVE).performClick()
            Screens.idle()
        }
        // Renaming onto an existing name reports false; the second attempt reports true and moves
        // the file.
        assertEquals(listOf(false, true), results)
        assertTrue(File(file.parentFile, "final.pdf").exists())
        assertFalse(file.exists())
    }

    @Test
    fun fileTypesMapToTheReportedKinds() {
        // The kind is chosen by extension, and anything unmapped gives "UNKNOW", spelled as the
        // code returns it.
        val kinds = listOf("a.docx", "a.xlsx", "a.pptx", "a.jpg", "a.txt", "a.pdf", "a.zip").map(FileTypeUtils::getFileType)
        assertEquals(listOf("WORD", "EXCEL", "PPT", "PIC", "TXT", "PDF", "UNKNOW"), kinds)
    }
}
