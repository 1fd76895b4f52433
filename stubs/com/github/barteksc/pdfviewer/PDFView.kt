// Stand-in for PDFView (com.github.barteksc:android-pdf-viewer): the real view renders through
// pdfium's Android-only native libraries. This plain one opens the file with PdfBox-Android and
// reports the outcome; it draws no pages.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File

/**
 * A PDF view configured through [fromFile]. A tap (finger lifted) goes to the tap listener.
 */
class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var onTapListener: OnTapListener? = null

    fun fromFile(file: File): Configurator = Configurator(file)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every finger lift counts as a tap, even after a drag, and onTap's result is ignored; the
        // real view reports only confirmed single taps.
        if (event.action == MotionEvent.ACTION_UP) onTapListener?.onTap(event)
        return true
    }

    /** Collects the options for one file; [load] opens it. */
    inner class Configurator(private val file: File) {
        private var defaultPage = 0
        private var password = ""
        private var onTap: OnTapListener? = null
        private var onLoad: OnLoadCompleteListener? = null
        private var onPageChange: OnPageChangeListener? = null
        private var onError: OnErrorListener? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }

        fun password(password: String) = apply { this.password = password }

        fun onTap(listener: OnTapListener) = apply { onTap = listener }

        fun onLoad(listener: OnLoadCompleteListener) = apply { onLoad = listener }

        fun onPageChange(listener: OnPageChangeListener) = apply { onPageChange = listener }

        fun onError(listener: OnErrorListener) = apply { onError = listener }

        /**
         * Opens the file with the password (an empty one by default) and reports its page count to
         * the load listener, then the default page (zero-based) to the page listener. A failure,
         * such as InvalidPasswordException for a missing or wrong password, goes to the error
         * listener instead.
         */
        fun load() {
            onTapListener = onTap
            // The file is opened synchronously on the calling thread here; the real view decodes
            // in the background and reports later.
            val pageCount = try {
                PDDocument.load(file, password).use { it.numberOfPages }
            } catch (e: Exception) {
                onError?.onError(e)
                return
            }
            onLoad?.loadComplete(pageCount)
            onPageChange?.onPageChanged(defaultPage, pageCount)
        }
    }
}
