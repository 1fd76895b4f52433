/*
 * Uploads a local file with encrypted conversion parameters, then fetches the converted result and
 * moves it into the app's convert folder. uploadFile checks the file and posts it, forwarding
 * upload progress to the listener. A response with code 200 and non-empty data is taken as the
 * result URL: it is passed to FileConvertPost, then to FileDownloadUtils, whose success callback
 * moves the file into FileDirUtils.getConvertPath under fileName. Every failure path ends in
 * convertFail with a FileConvertState, and the latest call is kept in call.
 */
package com.galravex.pdftool.upload

import android.text.TextUtils
import com.galravex.pdftool.BuildConfig
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.bean.FileConvertBean
import com.galravex.pdftool.utils.EasyAES
import com.galravex.pdftool.utils.FileConvertPost
import com.blankj.utilcode.util.FileUtils
import com.ejlchina.okhttps.HttpCall
import java.io.File

class FileUploadUtils{
    companion object {
        /**
         * Lazily created single instance shared by all callers.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileUploadUtils()
        }
    }
    /**
     * The latest upload call, replaced on every uploadFile that passes the file check.
     */
    var call:HttpCall?=null
    fun uploadFile(
        from_type: String,//来源
        to_type: String,//目标
        path: String,//文件地址
        fileName: String,
        cachePath:String,
        listener: FileConvertListener
    ){

        try {
            // Missing files and files under 2 bytes (0 or 1) fail with FILE_ERROR before any
            // request is sent.
            if(!File(path).exists()||File(path).length() < 2){
                listener.convertFail("convert file  error file",FileConvertState.FILE_ERROR)
                return
            }
            // Each text parameter is encrypted with EasyAES; only the file part is sent as is.
            call = IApplication.http
                .async("pdf/app/v1/upload")
                .addBodyPara("from_type", EasyAES.encryptString(from_type))
                .addBodyPara("to_type", EasyAES.encryptString(to_type))
                .addBodyPara("version", EasyAES.encryptString(BuildConfig.VERSION_NAME))
                .addBodyPara("marketname", EasyAES.encryptString(BuildConfig.MARKET_NAME))
                .addBodyPara("timestamp", EasyAES.encryptString(System.currentTimeMillis().toString()))
                .addFilePara( "file", path)
                .setOnProcess{ process ->
                    println("convert file  upload process:  $process process.rate ${process.rate}")
                    // Only upload progress reaches the caller; the download stage reports none.
                    listener.convertProcess(process.rate)
                }
                .setOnResponse { resp->
                    try {
                        println("upload process sucess :  ")
                        var model = resp.getBody().toBean(FileConvertBean::class.java)
                        // Any other code, or a 200 with empty data, falls to the else branch as
                        // SERVER_ERROR.
                        if (model.code == 200 && !TextUtils.isEmpty(model.data)) {
                            FileConvertPost.instance.post(from_type,to_type,model.data)
                            // This inner listener adapts the download result: failures pass
                            // straight through, while success first moves the file before
                            // notifying the caller.
                            FileDownloadUtils.instance.downloadFile(fileName,cachePath,model.data,object:FileConvertListener{
                                override fun convertFail(msg: String, state: FileConvertState) {
                                    listener.convertFail(msg,state)
                                }

                                // Download progress is dropped on purpose; the caller sees only
                                // upload progress.
                                override fun convertProcess(process: Double) {

                                }

                                override fun convertSuccess(path: String) {
                                    try {
                                        println("convert file  upload success move ing  :${ File(path).length()} path: ${path}")
                                        // convertPath is joined with fileName without a separator,
                                        // so it must end with one; the folder is created on
                                        // demand.
                                        val convertPath = FileDirUtils.getConvertPath(IApplication.getApplication())
                                        if(!File(convertPath).exists()){
                                            File(convertPath).mkdirs()
                                        }
                                        val moveFile = FileUtils.move(
                                            File(path),
                                            File(convertPath+fileName),
                                            object : FileUtils.OnReplaceListener {
                                                // An older result under the same name is replaced.
                                                override fun onReplace(srcFile: File?, destFile: File?): Boolean {
                                                    return true
                                                }
                                            }
                                        )
                                        println("convert file   upload success move ing  moveFile: ${moveFile}")
                                        // Success is reported only when the result was moved in.
                                        if (moveFile) {
                                            listener.convertSuccess(File(convertPath+fileName).absolutePath)
                                        } else {
                                            listener.convertFail("move file error",FileConvertState.FILE_ERROR)
                                        }
                                        FileUtils.deleteFilesInDir(path)
                                    }catch (e:Exception){
                                        // Errors while moving are reported as SERVER_ERROR, not
                                        // FILE_ERROR.
                                        listener.convertFail("server data error",FileConvertState.SERVER_ERROR)
                                        e.printStackTrace()
                                    }
                                }

                                // Not reached by the download stage, so left empty.
                                override fun convertServerProcess() {
                                }

                            })

                        } else {
                            //fuwuqiyichang
                            listener.convertFail("server data error",FileConvertState.SERVER_ERROR)
                        }
                    }catch (e:Exception){
                        // A body that cannot be parsed into FileConvertBean ends here.
                        listener.convertFail("server error",FileConvertState.SERVER_ERROR)
                        e.printStackTrace()
                    }
                }
                .setOnException { e ->
                    println("convert file   upload process error :  $e")
                    // Transport exceptions are reported as SERVER_ERROR, the same state as a bad
                    // response; NETWORD_ERROR is not used here.
                    listener.convertFail("server error",FileConvertState.SERVER_ERROR)
                }
                .post()
        }catch (e:Exception){
            // Catches errors thrown synchronously while building or posting the request, such as
            // from encryption.
            listener.convertFail("error unknow",FileConvertState.UNKNOW_ERROR)
            e.printStackTrace()
        }

    }
}
