/*
 * Shows one local file named by the file_path extra. The viewer is chosen from the path's suffix:
 * PDFs go to a PDFView and jpg, png or jpeg images to a PhotoView. Each viewer sits in its own
 * ViewStub, and only the chosen one is inflated. A PDF is first opened with PdfBox to find out
 * whether it is password protected. If it is, loading waits for a password dialog; if not, it
 * loads at once.
 */
package com.galravex.pdftool.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub

import androidx.appcompat.widget.AppCompatImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.galravex.pdftool.R
import com.galravex.pdftool.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.github.barteksc.pdfviewer.PDFView
import com.github.chrisbanes.photoview.PhotoView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException

import java.io.File
import java.io.IOException

class FilePreviewActivity : BaseActivity() {

    var filePath: String? = null

    var pdfView: PDFView? = null
    var photoView: PhotoView? = null
    var viewStub: ViewStub? = null

    var top_back: AppCompatImageView? = null

    override fun initLayout(): Int {
        return R.layout.activity_pdf_preview
    }

    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
        filePath = intent?.getStringExtra("file_path")
    }

    override fun initView() {
        top_back = findViewById(R.id.top_back)

        // The viewer is picked by the path suffix, in any case. A null path becomes "null",
        // which matches no branch, so nothing is shown.
        if (filePath.toString().endsWith(".pdf", true)) {
            viewStub = findViewById(R.id.pdfviewstub)
            val inflate: View? = viewStub?.inflate()
            pdfView = inflate?.findViewById(R.id.pdfview)

            try {
                // Opening and closing the document only probes it. InvalidPasswordException marks
                // an encrypted file, and a plain file is released again before the viewer opens
                // it.
                PDDocument.load(File(filePath)).close()
            } catch (e: InvalidPasswordException) {
                // Encrypted PDF: ask for the password before loading
                MaterialDialog(this).apply {
                    title(R.string.convert_title_decyption)
                    message(R.string.pdf_input_message)
                    input(hint = "请输入密码")
                    negativeButton(R.string.btn_cancel) {

                    }
                    // The trimmed input goes to the viewer as the password. A wrong one shows a
                    // long toast and closes the activity.
                    positiveButton(R.string.btn_ok) {
                        val inputText = this.getInputField().text.toString().trim()
                        pdfView?.fromFile(File(filePath))?.onLoad {

                        }?.onError {
                            ToastUtils.showLong("密码错误")
                            finish()
                        }?.password(inputText)?.load()
                    }
                }.apply {
                    show()
                    // The dialog can only be closed with its buttons. Cancel dismisses it without
                    // loading, which leaves the viewer empty.
                    cancelOnTouchOutside(false)
                }
                // Skips the unprotected load below, because here the viewer loads only from the
                // dialog's positive button.
                return
            } catch (e: IOException) {
                // A damaged file goes on to the viewer below, whose onError reports it.
            }

            pdfView?.fromFile(File(filePath))?.onLoad {

            }?.onError {
                ToastUtils.showLong("load pdf error")
            }?.load()

        } else if (filePath.toString().endsWith(".jpg", true) || filePath.toString().endsWith(".png", true) || filePath.toString().endsWith(".jpeg", true)) {
            viewStub = findViewById(R.id.photoviewstub)
            val inflate = viewStub?.inflate()
            photoView = inflate?.findViewById(R.id.photoview)
            // Glide loads and decodes the image file into the inflated PhotoView.
            Glide.with(this).load(File(filePath)).into(photoView!!)
        }
    }

    override fun setOnClickListener() {
        top_back?.setOnClickListener {
            finish()
        }
    }

    override fun fetchData() {
    }
}
