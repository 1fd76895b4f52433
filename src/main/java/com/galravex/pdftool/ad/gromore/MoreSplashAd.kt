/*
 * Loads a splash ad through the ByteDance open ad SDK, sized to the full screen, and shows it in
 * the caller's container. The load callback only stores the ad in splashAd. The render callback
 * then shows it, reports adSuccess and attaches display callbacks. A show reports the mediation
 * ecpm as a price, a click sets isClick, and a close calls adClose and then releaseAd. A load or
 * render failure reports adFail.
 */
package com.galravex.pdftool.ad.gromore

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.galravex.pdftool.ad.SplashAd
import com.galravex.pdftool.ad.adpost.AdPostUtils
import com.galravex.pdftool.utils.AdResultListener
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tencent.mmkv.MMKV

//开屏
class MoreSplashAd(eventBus: Boolean,
                   override var isClick: Boolean,
                   override var fullAd: Boolean) : SplashAd {
    var splashAd: CSJSplashAd? = null
    /**
     * Passed as sendEvent to adFail and adClose; it starts out false.
     */
    var sendEventBus = false
    /**
     * Network name of the last shown ad; it stays empty until the show callback sets it.
     */
    var sdkName = ""
    override fun initAd(activity: Context,view: ViewGroup, listener: AdResultListener) {
        val adManager = TTAdSdk.getAdManager()
        val mTTAdNative = adManager.createAdNative(activity)
        // The code id comes from MMKV key gromoresplashid, with the literal default used when the
        // key is unset. The requested image size is the screen size in pixels.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(MMKV.defaultMMKV().getString("gromoresplashid","YOUR_GROMORE_SPLASH_ID"))
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .build()
        // The trailing 3000 is the load timeout, in milliseconds, passed to the SDK.
        mTTAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
              override fun onSplashLoadSuccess(csjSplash: CSJSplashAd?) {
                  Log.i("MoreSplashAd","onSplashLoadSuccess ")
                  splashAd = csjSplash
              }

              override fun onSplashLoadFail(error: CSJAdError?) {
                 listener.adFail(sendEventBus, fullAd)
                 Log.i("MoreSplashAd","onSplashLoadFail" + error?.msg)
              }

              override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                  Log.i("MoreSplashAd","onSplashRenderSuccess")
                 // Shows the ad stored by the load callback, not the render parameter. If splashAd
                 // is still null nothing is displayed, yet adSuccess is still called.
                 splashAd?.showSplashView(view)
                 // The non-null assertion throws if the SDK renders with a null ad, before the
                 // display callbacks are attached.
                 listener.adSuccess(ad!!)
                 splashAd?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                     override fun onSplashAdShow(csjSplash: CSJSplashAd?) {
                         try {
                             //获取mediationManager
                             val mediationManager = csjSplash?.mediationManager
                             //获取中介展示信息
                             val showEcpm = mediationManager?.showEcpm
                             // Both checks are needed because csjSplash may be null, making
                             // mediationManager and showEcpm null too.
                             if (mediationManager != null && showEcpm != null) {
                                 sdkName = mediationManager.showEcpm.sdkName
                                 val ecpm = mediationManager.showEcpm.ecpm
                                 if(!TextUtils.isEmpty(ecpm)){
                                     // Example: ecpm "250000" gives "2.5"; a non-numeric ecpm
                                     // throws and is caught below.
                                     val price = (ecpm.toFloat()/100000).toString()
                                     AdPostUtils.instance.showAd(sdkName,price)
                                 }
                             }
                         }catch (e:Exception){
                             e.printStackTrace()
                         }
                     }

                     override fun onSplashAdClick(csjSplash: CSJSplashAd?) {
                         if(!isClick)isClick = true
                     }

                     override fun onSplashAdClose(csjSplash: CSJSplashAd?, closeType: Int) {
                        listener.adClose(sendEventBus)
                        releaseAd()
                     }
                 })

              }

              override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                  Log.i("MoreSplashAd","onSplashRenderFail" + error?.msg)
                  listener.adFail(sendEventBus, fullAd)
              }

          }, 3000)
    }


    override fun releaseAd() {
        // A no-op when no ad has loaded; unlike MoreInsertAd, exceptions from destroy are not
        // caught here.
        splashAd?.let { it.mediationManager.destroy() }
    }


}
