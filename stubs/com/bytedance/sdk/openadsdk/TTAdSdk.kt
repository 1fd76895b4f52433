// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here: a
// plain SDK that never has an ad to give ("no fill").
package com.bytedance.sdk.openadsdk

/** Entry point of the ad SDK. */
object TTAdSdk {
    @JvmStatic
    fun getAdManager(): TTAdManager = TTAdManager()
}
