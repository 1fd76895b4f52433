// Stand-in for android-pdf-viewer's tap listener: the real library renders through Android-only
// native code (see PDFView).
package com.github.barteksc.pdfviewer.listener

import android.view.MotionEvent

/** Told of a tap on the view. */
fun interface OnTapListener {
    fun onTap(e: MotionEvent?): Boolean
}
