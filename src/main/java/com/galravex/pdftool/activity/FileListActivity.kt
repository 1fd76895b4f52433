/*
 * Lists the files of one source type found by FileScan and converts or encrypts a single selected
 * file through FileConvertFactory. The string extras "file_mine_type" and "convert_file_mine_type"
 * set the source and target types, which then drive the title, the scan and the conversion.
 * Scanning and conversion run on plain threads, and their results return to the UI thread through
 * runOnUiThread. The shared LoadingDialog is shown before each background job. It is closed when
 * scanFile finishes, or by the convertSuccess and convertFail callbacks, which this activity
 * receives as the ConvertListener it hands to FileConvertFactory.
 */
package com.galravex.pdftool.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.galravex.pdftool.R
import com.galravex.pdftool.adapter.FileListAdapter
import com.galravex.pdftool.base.BaseActivity
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.bean.ConvertFileMessageEvent
import com.galravex.pdftool.bean.FileBean
import com.galravex.pdftool.utils.ConvertListener
import com.galravex.pdftool.utils.FileConvertFactory
import com.galravex.pdftool.utils.FileMineType
import com.galravex.pdftool.utils.FileScan
import com.galravex.pdftool.utils.OpenFiles
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own ConvertListener, so conversion results come back to the screen that started
 * them.
 */
class FileListActivity : BaseActivity(), ConvertListener {
    var top_back: AppCompatImageView? = null
    var refreshLayout: RefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: FileListAdapter? = null
    var mDialog: LoadingDialog? = null
    var convet_btn: AppCompatTextView? = null
    var titleTextView: AppCompatTextView? = null
    /**
     * Both types default to PDF until getIntent replaces them, and initView reads them to pick the
     * title and button text.
     */
    var currentFileType: FileMineType = FileMineType.PDF
    var convertFileType: FileMineType = FileMineType.PDF
    override fun initLayout(): Int {
        return R.layout.activity_file_list
    }

    /**
     * Both extras must be present and must be spelled exactly as FileMineType constant names. A
     * missing extra fails the !! with a NullPointerException, and an unknown name makes valueOf
     * throw IllegalArgumentException.
     */
    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
        val file_mine_type = intent?.getStringExtra("file_mine_type")
        val convert_file_mine_type = intent?.getStringExtra("convert_file_mine_type")
        currentFileType = FileMineType.valueOf(file_mine_type!!)
        convertFileType = FileMineType.valueOf(convert_file_mine_type!!)
    }

    override fun initView() {
        mDialog = LoadingDialog(this@FileListActivity)
        top_back = findViewById(R.id.top_back)
        refreshLayout = findViewById<View>(R.id.refreshLayout) as RefreshLayout
        refreshLayout?.setRefreshHeader(ClassicsHeader(this@FileListActivity))
        refreshLayout?.setRefreshFooter(ClassicsFooter(this@FileListActivity))
        // Pulling to refresh rescans and rebuilds the whole list rather than updating it in place.
        refreshLayout?.setOnRefreshListener {
            scanFile()
        }
        // No paging is done here; load-more only closes its footer after 2000 ms.
        refreshLayout?.setOnLoadMoreListener {
            it.finishLoadMore(2000)
        }
        titleTextView = findViewById(R.id.title_content)
        convet_btn = findViewById(R.id.convet_btn)
        recyclerView = findViewById(R.id.recyclerview)
        adapter = FileListAdapter()
        adapter!!.setShowSelected(true)
        val layoutManager = LinearLayoutManager(this@FileListActivity)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter


        // pdf文件
        if (currentFileType.value == FileMineType.PDF.value) {
            //pdf 转txt
            if (convertFileType.value == FileMineType.TXT.value) {
                titleTextView?.text = "PDF文件转TXT"
                convet_btn?.text = "转换"
            } else if (convertFileType.value == FileMineType.WORD.value) {
                titleTextView?.text = "PDF文件转WORD"
                convet_btn?.text = "转换"
            } else if (convertFileType.value == FileMineType.PIC.value) {
                titleTextView?.text = "PDF文件转图片"
                convet_btn?.text = "转换"
            } else if (convertFileType.value == FileMineType.PDF.value) {
                titleTextView?.text = "WORD转PDF"
                convet_btn?.text = "转换"
            } else if (convertFileType.value == FileMineType.PDF_ENCRYPTION.value) {
                // pdf 加密
                titleTextView?.text = "PDF加密"
                convet_btn?.text = "加密"
            }
        } else if (currentFileType.value == FileMineType.PIC.value && convertFileType.value == FileMineType.PDF.value){
            // Picture sources get a title only for the PDF target; any other pair of types, here
            // or under PDF, keeps the layout's own title and button text.
            titleTextView?.text = "图片文件转PDF"
            convet_btn?.text = "转换"
        }
    }

    override fun fetchData() {
        scanFile()
    }

    override fun setOnClickListener() {
        // Tapping a row opens the file rather than selecting it; the lambda's adapter parameter
        // shadows the adapter field.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val filePath = adapter.getItem(position)!!.path
            var intent: Intent? = null
            // The extension match ignores case, as the scan does. PDFs and .jpg/.png files open in
            // FilePreviewActivity, while .doc/.docx files use the intent built by OpenFiles.
            if (filePath!!.endsWith(".pdf", true)) {
                 intent= Intent(IApplication.getApplication(), FilePreviewActivity::class.java)
                intent.putExtra("file_path", adapter.getItem(position)!!.path)
            } else if (filePath.endsWith(".docx", true) || filePath.endsWith(".doc", true)) {
                intent = OpenFiles.getWordFileIntent(adapter.getItem(position)!!.path,IApplication.getApplication())
            } else if (filePath.endsWith(".jpg", true) || filePath.endsWith(".png", true)) {
               intent = Intent(IApplication.getApplication(), FilePreviewActivity::class.java)
               intent.putExtra("file_path", adapter.getItem(position)!!.path)
            }
            startActivity(intent!!)
        }
        // Only one file may be converted at a time. The loop counts the selected beans and keeps
        // the index of the last one seen. With items a, b, c and only b selected, mCount is 1 and
        // position is 1, and position is used only when the count is exactly 1.
        convet_btn?.setOnClickListener {
            var position: Int = 0
            var mCount: Int = 0
            var seleted = false
            val data = adapter?.items
            if (data != null) {
                for (bean in data) {
                    if (bean.selected) {
                        position = data.indexOf(bean)
                        mCount++
                        seleted = true
                    }
                }
            }

            if (!seleted) {
                ToastUtils.showLong("请选择需要转化的文件")
            } else {
                if (mCount > 1) {
                    ToastUtils.showLong("请选择单个文件，每次支持转换一个文件")
                } else {
                    if (currentFileType.value == FileMineType.PDF.value && convertFileType == FileMineType.PDF_ENCRYPTION) {
                        //弹框输入密码
                        val encryptionDialog = MaterialDialog(this@FileListActivity)
                        encryptionDialog.title(R.string.convert_title)
                        encryptionDialog.message(R.string.pdf_input_message)
                        // With allowEmpty set to false, MaterialDialogs keeps the OK button
                        // disabled while the field is empty, so the positive callback only runs
                        // with some text, which is trimmed later.
                        encryptionDialog.input(hint = "请输入密码", allowEmpty = false)
                        encryptionDialog.negativeButton(R.string.btn_cancel) {

                        }
                        encryptionDialog.positiveButton(R.string.btn_ok) {
                            mDialog?.setLoadingText("加密中...")
                            mDialog?.show()
                            // The input field is captured here so the worker thread can read the
                            // password from it.
                            val getInputField = it.getInputField()
                            // Position comes from the loop above, computed when the convert button
                            // was tapped.
                            val filePath = adapter?.getItem(position)?.path
                            Thread {
                                val password = getInputField.text.toString().trim()
                                FileConvertFactory.convertFile(currentFileType,convertFileType, filePath!!, IApplication.getApplication(), this@FileListActivity,password)
                            }.start()
                        }
                        encryptionDialog.show()
                        encryptionDialog.cancelOnTouchOutside(false)
                    } else {
                        //正常转换
                        mDialog?.setLoadingText("转换中...")
                        mDialog?.show()
                        //获取文件路径
                        val filePath = adapter?.getItem(position)?.path
                        Thread {
                            // Thread takes a Kotlin lambda, so this refers to the activity and is
                            // passed as the ConvertListener; unlike the encryption call, no
                            // password is given.
                            FileConvertFactory.convertFile(currentFileType,convertFileType, filePath!!, IApplication.getApplication(), this)
                        }.start()
                    }
                }
            }
        }
        top_back?.setOnClickListener {
            finish()
        }
    }

    override fun convertSuccess() {
        // The message depends on the target type, since encryption has its own success text.
        val message = if (convertFileType == FileMineType.PDF_ENCRYPTION) R.string.convert_encyption_right else R.string.convert_content_right
        runOnUiThread {
            mDialog?.loadSuccess()
            val dialog = MaterialDialog(this@FileListActivity)
            dialog.title(R.string.convert_title)
            dialog.message(message)
            dialog.positiveButton(R.string.btn_ok) {
                // The event is posted on the default EventBus before this screen closes, so any
                // registered subscriber receives it.
                EventBus.getDefault().post(ConvertFileMessageEvent(true))
                it.dismiss()
                finish()
            }
            dialog.show()
            dialog.cancelOnTouchOutside(false)
        }
    }

    /**
     * Unlike success, the failure dialog only dismisses itself and leaves the list open, so the
     * user can pick a file and try again.
     */
    override fun convertFail() {
        runOnUiThread {
            val message = if (convertFileType == FileMineType.PDF_ENCRYPTION) R.string.convert_encyption_error else R.string.convert_content
            // loadFailed closes the loading dialog that the convert button showed.
            mDialog?.loadFailed()
            val dialog = MaterialDialog(this@FileListActivity)
            dialog.title(R.string.convert_title)
            dialog.message(message)
            dialog.positiveButton(R.string.btn_ok) {
                it.dismiss()
            }
            dialog.show()
            dialog.cancelOnTouchOutside(false)
        }
    }

    /**
     * Builds a fresh FileBean list off the main thread. Each path from FileScan gets its name, a
     * readable size from the app's FileUtils.getDataSize over its byte length, and its
     * last-modified time, and every bean starts unselected.
     */
    private fun scanFile() {
        mDialog?.setLoadingText("文件加载中...")
        mDialog?.show()
        Thread {
            val allFile = FileScan.getAllFile(this@FileListActivity, currentFileType)
            val files = mutableListOf<FileBean>()
            allFile.forEach {
                val name = FileUtils.getFileName(it)
                val size = com.galravex.pdftool.utils.FileUtils.getDataSize(FileUtils.getFileLength(it))
                val time = FileUtils.getFileLastModified(it)
                val fileBean =
                    FileBean(name, size, time, currentFileType, it.toString(), false)
                files.add(fileBean)
            }
            // submitList replaces the whole list, so selections made before a refresh are dropped.
            // finishRefresh also runs when the scan came from fetchData rather than a pull.
            runOnUiThread {
                adapter?.submitList(files)
                refreshLayout?.finishRefresh()
                mDialog?.loadSuccess()
            }
        }.start()
    }
}
