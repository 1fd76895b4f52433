// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here: a
// plain SDK that never has an ad to give ("no fill").
package com.bytedance.sdk.openadsdk

import android.util.Log

/**
 * Loads ads. Every load is logged (tag "TTAdNative", with the slot's code id) and answers at once,
 * on the calling thread, with the no-fill error.
 */
class TTAdNative {
    fun loadFullScreenVideoAd(adSlot: AdSlot, listener: FullScreenVideoAdListener) {
        Log.i("TTAdNative", "loadFullScreenVideoAd ${adSlot.codeId}: ${CSJAdError.NO_FILL_MSG}")
        listener.onError(CSJAdError.NO_FILL, CSJAdError.NO_FILL_MSG)
    }

    /**
     * Timeout is ignored and the failure comes at once on the calling thread, whereas the real SDK
     * loads over the network and calls back later.
     */
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int) {
        Log.i("TTAdNative", "loadSplashAd ${adSlot.codeId}: ${CSJAdError.NO_FILL_MSG}")
        listener.onSplashLoadFail(CSJAdError(CSJAdError.NO_FILL, CSJAdError.NO_FILL_MSG))
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
    }

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(ad: CSJSplashAd?)
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(ad: CSJSplashAd?)
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
    }
}
