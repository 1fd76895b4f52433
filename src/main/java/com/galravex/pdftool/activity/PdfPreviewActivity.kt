/*
 * Shows a PDF from the path passed in the "file_path" intent extra, reopening it at the page last
 * saved for the same file content. initView first test-loads the file with PDFBox to find out
 * whether it is encrypted, then calls loadPdf either directly or from a password dialog. loadPdf
 * asks readPdf for the saved page, and the PDFView callbacks feed page changes into pdfPosition.
 * onStop writes pdfPosition back through savePdfPosition, and taps slide the top bar out or in,
 * with its tag tracking whether it is shown.
 */
package com.galravex.pdftool.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.galravex.pdftool.R
import com.galravex.pdftool.ad.gromore.MoreInsertAdUtils
import com.galravex.pdftool.base.BaseActivity
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.bean.PdfFileDaoBean
import com.galravex.pdftool.greendao.dao.PdfFileDaoBeanDao
import com.galravex.pdftool.utils.FileConvertPost
import com.galravex.pdftool.utils.FileTypeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.zalratec.office.utils.IBottomSheetDialog
import com.zalratec.office.utils.IBottomSheetDialogType
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.File
import java.io.IOException

class PdfPreviewActivity : BaseActivity(), OnLoadCompleteListener, OnPageChangeListener, OnTapListener {
    /**
     * Set only from the intent in getIntent; later code forces it non-null with !!.
     */
    var filePath: String? = null
    var pdfView: PDFView? = null
    var top_back: AppCompatImageView? = null
    var page_index_tb: AppCompatTextView? = null
    var title_content: AppCompatTextView? = null
    var topbar: ConstraintLayout? = null
    var action_more //更多
            : AppCompatImageView? = null
    /**
     * Zero-based index of the page last reported by onPageChanged; onStop persists it.
     */
    var pdfPosition = 0

    override fun initLayout(): Int {
        return R.layout.activity_pdf_preview
    }

    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
        filePath = intent?.getStringExtra("file_path")
    }

    override fun initView() {
        top_back = findViewById(R.id.top_back)
        page_index_tb = findViewById(R.id.page_index_tb)
        title_content = findViewById(R.id.title_content)
        topbar = findViewById(R.id.topbar)
        action_more = findViewById(R.id.action_more)
        action_more?.setVisibility(View.VISIBLE)
        // Tag 1 means the bar is shown and tag 2 means it is hidden; onTap reads and flips this
        // value.
        topbar?.setTag(1)
        title_content?.setText(FileUtils.getFileName(filePath))
        pdfView = findViewById(R.id.pdfview)
        try {
            //此处读取了io 仅仅为了提前检测pdf是否加密
            // Loading the file only to close it detects encryption up front; an encrypted file
            // throws InvalidPasswordException here, which routes to the password dialog instead of
            // opening it directly.
            PDDocument.load(File(filePath)).close()
            loadPdf(filePath!!, null)
        } catch (e: InvalidPasswordException) {
            val dialog = MaterialDialog(this)
            dialog.title(R.string.convert_title_decyption)
            dialog.message(R.string.pdf_input_message)
            dialog.input(hint = "请输入密码")
            dialog.negativeButton(R.string.btn_cancel) {
                finish()
            }
            dialog.positiveButton(R.string.btn_ok) {
                val password: String = it.getInputField().getText().toString().trim()
                loadPdf(filePath!!, password)
            }
            dialog.show()
            dialog.cancelOnTouchOutside(false)
        } catch (e: IOException) {
            // A damaged, non-PDF or missing file.
            ToastUtils.showLong("load pdf error")
        }
        // Runs the interstitial ad 200 ms after setup, and swallows any exception so an ad failure
        // cannot break the preview.
        topbar?.postDelayed({
            try {
                MoreInsertAdUtils.showMoreInsertAd(this@PdfPreviewActivity)
            } catch (e: Exception) {
            }
        }, 200)
    }

    fun loadPdf(filePath: String, password: String?) {
        // Looks up the saved page before either branch, so a reopened file starts where the reader
        // left it, or at page 0 if nothing is stored.
        val defaultPage: Int = readPdf(filePath)
        if (password == null) {
            pdfView?.fromFile(File(filePath))?.defaultPage(defaultPage)
                ?.onTap(this)
                ?.onLoad(this)
                ?.onPageChange(this)
                ?.onError { t -> ToastUtils.showLong("load pdf error") }
                ?.load()
        } else {
            // With a password, a wrong one only shows up asynchronously through onError, which
            // then toasts and closes the screen instead of leaving an empty viewer.
            pdfView?.fromFile(File(filePath))?.defaultPage(defaultPage)
                ?.onTap(this)
                ?.onLoad(this)
                ?.onPageChange(this)
                ?.onError { t ->
                    ToastUtils.showLong("密码错误")
                    finish()
                }
                ?.password(password)
                ?.load()
        }
    }

    override fun fetchData() {}
    override fun setOnClickListener() {
        top_back?.setOnClickListener { finish() }
        action_more?.setOnClickListener {
            IBottomSheetDialog.show(IBottomSheetDialogType.PDF_READ_DOCUMENT,
            this@PdfPreviewActivity,
                filePath!!,
                object : IBottomSheetDialog.IBottomSheetDialogCallBack {
                    override fun deleteFileCallBack() {
                        ToastUtils.showLong("文件已经删除成功")
                    }

                    override fun shareFileCallBack(file: String) {
                        val type = FileTypeUtils.getFileType(file)
                        // The file type is worked out from the path the sheet hands back, not from
                        // filePath.
                        FileConvertPost.instance
                            .share_file(type, file)
                    }

                    override fun saveFileCallBack(file: String) {
                        // An empty path means the copy failed.
                        if (file.isEmpty()) {
                            ToastUtils.showLong("文件保存失败")
                            return
                        }
                        // Reaching this point means the copy produced a non-empty path, which the
                        // dialog below then shows to the user.
                        val type = FileTypeUtils.getFileType(file)
                        FileConvertPost.instance.save_file(type, file)
                        val dialog = MaterialDialog(this@PdfPreviewActivity)
                        dialog.title(text = "文件保存成功")
                        dialog.message(text = "位置：$file")
                        dialog.positiveButton(R.string.btn_ok) { it.dismiss() }
                        dialog.show()
                        dialog.cancelOnTouchOutside(false)
                    }

                    override fun renameFileCallBack(success: Boolean) {}
                })
        }
    }

    override fun loadComplete(nbPages: Int) {}
    override fun onPageChanged(page: Int, pageCount: Int) {
        // Pages are zero-based, so page 0 of a 12-page file shows as "1/12".
        page_index_tb?.text = "" + (page + 1) + "/" + pageCount
        pdfPosition = page
    }

    override fun onTap(e: MotionEvent?): Boolean {
        // Tag 1 (shown) hides the bar and sets tag 2; any other tag shows it and resets the tag to
        // 1.
        if (topbar?.tag == 1) {
            topbar?.tag = 2
            viewAnimation(topbar!!, true)
        } else {
            topbar?.tag = 1
            viewAnimation(topbar!!, false)
        }
        return false
    }

    fun viewAnimation(view: View, hiden: Boolean) {
        val animator: ObjectAnimator = if (hiden) {
            // Hiding slides from the current offset up by the bar's full height, so a 56 px bar
            // ends at translationY -56.
            ObjectAnimator.ofFloat(view, "translationY", view.translationY, -view.height.toFloat())
        } else {
            // Showing always starts from fully above (-height) and slides back to 0, whatever the
            // current offset is.
            ObjectAnimator.ofFloat(view, "translationY", -view.height.toFloat(), 0f)
        }
        animator.duration = 300
        animator.addListener(object : AnimatorListenerAdapter() {
            // Hiding changes visibility only after the slide finishes, so the bar stays visible
            // while it moves. Showing makes it visible when the slide starts.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (hiden) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                }
            }
        })
        // Without this the bar would stay GONE from the last hide, and its slide back in would not
        // be seen.
        if (!hiden) {
            view.visibility = View.VISIBLE
        }
        animator.start()
    }

    /**
     * Saves the position every time the activity stops, so backgrounding the app also keeps the
     * current page; failures are only logged.
     */
    override fun onStop() {
        super.onStop()
        try {
            savePdfPosition(filePath!!, pdfPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * insertOrReplace keyed by the content hash keeps a single row per file content, so the latest
     * stop overwrites any earlier page.
     */
    fun savePdfPosition(filePath: String, position: Int) {
        val bean = PdfFileDaoBean()
        bean.fileName = FileUtils.getFileName(filePath)
        bean.filePath = filePath
        bean.position = position
        // The key is the MD5 of the file bytes rather than the path, so a moved or renamed copy
        // with the same bytes shares its saved page.
        bean.id = FileUtils.getFileMD5ToString(filePath)
        IApplication.getApplication().daoSession.pdfFileDaoBeanDao.insertOrReplace(bean)
    }

    /**
     * Returns the stored page for this file's content hash. If the lookup fails or finds no row,
     * it returns 0, and any exception is caught and ends at that same fallback.
     */
    fun readPdf(filePath: String): Int {
        try {
            val md5 = FileUtils.getFileMD5ToString(filePath)
            var cachedBeans = IApplication.getApplication().daoSession
                .pdfFileDaoBeanDao.queryBuilder()
                .where(PdfFileDaoBeanDao.Properties.Id.eq(md5)).list()
            // If a row exists, its position becomes defaultPage; for example, leaving on "5/12"
            // stores 4 and the next open starts on that page.
            if (cachedBeans == null || cachedBeans.size != 0) {
                return cachedBeans?.get(0)?.position!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }
        return 0
    }
}
