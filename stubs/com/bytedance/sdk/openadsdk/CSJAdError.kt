// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here: a
// plain SDK that never has an ad to give ("no fill").
package com.bytedance.sdk.openadsdk

/** Why an ad failed to load. */
class CSJAdError(val code: Int, val msg: String) {
    companion object {
        const val NO_FILL = 20001
        const val NO_FILL_MSG = "no fill"
    }
}
