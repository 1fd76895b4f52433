/*
 * Downloads a converted file from a URL into a cache folder, renames it to the requested name and
 * reports the outcome to a FileConvertListener. downloadFile starts an async request whose
 * response handler starts a folder download and stores its control in download. Its completion
 * handler checks the downloaded file; if it is not ready, delayCallBack polls once a second until
 * it is. Both methods share delayCount and download on one lazily created instance, so a new
 * downloadFile call resets the state an earlier download still polls.
 */
package com.galravex.pdftool.upload

import com.galravex.pdftool.base.IApplication
import com.blankj.utilcode.util.FileUtils
import com.ejlchina.okhttps.Download
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.concurrent.TimeUnit

class FileDownloadUtils{
    companion object {
        /**
         * Created on first access under a lock; every caller gets this same object and its shared
         * state.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileDownloadUtils()
        }
    }

    /**
     * Polling rounds done for the current download: set to 0 by downloadFile and raised by one on
     * each delayCallBack call.
     */
    var delayCount = 0
    // The folder download of the latest response, which runs on its own thread.
    @Volatile var download: Download.Ctrl? = null
    fun downloadFile(
        fileName: String,
        cacheDir: String,
        url:String,
        listener:FileConvertListener){
        try {
            // Both are reset before the request, so a control left by an earlier download cannot
            // pass the DONE check for this one.
            delayCount = 0
            download = null
            IApplication.http
                    .async(url)
                    .setOnResponse { resp ->
                        download = resp.getBody().toFolder(cacheDir).start()
                    }
                    .setOnComplete {
                        try {
                            println("convert file   FileDownloadUtils  setOnComplete :  ${it.name} ${Thread.currentThread().name}")
                            val urlPathList = url.split("/")
                            val urlPath = urlPathList[urlPathList.size - 1]
                            val fileLength = File(cacheDir + urlPath).length()
                            // A missing file also has length 0, so an empty or still-downloading
                            // file falls through to polling.
                            if(fileLength>0 && download?.status() == Download.Status.DONE){
                                println("convert file scr : ${cacheDir + urlPath}")
                                println("convert file dest : ${cacheDir + fileName}")
                                val rename = FileUtils.rename(
                                    cacheDir + urlPath,
                                    cacheDir + fileName
                                )
                                println("convert file   FileDownloadUtils callback convertSuccess: renameResult${rename}")
                                // A failed rename still counts as success, reported with the
                                // original downloaded path.
                                if(rename){
                                    listener.convertSuccess(cacheDir + fileName)
                                }else{
                                    listener.convertSuccess(cacheDir + urlPath)
                                }
                            }else{
                                //兜底处理
                                println("convert file   FileDownloadUtils delayCallBack convertSuccess")
                                delayCallBack(listener, cacheDir + urlPath, cacheDir + fileName)
                            }
                        }catch (e:Exception){
                            // Any error while checking or renaming becomes FILE_DOWNLOAD_ERROR
                            // rather than reaching the HTTP library.
                            listener.convertFail("save file error",FileConvertState.FILE_DOWNLOAD_ERROR)
                            e.printStackTrace()
                        }
                    }.get()
        }catch (e:Exception){
            // Catches errors thrown while building or running the request itself.
            listener.convertFail("un know",FileConvertState.FILE_DOWNLOAD_ERROR)
            e.printStackTrace()
        }
    }
    //延迟1秒回调，超过10次仍未下载完成则失败
    fun delayCallBack(listener: FileConvertListener,path:String,localPath:String){
        // Counted before scheduling: calls 1 to 10 reschedule and the 11th check fails, so a
        // download gets about 11 seconds after completion to finish.
        delayCount+=1
        // The timer waits off the main thread; observeOn moves the file check and listener
        // callbacks to the Android main thread.
        Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val fileLength = File(path).length()
                if(fileLength>0 && download?.status() == Download.Status.DONE){
                    println("convert file drc : ${path} read: ${File(path).canRead()}")
                    println("convert file dest: ${localPath}")
                    val renameResult = FileUtils.rename(path,localPath)
                    println("convert file   FileDownloadUtils callback 已经延迟500毫秒 convertSuccess: renameResult${renameResult}")
                    if(renameResult){
                        listener.convertSuccess(localPath)
                    }else{
                        // As in downloadFile, a failed rename falls back to reporting the
                        // downloaded name.
                        listener.convertSuccess(path)
                    }
                }else{
                    if(delayCount>10){
                        listener.convertFail("download file error",FileConvertState.FILE_DOWNLOAD_ERROR)
                    }else{
                        delayCallBack(listener,path,localPath)
                    }
                }
            }
    }
}
