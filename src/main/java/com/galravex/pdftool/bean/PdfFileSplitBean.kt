/*
 * Pairs an image path with a mutable selected flag, which sets the row background.
 */
package com.galravex.pdftool.bean

data class PdfFileSplitBean(val path:String, var selected:Boolean) {
}
