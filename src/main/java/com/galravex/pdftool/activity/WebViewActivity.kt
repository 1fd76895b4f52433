/*
 * Shows one of two agreement pages in a WebView, chosen by the "url_type" string extra that
 * SplashActivity sets. getIntent stores the code, initView finds the views and sets up the
 * WebView, and fetchData sets the title and loads the page.
 */
package com.galravex.pdftool.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galravex.pdftool.R
import com.galravex.pdftool.base.BaseActivity

class WebViewActivity : BaseActivity() {

    var webView : WebView?=null
    var url_type : String? = ""
    var top_back : AppCompatImageView? = null
    var title_content : AppCompatTextView? = null

    override fun initLayout(): Int {
        return R.layout.activity_web_view
    }

    override fun getIntent(
        savedInstanceState: Bundle?,
        intent: Intent?
    ) {
        // This is null when the extra is missing, and then fetchData loads nothing.
        url_type = intent?.getStringExtra("url_type")
    }

    override fun initView() {
        webView = findViewById(R.id.webview)
        top_back = findViewById(R.id.top_back)
        title_content = findViewById(R.id.title_content)
        initWebView()
    }

    override fun fetchData() {
        // "1" loads the privacy policy and "2" the user agreement; any other value leaves the
        // title unchanged and the page blank.
        if (url_type == "1"){
            title_content?.text = "隐私协议"
            webView?.loadUrl("http://203.0.113.10/ssm/pdf/yinsixieyi.html")
        }else if(url_type == "2"){
            title_content?.text = "用户协议"
            webView?.loadUrl("http://203.0.113.10/ssm/pdf/yonghuxieyi.html")
        }
    }

    override fun setOnClickListener() {
       top_back?.setOnClickListener {
           finish()
       }
    }


    @SuppressLint("NewApi")
    fun initWebView(){
        // Scripts and DOM storage are turned on for the loaded page, and media may play without a
        // tap.
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.mediaPlaybackRequiresUserGesture = false
    }
}
