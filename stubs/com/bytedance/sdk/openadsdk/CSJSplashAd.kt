// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here: a
// plain SDK that never has an ad to give ("no fill").
package com.bytedance.sdk.openadsdk

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/** A loaded splash ad (never handed out here). */
interface CSJSplashAd {
    val mediationManager: MediationBaseManager

    fun showSplashView(container: ViewGroup)

    fun setSplashAdListener(listener: SplashAdListener)

    interface SplashAdListener {
        fun onSplashAdShow(ad: CSJSplashAd?)
        fun onSplashAdClick(ad: CSJSplashAd?)
        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }
}
