/*
 * Runs one file conversion when the screen opens and shows its progress on a dashboard dial.
 * getIntent passes the intent extras to FileUploadUtils with a listener. The listener posts codes
 * 100, 200 and 300 to mHandler, which moves the dial to 25, 50 and 95 percent and stores the value
 * in process. Success opens MainActivity, failure shows a toast and closes the screen, and both
 * empty the download directory.
 */
package com.galravex.pdftool.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import com.anderson.dashboardview.view.DashboardView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.R
import com.galravex.pdftool.base.BaseActivity
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.upload.FileConvertListener
import com.galravex.pdftool.upload.FileConvertState
import com.galravex.pdftool.upload.FileDirUtils
import com.galravex.pdftool.upload.FileUploadUtils
import com.galravex.pdftool.utils.FileNameUtils

class FileConvertActivity : BaseActivity() {

    var dashboardview: DashboardView? = null

    var startNum: Int = 0
    var process: Int = 0

    /**
     * Keys for the intent extras read in getIntent.
     */
    companion object {
        val srcFilePath = "srcFilePath"
        val fromFileType = "fromFileType"
        val toFileType = "toFileType"
    }

    /**
     * Removes the files inside path; the directory itself is kept.
     */
    fun deleteDownLoad(path: String) {
        FileUtils.deleteFilesInDir(path)
    }

    override fun initLayout(): Int {
        return R.layout.activity_file_convert
    }

    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
        val srcPath = intent?.getStringExtra(srcFilePath)
        val fromFileTypeStr = intent?.getStringExtra(fromFileType)
        val toFileTypeStr = intent?.getStringExtra(toFileType)
        val fileName =
            FileNameUtils.getConvertFileName(fromFileTypeStr, toFileTypeStr, srcPath)
        // Each !! throws NullPointerException before the upload starts if an extra is missing or
        // FileNameUtils returns null.
        FileUploadUtils.instance.uploadFile(fromFileTypeStr!!,toFileTypeStr!!,srcPath!!,fileName!!, FileDirUtils.getDownloadPath(
            IApplication.getApplication()),object : FileConvertListener{
            override fun convertSuccess(localPath: String) {
                //转化成功
                mHandler.sendEmptyMessage(300)
                println("本地存放路径:$localPath")
                val intentFullScreen = Intent(this@FileConvertActivity, MainActivity::class.java)
                startActivity(intentFullScreen)
                deleteDownLoad(FileDirUtils.getDownloadPath( IApplication.getApplication()))
            }

            override fun convertFail(msg: String?, errorEnum: FileConvertState?) {
                //转化失败
                deleteDownLoad(FileDirUtils.getDownloadPath( IApplication.getApplication()))
                // runOnUiThread lets the toast and finish work whatever thread calls convertFail.
                runOnUiThread {
                    ToastUtils.showLong(R.string.convert_content)
                    finish()
                }
            }

            // Only an exact 1.0 moves the dial, to 25 percent; other values and null are ignored.
            override fun convertProcess(process: Double?) {
                //转化进度
                if (process == 1.0) {
                    mHandler.sendEmptyMessage(100)
                }

            }

            override fun convertServerProcess() {
                //上传到服务器
                mHandler.sendEmptyMessage(200)
            }
        })
        // Shows 10 percent at once; the safe call does nothing while dashboardview is still null.
        dashboardview?.setPercent(10)
    }

    /**
     * Without an explicit Looper, the Handler posts to the thread that constructs the activity.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private val mHandler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            100 -> {
                process = 25
                dashboardview?.setPercent(25)
            }
            200 -> {
                process = 50
                dashboardview?.setPercent(50)
            }
            300 -> {
                process = 95
                dashboardview?.setPercent(95)
            }
            else -> {
            }
        }
        false
    })



    /**
     * The dial spans 0 to 100, matching the percent values set in mHandler.
     */
    override fun initView() {
        dashboardview = findViewById(R.id.dashboardview)
        dashboardview?.setStartColor(Color.GREEN)
        dashboardview?.setEndColor(0xFFFF0000.toInt())
        dashboardview?.setStartNum(0f)
        dashboardview?.setMaxNum(100f)
        dashboardview?.setTextColor(R.color.theme_color)
        dashboardview?.setUnit("%")
    }

    fun add() {
    }

    override fun fetchData() {
    }

    override fun setOnClickListener() {
    }


}
