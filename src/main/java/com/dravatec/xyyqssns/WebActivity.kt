/*
 * Shows a bundled HTML document chosen by the launching intent. "title" fills the toolbar, and
 * "index" picks the asset: 0 for ysxy.html, 1 for yhxy.html. The binding is inflated and set as
 * content before initView and initTool use it. Back steps through the WebView's history before
 * closing the activity.
 */
package com.dravatec.xyyqssns

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity

import com.dravatec.xyyqssns.databinding.ActivityWebBinding

class WebActivity : FragmentActivity() {
    private lateinit var binding: ActivityWebBinding
    private var mTitle: String? = ""
    private var mIndex: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title gives null, which leaves the toolbar title blank.
        mTitle = intent.getStringExtra("title")
        // A missing index defaults to 0, the ysxy.html page. Any index other than 0 or 1 leaves
        // the WebView empty.
        mIndex = intent.getIntExtra("index", 0)
        initView()
        initTool()
    }

    private fun initTool() {
        binding.barLL.back.setOnClickListener {
            finish()
        }
        binding.barLL.title.text = mTitle
    }

    private fun initView() {
        setupWebView()

        loadHtmlFromAssets()
    }

    private fun setupWebView() {
        binding.webview.settings.javaScriptEnabled = true

        binding.webview.settings.allowFileAccess = true // 启用文件访问
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
        }
    }

    private fun loadHtmlFromAssets() {
        when (mIndex) {
            0 -> {
                binding.webview.loadUrl("file:///android_asset/ysxy.html")
            }
            1 -> {
                binding.webview.loadUrl("file:///android_asset/yhxy.html")
            }
        }
    }

    // 重写 onBackPressed 方法以处理 WebView 的后退操作
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

}
