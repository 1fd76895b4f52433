/*
 * Sends file usage events to one history endpoint through the app's shared asynchronous HTTP
 * client, using a single lazily built instance. Each of the three methods posts the same set of
 * fields: app version, market name and a call-time timestamp, all passed through
 * EasyAES.encryptString, plus source and target types, a file value and two flags. The flags tell
 * the events apart: both are "0" for a conversion, save_file is "1" for a save, and share_file is
 * "1" for a share. Replies and network errors are dropped, so callers learn nothing of the
 * outcome.
 */
package com.galravex.pdftool.utils

import com.galravex.pdftool.BuildConfig
import com.galravex.pdftool.base.IApplication
import com.ejlchina.okhttps.HttpResult
import java.io.IOException

class FileConvertPost private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy init means the first access from any thread builds the one instance,
         * and the private constructor leaves this as the only way to get one.
         */
        val instance: FileConvertPost by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FileConvertPost()
        }
    }

    /**
     * Unlike the other fields, file is sent as given and is not passed through
     * EasyAES.encryptString.
     */
    fun post(from_type:String,to_type:String,file:String) {
        IApplication.http.async("pdf/app/v1/fileconvert_history")
            .addBodyPara("version", EasyAES.encryptString(BuildConfig.VERSION_NAME))
            .addBodyPara("marketname", EasyAES.encryptString(BuildConfig.MARKET_NAME))
            .addBodyPara(
                "timestamp",
                EasyAES.encryptString(System.currentTimeMillis().toString())
            )
            .addBodyPara("from_type", EasyAES.encryptString(from_type))
            .addBodyPara("to_type", EasyAES.encryptString(to_type))
            .addBodyPara("file", file)
            .addBodyPara("save_file", EasyAES.encryptString("0"))
            .addBodyPara("share_file", EasyAES.encryptString("0"))
            .setOnResponse { res: HttpResult -> }
            .setOnException { e: IOException? -> }
            .post()
    }

    /**
     * A save is recorded with to_type equal to from_type and an empty file field.
     */
    fun save_file(from_type:String,file: String){
        IApplication.http.async("pdf/app/v1/fileconvert_history")
            .addBodyPara("version", EasyAES.encryptString(BuildConfig.VERSION_NAME))
            .addBodyPara("marketname", EasyAES.encryptString(BuildConfig.MARKET_NAME))
            .addBodyPara(
                "timestamp",
                EasyAES.encryptString(System.currentTimeMillis().toString())
            )
            .addBodyPara("from_type", EasyAES.encryptString(from_type))
            .addBodyPara("to_type", EasyAES.encryptString(from_type))
            .addBodyPara("file", "")
            .addBodyPara("save_file", EasyAES.encryptString("1"))
            .addBodyPara("share_file", EasyAES.encryptString("0"))
            .setOnResponse { res: HttpResult -> }
            .setOnException { e: IOException? -> }
            .post()
    }

    fun share_file(from_type:String,file: String){
        IApplication.http.async("pdf/app/v1/fileconvert_history")
            .addBodyPara("version", EasyAES.encryptString(BuildConfig.VERSION_NAME))
            .addBodyPara("marketname", EasyAES.encryptString(BuildConfig.MARKET_NAME))
            .addBodyPara(
                "timestamp",
                EasyAES.encryptString(System.currentTimeMillis().toString())
            )
            .addBodyPara("from_type", EasyAES.encryptString(from_type))
            .addBodyPara("to_type", EasyAES.encryptString(from_type))
            .addBodyPara("file", "")
            .addBodyPara("save_file", EasyAES.encryptString("0"))
            .addBodyPara("share_file", EasyAES.encryptString("1"))
            .setOnResponse { res: HttpResult -> }
            .setOnException { e: IOException? -> }
            .post()
    }
}
