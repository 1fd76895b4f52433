/*
 * Calls each converter directly with an Outcome listener, then checks both the reported outcome
 * and the file written into the app's convert directory by reopening it with PdfBox or Apache POI.
 * Fixtures builds the input files, optionally password-protected. outDir is recomputed on every
 * read, so the directory exists before each converter runs. Every converter must report exactly
 * once, so each test asserts a one-element report list.
 */
package com.galravex.pdftool.other

import android.graphics.BitmapFactory
import android.graphics.Color
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.upload.FileDirUtils
import com.galravex.pdftool.utils.ConvertListener
import com.galravex.pdftool.utils.PdfDecryptFactory
import com.galravex.pdftool.utils.PdfMergeFactory
import com.galravex.pdftool.utils.PdfToPptFactory
import com.galravex.pdftool.utils.WordToPdfFactory
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xslf.usermodel.XSLFPictureShape
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The PDF decryption, merge, PDF → PPT and Word → PDF converters, called as a caller calls them. */
@RunWith(RobolectricTestRunner::class)
class FactoriesTest {

    /** Records the outcome a converter reports. */
    private class Outcome : ConvertListener {
        /**
         * Reports are appended in call order, so a converter that reports twice, or reports both
         * outcomes, shows up in the list.
         */
        val reports = mutableListOf<String>()
        override fun convertSuccess() { reports += "success" }
        override fun convertFail() { reports += "fail" }
    }

    /**
     * A getter, not a stored value: mkdirs runs on every read and creates the directory when it is
     * missing.
     */
    private val outDir get() = File(FileDirUtils.getConvertPath(IApplication.getApplication())).apply { mkdirs() }

    @Test
    fun decryptWritesAnOpenCopy() {
        val locked = Fixtures.pdf("locked.pdf", pages = 2, text = "Secret", password = "pw")
        val outcome = Outcome()
        // The last argument is the password used to open the locked file.
        PdfDecryptFactory().convert(locked.path, outDir.path, "open.pdf", outcome, "pw")
        assertEquals(listOf("success"), outcome.reports)
        PDDocument.load(File(outDir, "open.pdf")).use {
            assertFalse(it.isEncrypted)
            assertTrue(PDFTextStripper().getText(it).contains("Page 2 Secret"))
        }

        val wrong = Outcome()
        // A wrong password must report fail and leave no output file behind.
        PdfDecryptFactory().convert(locked.path, outDir.path, "wrong.pdf", wrong, "nope")
        assertEquals(listOf("fail"), wrong.reports)
        assertFalse(File(outDir, "wrong.pdf").exists())
    }

    @Test
    fun mergeJoinsThePages() {
        val parts = listOf(Fixtures.pdf("a.pdf", 2, "A"), Fixtures.pdf("b.pdf", 3, "B")).map { it.path }
        val outcome = Outcome()
        // Merge takes an empty source path and the inputs as varargs, with a trailing separator on
        // the output directory. Pages follow argument order, so A's 2 pages and B's 3 give 5.
        PdfMergeFactory().convert("", outDir.path + File.separator, "merged.pdf", outcome, *parts.toTypedArray())
        assertEquals(listOf("success"), outcome.reports)
        PDDocument.load(File(outDir, "merged.pdf")).use {
            assertEquals(5, it.numberOfPages)
            val text = PDFTextStripper().getText(it)
            // A's last page must come before B's first page in the extracted text.
            assertTrue(text, text.indexOf("Page 2 A") < text.indexOf("Page 1 B"))
        }
    }

    @Test
    fun pptHasAPictureSlidePerPage() {
        val pdf = Fixtures.pdf("slides.pdf", pages = 3)
        val outcome = Outcome()
        PdfToPptFactory().convert(pdf.path, outDir.path, "slides.pptx", outcome)
        assertEquals(listOf("success"), outcome.reports)
        XMLSlideShow(File(outDir, "slides.pptx").inputStream()).use { ppt ->
            assertEquals(3, ppt.slides.size)
            for (slide in ppt.slides) {
                // Each slide holds exactly one shape, a picture; single() fails on zero or several
                // shapes.
                val picture = slide.shapes.single() as XSLFPictureShape
                val image = picture.pictureData.data.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                assertEquals(612, image.width)
                // White paper, and the red half of the page's picture (72 pt from the left, 212 from the top).
                assertEquals(Color.WHITE, image.getPixel(10, 10) or 0x0F0F0F)
                assertTrue(Color.red(image.getPixel(100, 250)) > 200 && Color.blue(image.getPixel(100, 250)) < 60)
            }
        }
    }

    @Test
    fun pptOfAMissingFileFails() {
        val outcome = Outcome()
        // The input file is never created, so the converter must report fail.
        PdfToPptFactory().convert(File(outDir, "gone.pdf").path, outDir.path, "gone.pptx", outcome)
        assertEquals(listOf("fail"), outcome.reports)
    }

    @Test
    fun wordParagraphsGoOnLinesOfTheirOwn() {
        // The input is a two-paragraph .docx written with POI.
        val docx = Fixtures.storageFile("notes.docx")
        XWPFDocument().use { doc ->
            listOf("First paragraph", "Second paragraph").forEach { doc.createParagraph().createRun().setText(it) }
            docx.outputStream().use(doc::write)
        }
        val outcome = Outcome()
        WordToPdfFactory().convert(docx.path, outDir.path, "notes.pdf", outcome)
        assertEquals(listOf("success"), outcome.reports)
        PDDocument.load(File(outDir, "notes.pdf")).use {
            // Blank lines are dropped, so the check is that each paragraph's text sits on a line
            // of its own, in order.
            assertEquals(listOf("First paragraph", "Second paragraph"), PDFTextStripper().getText(it).lines().filter(String::isNotBlank))
        }
    }
}
