// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here: a
// plain SDK that never has an ad to give ("no fill").
package com.bytedance.sdk.openadsdk.mediation.manager

/** The network and price (eCPM, as text) of a shown ad. */
interface MediationAdEcpmInfo {
    val sdkName: String
    val ecpm: String
}
