// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here: a
// plain SDK that never has an ad to give ("no fill").
package com.bytedance.sdk.openadsdk

import android.content.Context

/** Hands out ad loaders. */
class TTAdManager {
    fun createAdNative(context: Context): TTAdNative = TTAdNative()
}
