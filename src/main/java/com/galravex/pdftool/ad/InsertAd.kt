/*
 * Interstitial ad contract: load or show with a listener, release, and keep click and full-ad
 * flags.
 */
package com.galravex.pdftool.ad

import android.app.Activity

//插屏广告
interface InsertAd {
    fun initAd(activity : Activity,listener : AdResultListener)
    var isClick : Boolean
    fun showInsertAd(activity : Activity,listener : AdResultListener)
    fun releaseAd()
    var fullAd : Boolean
}
