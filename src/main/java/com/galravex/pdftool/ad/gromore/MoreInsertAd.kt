/*
 * Loads a full-screen video ad through the ByteDance open ad SDK and shows it as soon as it
 * arrives. The load callback passes the ad to handleAd, which stores it, attaches interaction
 * callbacks and displays it. When the ad shows, the mediation ecpm becomes a price reported
 * through AdPostUtils.showAd. A click sets isClick, and closing destroys the mediation manager via
 * releaseAd.
 */
package com.galravex.pdftool.ad.gromore

import android.app.Activity
import android.text.TextUtils
import com.galravex.pdftool.ad.AdResultListener
import com.galravex.pdftool.ad.InsertAd
import com.galravex.pdftool.ad.adpost.AdPostUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.tencent.mmkv.MMKV

class MoreInsertAd (eventBus: Boolean,
                    override var isClick: Boolean,
                    override var fullAd: Boolean
) : InsertAd {
    /**
     * Holds the last ad passed to handleAd, including null; releaseAd and the show callback read
     * it.
     */
    var ttFullScreenVideoAd:TTFullScreenVideoAd? = null

    override fun initAd(activity: Activity, listener: AdResultListener) {
        val mTTAdNative =
            TTAdSdk.getAdManager().createAdNative(activity)
        // The code id comes from MMKV key gromoreinsertid, falling back to the literal default
        // when the key is unset.
        mTTAdNative.loadFullScreenVideoAd(AdSlot.Builder().setCodeId(MMKV.defaultMMKV().getString("gromoreinsertid","YOUR_GROMORE_INSERT_ID"))
          .setAdType(TTAdLoadType.LOAD.ordinal).build(),object :TTAdNative.FullScreenVideoAdListener{
              override fun onError(code: Int, message: String?) {
              }

              override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                  handleAd(ad, activity)
              }

              override fun onFullScreenVideoCached() {
              }

              override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
              }

          })
    }

    fun handleAd(ad: TTFullScreenVideoAd?, activity: Activity) {
        ttFullScreenVideoAd = ad
        if (null != ad) {
            ad.fullScreenVideoAdInteractionListener = object:
                                                              TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{
                override fun onAdShow() {
                    try {
                        // Exceptions here, such as a non-numeric ecpm failing toFloat, are caught
                        // and dropped so that display continues.
                        ttFullScreenVideoAd?.let {
                           val mediationManager = it.mediationManager
                           val sdkName = mediationManager.showEcpm.sdkName
                           val ecpm = mediationManager.showEcpm.ecpm
                          if(!TextUtils.isEmpty(ecpm)){
                              // Example: ecpm "250000" becomes 250000/100000 = 2.5 and is sent as
                              // "2.5".
                              val price = (ecpm.toFloat()/100000).toString()
                              AdPostUtils.instance.showAd(sdkName,price)
                          }
                        }
                    }catch (e:Exception){

                    }
                }

                override fun onAdVideoBarClick() {
                    // Only ever flips false to true; nothing here resets it.
                    if(!isClick) isClick = true
                }

                override fun onAdClose() {
                    releaseAd()
                }

                override fun onVideoComplete() {
                }

                override fun onSkippedVideo() {
                }

            }
            // Display happens only after the interaction listener is attached; a null ad skips
            // both.
            ad.showFullScreenVideoAd(activity)
        }

    }

    override fun showInsertAd(activity: Activity, listener: AdResultListener) {

    }

    override fun releaseAd() {
       // A null field makes this a no-op; errors from destroy are printed and swallowed.
       try{
           ttFullScreenVideoAd?.let { it.mediationManager.destroy() }
       }catch (e:Exception){
          e.printStackTrace()
       }
    }
}
