/*
 * Opens FilePreviewActivity and PicPreviewActivity with a file_path and checks which viewer shows
 * the file. PDFs go to the PDF view, a damaged one ends with the viewer's load error toast, and an
 * encrypted one first asks for its password; JPEGs go to the photo view. Pictures load on Glide's
 * worker threads, so assertShowsPicture polls for a drawable before sampling pixels.
 */
package com.galravex.pdftool.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.FilePreviewActivity
import com.galravex.pdftool.activity.PicPreviewActivity
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** FilePreviewActivity (PDFs and pictures) and PicPreviewActivity, opened with file_path. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {

    /**
     * Builds the screen of the given class, takes it to resumed and returns it.
     */
    private fun <T : Activity> open(type: Class<T>, file: File): T =
        Robolectric.buildActivity(type, Intent().putExtra("file_path", file.path)).setup().get()

    /** Waits for Glide's worker threads and checks the image shown holds the picture's two colours. */
    private fun assertShowsPicture(view: PhotoView) {
        // Up to ten 200 ms idles, skipped once a drawable is set; the cast below fails if none
        // arrives.
        repeat(10) { if (view.drawable == null) Screens.idle(200) }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        // Samples a quarter and three quarters across the middle row: the picture must be red on
        // the left and blue on the right, within loose tolerances.
        val left = bitmap.getPixel(bitmap.width / 4, bitmap.height / 2)
        val right = bitmap.getPixel(bitmap.width * 3 / 4, bitmap.height / 2)
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60)
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60)
    }

    @Test
    fun filePreviewLoadsAPdf() {
        val screen = open(FilePreviewActivity::class.java, Fixtures.pdf("three.pdf", 3))
        assertTrue(screen.pdfView!!.isShown)
        // No toast at all means the PDF loaded without an error.
        assertNull(Screens.toast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun filePreviewLeavesADamagedPdfToTheViewersError() {
        val screen = open(FilePreviewActivity::class.java, Fixtures.damagedPdf("torn.pdf"))
        Screens.idle()
        assertEquals("load pdf error", Screens.toast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun filePreviewAsksTheEncryptedPdfsPassword() {
        val file = Fixtures.pdf("locked.pdf", 2, password = "s3cret")
        // The right password keeps the screen open with no toast; a wrong one finishes it and
        // shows a toast.
        for ((password, refused) in listOf("s3cret" to false, "wrong" to true)) {
            val screen = open(FilePreviewActivity::class.java, file)
            val dialog = Screens.latestDialog() as MaterialDialog
            assertTrue(Screens.texts(dialog.window!!.decorView).isNotEmpty())
            dialog.getInputField().setText(password)
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            Screens.idle()
            assertEquals(refused, screen.isFinishing)
            assertEquals(if (refused) "密码错误" else null, Screens.toast())
        }
    }

    @Test
    fun picturesShowInThePhotoView() {
        assertShowsPicture(open(FilePreviewActivity::class.java, Fixtures.jpeg()).photoView!!)
        // An uppercase extension, and PicPreviewActivity, must show the picture too.
        assertShowsPicture(open(FilePreviewActivity::class.java, Fixtures.jpeg("SHOT.JPG")).photoView!!)
        assertShowsPicture(open(PicPreviewActivity::class.java, Fixtures.jpeg("p.jpg")).photoView!!)
    }
}
