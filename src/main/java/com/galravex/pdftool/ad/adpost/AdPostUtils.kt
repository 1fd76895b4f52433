/*
 * Reports ad events to the server by posting to pdf/app/v1/ad/put through the application's shared
 * HTTP client. Each method builds one asynchronous request carrying the app version, market name,
 * a millisecond timestamp, the ad type and four flags, with exactly one flag set to 1 for the
 * event being reported. Every body value is encrypted with EasyAES before sending. The response
 * and exception handlers are empty, so callers get no result and failures go unnoticed. Only show
 * and click send a price; complete and error leave it out.
 */
package com.galravex.pdftool.ad.adpost

import com.galravex.pdftool.BuildConfig
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.utils.EasyAES

/**
 * Private constructor: the single shared object is reached only through instance.
 */
class AdPostUtils private constructor(){
    companion object{
        /**
         * Kotlin's default lazy is synchronized, so the object is built once, on first access from
         * any thread.
         */
        val instance : AdPostUtils by lazy {
            AdPostUtils()
        }
    }

    //展示
   fun showAd(ad_type : String,price : String){
         // The price is sent as the caller formats it, for example "2.5" from an ecpm of 250000 in
         // the GroMore wrappers. The timestamp is taken when the request is built.
         IApplication.http.async("pdf/app/v1/ad/put")
             .addBodyPara("version", EasyAES.encryptString(BuildConfig.VERSION_NAME))
             .addBodyPara("marketname", EasyAES.encryptString(BuildConfig.MARKET_NAME))
             .addBodyPara("timestamp", EasyAES.encryptString(System.currentTimeMillis().toString()))
             .addBodyPara("ad_type", EasyAES.encryptString(ad_type))
             .addBodyPara("ad_show", EasyAES.encryptString("1"))
             .addBodyPara("ad_click",EasyAES.encryptString("0"))
             .addBodyPara("ad_complete", EasyAES.encryptString("0"))
             .addBodyPara("ad_error",EasyAES.encryptString("0"))
             .addBodyPara("price", EasyAES.encryptString(price))
             .setOnResponse {

             }.setOnException {

             }.post()

   }
   //点击
   fun clickAd(ad_type : String){
     // Click reports always send price "0", so only show events carry a real price.
     IApplication.http.async("pdf/app/v1/ad/put")
         .addBodyPara("version", EasyAES.encryptString(BuildConfig.VERSION_NAME))
         .addBodyPara("marketname", EasyAES.encryptString(BuildConfig.MARKET_NAME))
         .addBodyPara("timestamp", EasyAES.encryptString(System.currentTimeMillis().toString()))
         .addBodyPara("ad_type", EasyAES.encryptString(ad_type))
         .addBodyPara("ad_show", EasyAES.encryptString("0"))
         .addBodyPara("ad_click",EasyAES.encryptString("1"))
         .addBodyPara("ad_complete", EasyAES.encryptString("0"))
         .addBodyPara("ad_error",EasyAES.encryptString("0"))
         .addBodyPara("price", EasyAES.encryptString("0"))
         .setOnResponse {

         }.setOnException {

         }.post()
   }
    //完成
    fun completeAd(ad_type : String){
      // No price parameter is added here, unlike show and click.
      IApplication.http.async("pdf/app/v1/ad/put")
          .addBodyPara("version", EasyAES.encryptString(BuildConfig.VERSION_NAME))
          .addBodyPara("marketname", EasyAES.encryptString(BuildConfig.MARKET_NAME))
          .addBodyPara("timestamp", EasyAES.encryptString(System.currentTimeMillis().toString()))
          .addBodyPara("ad_type", EasyAES.encryptString(ad_type))
          .addBodyPara("ad_show", EasyAES.encryptString("0"))
          .addBodyPara("ad_click",EasyAES.encryptString("0"))
          .addBodyPara("ad_complete", EasyAES.encryptString("1"))
          .addBodyPara("ad_error",EasyAES.encryptString("0"))
          .setOnResponse {

          }.setOnException {

          }.post()
    }
    //加载失败
    fun errorAd(ad_type : String){
        IApplication.http.async("pdf/app/v1/ad/put")
            .addBodyPara("version", EasyAES.encryptString(BuildConfig.VERSION_NAME))
            .addBodyPara("marketname", EasyAES.encryptString(BuildConfig.MARKET_NAME))
            .addBodyPara("timestamp", EasyAES.encryptString(System.currentTimeMillis().toString()))
            .addBodyPara("ad_type", EasyAES.encryptString(ad_type))
            .addBodyPara("ad_show", EasyAES.encryptString("0"))
            .addBodyPara("ad_click",EasyAES.encryptString("0"))
            .addBodyPara("ad_complete", EasyAES.encryptString("0"))
            .addBodyPara("ad_error",EasyAES.encryptString("1"))
            .setOnResponse {

            }.setOnException {

            }.post()
    }

}
