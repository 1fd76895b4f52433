/*
 * Callbacks through which ad wrappers report loading, showing, clicks, closing, skipping and
 * completion.
 */
package com.galravex.pdftool.ad

interface AdResultListener {
    fun adSuccess(ad: Any)
    fun adFail(sendEvent: Boolean, fullAd: Boolean)
    fun adShow()
    fun adClick()
    fun adClose(sendEvent: Boolean)
    fun adSkipped()
    fun adComplete(sendEvent: Boolean)
}
