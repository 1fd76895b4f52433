// Stand-in for android-pdf-viewer's page listener: the real library renders through Android-only
// native code (see PDFView).
package com.github.barteksc.pdfviewer.listener

/** Told the shown page (zero-based) and the page count. */
fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}
