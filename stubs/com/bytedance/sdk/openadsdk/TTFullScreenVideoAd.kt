// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here: a
// plain SDK that never has an ad to give ("no fill").
package com.bytedance.sdk.openadsdk

import android.app.Activity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/** A loaded full-screen video ad (never handed out here). */
interface TTFullScreenVideoAd {
    var fullScreenVideoAdInteractionListener: FullScreenVideoAdInteractionListener?
    val mediationManager: MediationBaseManager

    fun showFullScreenVideoAd(activity: Activity)

    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }
}
