/*
 * Shows the About screen with a back button and two text views that each open WebViewActivity.
 */
package com.galravex.pdftool.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.galravex.pdftool.R
import com.galravex.pdftool.base.BaseActivity

class AboutActivity : BaseActivity() {

    var yonghuxieyi: AppCompatTextView? = null
    var yinsizhengce: AppCompatTextView? = null
    override fun initLayout(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_content).setText("关于")
        yinsizhengce = findViewById(R.id.yinsizhengce)
        yonghuxieyi = findViewById(R.id.yonghuxieyi)
    }

    override fun setOnClickListener() {
        findViewById<AppCompatImageView>(R.id.top_back).setOnClickListener {
            finish()
        }
        yinsizhengce?.setOnClickListener {
            // Both links open the same activity and differ only in the url_type extra: "1" for
            // yinsizhengce, "2" for yonghuxieyi.
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url_type", "1"))
        }
        yonghuxieyi?.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url_type", "2"))
        }
    }

    override fun fetchData() {
    }

    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
    }
}
