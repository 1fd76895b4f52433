// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here: a
// plain SDK that never has an ad to give ("no fill").
package com.bytedance.sdk.openadsdk

/** What is asked for in one ad request. */
class AdSlot private constructor(val codeId: String?, val adType: Int, val imageWidth: Int, val imageHeight: Int) {
    class Builder {
        private var codeId: String? = null
        private var adType = 0
        private var imageWidth = 0
        private var imageHeight = 0

        fun setCodeId(codeId: String?) = apply { this.codeId = codeId }

        fun setAdType(adType: Int) = apply { this.adType = adType }

        fun setImageAcceptedSize(width: Int, height: Int) = apply {
            imageWidth = width
            imageHeight = height
        }

        fun build() = AdSlot(codeId, adType, imageWidth, imageHeight)
    }
}
