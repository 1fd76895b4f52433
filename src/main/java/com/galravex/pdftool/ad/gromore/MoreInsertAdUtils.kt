/*
 * Gate for interstitials: a new MoreInsertAd is loaded only when MMKV holds showad = 1 and
 * insertad = "1"; otherwise nothing happens.
 */
package com.galravex.pdftool.ad.gromore

import android.app.Activity
import com.galravex.pdftool.ad.AdResultListener
import com.tencent.mmkv.MMKV

//更多插屏广告


class MoreInsertAdUtils {
    companion object{
        fun showMoreInsertAd(activity: Activity){
            // Missing keys default to 0 and "0", and both of those keep the ad off.
            val showAd = MMKV.defaultMMKV().getInt("showad",0)
            val insertad = MMKV.defaultMMKV().getString("insertad","0")
            if(showAd == 1){
                //判断插屏广告是否显示
                if("1" == insertad){
                    // Each call builds a fresh instance with all flags false, and this listener
                    // ignores every callback, so the caller gets no outcome.
                    MoreInsertAd(false,false,false).initAd(activity,object : AdResultListener{
                        override fun adSuccess(ad: Any) {
                        }

                        override fun adFail(sendEvent: Boolean, fullAd: Boolean) {
                        }

                        override fun adShow() {
                        }

                        override fun adClick() {
                        }

                        override fun adClose(sendEvent: Boolean) {
                        }

                        override fun adSkipped() {
                        }

                        override fun adComplete(sendEvent: Boolean) {
                        }

                    })

                }

            }
        }
    }

}
