/*
 * Runs each local conversion as a user would, on a device set up by device() with storage
 * permissions and all-files access already granted. The start helper taps the tool on
 * MainActivity, builds the FileListActivity from the intent that MainActivity started, ticks the
 * file's row and taps the button. The result helper waits until the loading dialog gives way to
 * the result dialog. The succeeds helper checks that dialog's message, confirms it and returns the
 * single file in cacheDir/FILE. Each test then opens the output with PdfBox or POI and checks the
 * pages, text, pictures or encryption.
 */
package com.galravex.pdftool.tools

import android.Manifest
import android.app.AppOpsManager
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.android.providers.media.MediaProvider
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.R
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.FileListActivity
import com.galravex.pdftool.tools.ToolsTabTest.Companion.rows
import com.galravex.pdftool.tools.ToolsTabTest.Companion.tap
import com.tencent.mmkv.MMKV
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** The five local conversions, each started from the tools tab and confirmed as a user does. */
@RunWith(RobolectricTestRunner::class)
class ConversionsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The getter lists the folder anew on every read, and a missing folder gives an empty list.
     */
    private val results get() = File(app.cacheDir, "FILE").listFiles().orEmpty().toList()
    /** A result is named after the source's name up to its first dot, then the time it was made. */
    private val stamp = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"
    /**
     * A new MainActivity is built before every test, because JUnit makes a fresh instance of the
     * class per test.
     */
    private lateinit var main: MainActivity

    /** A device where the user has already allowed storage and all-files access. */
    @Before
    fun device() {
        // MediaProvider is registered under the "media" authority, so the file scan's MediaStore
        // queries have something to answer them.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // In ToolsTabTest this flag is set once the permission explanation dialog is confirmed, so
        // setting it here means a tool tap skips that dialog.
        MMKV.defaultMMKV().putBoolean("DIALOG_READ_EXTERNAL_STORAGE", true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.idle()
    }

    /** Taps the tool, ticks the file's row and taps the screen's button (转换 or 加密). */
    private fun start(tool: String, file: File): FileListActivity {
        tap(main, tool)
        // nextStartedActivity takes the intent off the shadow's queue, so each start call uses the
        // list screen that its own tap opened.
        val list = Robolectric.buildActivity(FileListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // first throws if no row shows the file's name, for example when the scan did not pick the
        // file up.
        rows(list).first { Screens.texts(it).contains(file.name) }.findViewById<View>(R.id.check_box).performClick()
        list.findViewById<View>(R.id.convet_btn).performClick()
        return list
    }

    /** Waits (bounded) for the result dialog while the loading dialog shows, and returns its message. */
    private fun result(): Pair<MaterialDialog, String> {
        val loading = Screens.latestDialog()
        // The loading dialog must already be showing right after the button is tapped.
        assertTrue(loading.isShowing)
        // The loop gives at most 150 steps of 100 ms, 15 s of looper time, and stops at the first
        // dialog that is a different object from the loading one.
        for (i in 0 until 150) {
            Screens.idle(100)
            if (Screens.latestDialog() !== loading) break
        }
        assertFalse(loading.isShowing)
        val dialog = Screens.latestDialog() as MaterialDialog
        // Index 1 is taken as the message, the text that comes after the first one in the dialog's
        // view tree.
        return dialog to Screens.texts(dialog.window!!.decorView)[1]
    }

    private fun succeeds(message: Int = R.string.convert_content_right): File {
        val (dialog, text) = result()
        assertEquals(app.getString(message), text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // single() requires exactly one output file, so tests that write several files read the
        // results themselves.
        return results.single()
    }

    @Test
    fun pdfToWordKeepsEachPagesTextAndImageThenShowsTheCompletedTab() {
        // With the name cut at its first dot, report.v2.pdf yields report followed by the stamp
        // and .docx.
        val pdf = Fixtures.pdf("Download/report.v2.pdf")
        val list = start("PDF转WORD", pdf)
        val docx = succeeds()
        assertTrue(docx.name.matches(Regex("report$stamp\\.docx")))
        XWPFDocument(docx.inputStream()).use { doc ->
            assertEquals(listOf("Page 1 Hello PDF", "Page 2 Hello PDF", "Page 3 Hello PDF"),
                doc.paragraphs.map { it.text }.filter { it.isNotEmpty() })
            val pictures = doc.paragraphs.flatMap { it.runs }.flatMap { it.embeddedPictures }
            // The fixture's three pages give one embedded picture each.
            assertEquals(3, pictures.size)
            val picture = pictures[0].pictureData.data.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // 120 is the width of the fixture's picture, so it is embedded without being resized.
            assertEquals(120, picture.width)
        }

        // 确定 closes the list; the main screen shows 已完成 with the new file.
        assertTrue(list.isFinishing)
        // The main looper's clock is moved 600 ms ahead so delayed posted work runs before the tab
        // and its list are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(main.findViewById<RadioButton>(R.id.radiobutton_feed).isChecked)
        assertEquals(docx.name, Screens.texts(rows(main).single())[0])
    }

    @Test
    fun pdfToPicturesWritesOneJpegAPage() {
        start("PDF转图片", Fixtures.pdf("Download/report.pdf", pages = 2))
        // This path skips succeeds because two files are written and the dialog's message is not
        // checked.
        result().first.getActionButton(WhichButton.POSITIVE).performClick()
        // Sorting by name orders convert_0 before convert_1, which matches the page index in the
        // regex; this holds only while there are fewer than ten pages.
        val pages = results.sortedBy { it.name }
        assertEquals(2, pages.size)
        pages.forEachIndexed { i, page ->
            assertTrue(page.name.matches(Regex("convert_${i}report$stamp\\.jpg")))
            val bitmap = page.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // The page is 612 x 792 pt, and the page is rendered at one pixel per point.
            assertEquals(612 to 792, bitmap.width to bitmap.height)
            // The page's picture sits 72 pt from the left, 500 pt up: red then blue.
            assertColour(Color.RED, bitmap.getPixel(100, 250))
            assertColour(Color.BLUE, bitmap.getPixel(170, 250))
        }
    }

    @Test
    fun pdfToTxtLaysTheTextOutByPosition() {
        start("PDF转TXT", Fixtures.pdf("Download/report.pdf", pages = 2))
        val txt = succeeds()
        assertTrue(txt.name.matches(Regex("report$stamp\\.txt")))
        // 72 pt from the left is column 18, four points a column.
        val lines = txt.readLines().filter { it.isNotBlank() }
        assertEquals(listOf(" ".repeat(18) + "Page 1 Hello PDF", " ".repeat(18) + "Page 2 Hello PDF"), lines)
    }

    @Test
    fun pictureToPdfPutsTheJpegOnOneA4Page() {
        start("图片转PDF", Fixtures.jpeg("DCIM/photo.jpg"))
        val pdf = succeeds()
        assertTrue(pdf.name.matches(Regex("photo$stamp\\.pdf")))
        PDDocument.load(pdf).use { doc ->
            assertEquals(1, doc.numberOfPages)
            val box = doc.getPage(0).mediaBox
            // The page takes A4's size in points whatever the picture's size is.
            assertEquals(PDRectangle.A4.width to PDRectangle.A4.height, box.width to box.height)
            val page = PDFRenderer(doc).renderImage(0)
            // 120 x 80 scaled to A4's width: 595 x 397 at the page's foot.
            assertColour(Color.RED, page.getPixel(100, 700))
            assertColour(Color.BLUE, page.getPixel(500, 700))
            // (300, 300) lies above the picture, whose top is at y 445 (842 minus 397), so it
            // stays white.
            assertColour(Color.WHITE, page.getPixel(300, 300))
        }
    }

    @Test
    fun encryptionAsksAPasswordAndTheCopyOpensOnlyWithIt() {
        val pdf = Fixtures.pdf("Download/report.pdf", pages = 2)
        start("PDF加密", pdf)
        val ask = Screens.latestDialog() as MaterialDialog
        val ok = ask.getActionButton(WhichButton.POSITIVE)
        // The OK button starts disabled while the password field is empty.
        assertFalse(ok.isEnabled)
        ask.getInputField().setText("   ")
        ask.getInputField().setText("s3cret")
        assertTrue(ok.isEnabled)
        ok.performClick()
        val copy = succeeds(R.string.convert_encyption_right)
        // The copy's name starts with a space, then 加密 and another space, then the base name and
        // the stamp.
        assertTrue(copy.name.matches(Regex(" 加密 report$stamp\\.pdf")))
        // PdfBox refuses the copy both without a password and with a wrong one.
        assertTrue(runCatching { PDDocument.load(copy) }.exceptionOrNull() is InvalidPasswordException)
        assertTrue(runCatching { PDDocument.load(copy, "wrong") }.exceptionOrNull() is InvalidPasswordException)
        // startPage 2 with no end page strips from page 2 to the last page, which here is page 2
        // alone.
        PDDocument.load(copy, "s3cret").use { assertEquals("Page 2 Hello PDF", PDFTextStripper().apply { startPage = 2 }.getText(it).trim()) }
    }

    @Test
    fun aDamagedPdfShowsTheFailureDialogAndKeepsTheList() {
        val broken = Fixtures.damagedPdf("Download/broken.pdf")
        val list = start("PDF转TXT", broken)
        val (dialog, text) = result()
        // A damaged source gives the convert_content message instead of convert_content_right.
        assertEquals(app.getString(R.string.convert_content), text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the failure leaves the list open and the main screen on its earlier tab.
        assertFalse(list.isFinishing)
        assertFalse(main.findViewById<RadioButton>(R.id.radiobutton_feed).isChecked)
    }

    private fun assertColour(expected: Int, actual: Int) {
        // Only red, green and blue are compared, each within 39, so alpha is ignored; for example
        // 0xFFF01010 against red differs by 15, 16 and 16 and passes.
        val channels = listOf<(Int) -> Int>({ Color.red(it) }, { Color.green(it) }, { Color.blue(it) })
        assertTrue("%08x".format(actual), channels.all { Math.abs(it(expected) - it(actual)) < 40 })
    }
}
