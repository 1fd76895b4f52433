/*
 * Opens PdfSplitActivity on generated PDFs and checks the thumbnail grid, page selection and the
 * result the activity returns, plus the files it refuses by finishing. Rendering and image loading
 * run on worker threads, so waitFor alternates idling the main looper with laying the screen out
 * until a condition holds. Pages are made steadily wider so that the thumbnails' aspect ratios
 * reveal their order. Selection is read from each item's background fill colour.
 */
package com.galravex.pdftool.other

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.R
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.PdfSplitActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** PdfSplitActivity: page thumbnails, choosing pages, and the files it refuses. */
@RunWith(RobolectricTestRunner::class)
class SplitTest {

    /**
     * The path goes in as the file_path extra, and setup() takes the activity to resumed.
     */
    private fun start(path: String): ActivityController<PdfSplitActivity> =
        Robolectric.buildActivity(PdfSplitActivity::class.java, Intent().putExtra("file_path", path)).setup()

    /** Waits for worker threads (page rendering, Glide) until [done], running the main looper. */
    private fun waitFor(activity: Activity, done: () -> Boolean) {
        // At most 100 rounds of a 100 ms idle plus a layout pass. It returns early once done
        // holds; otherwise it returns quietly and leaves the following assertions to fail.
        repeat(100) { Screens.idle(100); Screens.layOut(activity); if (done()) return }
    }

    /** A PDF whose page i is 200 + 60 i points wide, 600 high, with a black square on it. */
    private fun widening(name: String, pages: Int): File = Fixtures.storageFile(name).also { file ->
        PDDocument().use { doc ->
            for (i in 0 until pages) {
                // Widths grow by 60 points per page: page 0 is 200 wide and page 5 is 500, so
                // every page has a distinct aspect ratio.
                val page = PDPage(PDRectangle(200f + 60 * i, 600f)).also { doc.addPage(it) }
                // A filled 100-point square at (40, 40) gives each page content that differs from
                // its background.
                PDPageContentStream(doc, page).use { it.addRect(40f, 40f, 100f, 100f); it.fill() }
            }
            doc.save(file)
        }
    }

    /**
     * Samples every fifth pixel in both directions and reports blank only when all of them equal
     * the top-left pixel.
     */
    private fun isBlank(bitmap: Bitmap): Boolean {
        val first = bitmap.getPixel(0, 0)
        return (0 until bitmap.width step 5).all { x -> (0 until bitmap.height step 5).all { y -> bitmap.getPixel(x, y) == first } }
    }

    /** The thumbnail as drawn on screen. */
    private fun drawn(image: ImageView): Bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        .also { image.draw(Canvas(it)) }

    /**
     * Selection is read from the item's GradientDrawable fill colour; the cast and !! fail if the
     * background is anything else or has no colour.
     */
    private fun isSelected(item: View) =
        (item.findViewById<View>(R.id.parent).background as GradientDrawable).color!!.defaultColor == 0xFFDCEBFA.toInt()

    @Test
    fun choosesPagesToSplit() {
        val pdf = widening("split.pdf", pages = 6)
        val activity = start(pdf.path).get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits until all six items are attached and each one has a drawable.
        waitFor(activity) { grid.childCount == 6 && (0 until 6).all { grid.getChildAt(it).findViewById<ImageView>(R.id.imageview).drawable != null } }
        assertEquals(6, grid.childCount)
        val thumbs = (0 until 6).map { grid.getChildAt(it).findViewById<ImageView>(R.id.imageview) }
        thumbs.forEachIndexed { i, it -> assertTrue("page $i blank", !isBlank(drawn(it))) }
        // In page order: each page is wider than the one before.
        val shapes = thumbs.map { it.drawable.intrinsicWidth.toFloat() / it.drawable.intrinsicHeight }
        // A list equal to its sorted self means the ratios rise with page index; six distinct
        // values rule out repeated pages.
        assertEquals(shapes.sorted(), shapes)
        assertEquals(6, shapes.toSet().size)

        val okButton = activity.findViewById<View>(R.id.true_btn)
        // With nothing selected, OK shows a toast and the activity stays open.
        okButton.performClick()
        assertEquals("最少需要选择一页进行拆分", Screens.toast())
        assertTrue(!activity.isFinishing)

        fun tap(i: Int) { grid.getChildAt(i).performClick(); Screens.idle(); Screens.layOut(activity) }
        tap(1)
        assertTrue(isSelected(grid.getChildAt(1)))
        // A second tap on the same item clears its selection.
        tap(1)
        assertTrue(!isSelected(grid.getChildAt(1)))
        tap(0); tap(2)
        okButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        // The result lists the chosen pages as zero-based indices in strings, ascending, alongside
        // the original path.
        assertEquals(listOf("0", "2"), result.getStringArrayListExtra("result"))
        assertEquals(pdf.path, result.getStringExtra("file_path"))
    }

    @Test
    fun refusesEncryptedDamagedAndMissingFiles() {
        // Encrypted and damaged files are only found out after loading, so the test waits for
        // finishing; an empty path finishes after a single idle.
        val locked = start(Fixtures.pdf("locked.pdf", pages = 2, password = "secret").path).get()
        waitFor(locked) { locked.isFinishing }
        assertTrue(locked.isFinishing)
        assertEquals("当前PDF文档是加密文档，请先解密在进行拆分", Screens.toast())

        val torn = start(Fixtures.damagedPdf("torn.pdf").path).get()
        waitFor(torn) { torn.isFinishing }
        assertTrue(torn.isFinishing)
        assertEquals("文件异常", Screens.toast())

        val empty = start("").get()
        Screens.idle()
        assertTrue(empty.isFinishing)
        assertEquals("文件异常", Screens.toast())
    }
}
