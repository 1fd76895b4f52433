/*
 * Shows the Settings screen: it sets the title text and makes the back arrow close the activity.
 */
package com.galravex.pdftool.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.galravex.pdftool.R
import com.galravex.pdftool.base.BaseActivity

class SettingsActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.settings_activity
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_content).setText("设置")
        // The back listener is set here in initView, which leaves setOnClickListener, fetchData
        // and getIntent empty.
        findViewById<AppCompatImageView>(R.id.top_back).setOnClickListener {
            finish()
        }
    }

    override fun fetchData() {
    }

    override fun setOnClickListener() {
    }

    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
    }

}
