// Stand-in for android-pdf-viewer's load listener: the real library renders through Android-only
// native code (see PDFView).
package com.github.barteksc.pdfviewer.listener

/** Told the page count once a document has loaded. */
fun interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}
