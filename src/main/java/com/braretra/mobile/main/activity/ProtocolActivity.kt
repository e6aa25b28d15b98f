/*
 * Shows a web page and a title bar, both taken from the launching intent's extras. Back, from the
 * bar or the system, goes to MainActivity when the onBack extra is "main"; otherwise this screen
 * closes normally.
 */
package com.braretra.mobile.main.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseActivity
import com.braretra.mobile.commond.readyGoThenKill

/**
 * 网页页面：extras url and title; onBack "main" returns to MainActivity (opened from the splash ad).
 */
class ProtocolActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun setLayoutId(): Int = R.layout.activity_protocol

    override fun init() {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.web_view).apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webViewClient = WebViewClient()
            // A missing url loads an empty string rather than passing null.
            loadUrl(intent.getStringExtra("url") ?: "")
        }
        findViewById<TextView>(R.id.tv_back).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        if (intent.getStringExtra("onBack") == "main") {
            readyGoThenKill(MainActivity::class.java)
        } else {
            super.onBackPressed()
        }
    }
}
