/*
 * Shows the image whose path comes in the "file_path" extra in a zoomable PhotoView, and the back
 * button closes the screen.
 */
package com.galravex.pdftool.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.galravex.pdftool.R
import com.galravex.pdftool.base.BaseActivity
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import java.io.File

class PicPreviewActivity : BaseActivity() {
    var filePath: String? = null
    var photoView: PhotoView? = null
    var top_back: AppCompatImageView? = null
    override fun initLayout(): Int {
        return R.layout.activity_pic_preview
    }

    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
        filePath = intent?.getStringExtra("file_path")
    }

    override fun initView() {
        top_back = findViewById(R.id.top_back)
        photoView = findViewById(R.id.photoview)
        // Glide decodes the file off the main thread and sets the result into the view found in
        // the layout.
        Glide.with(this).load(File(filePath)).into(photoView!!)
    }

    override fun setOnClickListener() {
        top_back?.setOnClickListener { finish() }
    }

    override fun fetchData() {
    }
}
