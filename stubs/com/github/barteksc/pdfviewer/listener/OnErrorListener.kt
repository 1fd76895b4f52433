// Stand-in for android-pdf-viewer's error listener: the real library renders through Android-only
// native code (see PDFView).
package com.github.barteksc.pdfviewer.listener

/** Told why a document failed to load. */
fun interface OnErrorListener {
    fun onError(t: Throwable)
}
