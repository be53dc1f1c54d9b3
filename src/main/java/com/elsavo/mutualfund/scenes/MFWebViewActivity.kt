/*
 * Web view screen that loads the URL passed in the intent extra "URL", with a toolbar back button
 * that closes it. It enables JavaScript and DOM storage, blocks mixed content and file access, and
 * allows zoom with a wide viewport. It registers JavaScriptInterface as HTMLOUT and hands
 * navigation to PGWebClient.
 */
package com.elsavo.mutualfund.scenes

import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.elsavo.databinding.ActivityMfWebviewBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce

class MFWebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMfWebviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMfWebviewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        binding.ivBack.setOnClickWithDebounce {
            onBackPressed()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.allowFileAccess = false
        webSettings.setSupportZoom(true)
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        WebView.setWebContentsDebuggingEnabled(false)
        // Page scripts reach the bridge as window.HTMLOUT and can call only its annotated methods.
        binding.webView.addJavascriptInterface(JavaScriptInterface(), "HTMLOUT")
        binding.webView.webViewClient = PGWebClient(this)
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Returning true marks each console message as handled, so the WebView does not log it
            // itself; the message fields are read but not kept.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                consoleMessage.message()
                consoleMessage.lineNumber()
                consoleMessage.sourceId()
                return true
            }
        }
        // Fetch the "URL" string from the intent extras
        val txnUrl: String? = intent.getStringExtra("URL")

        // Check if the txnUrl is not null and not empty
        if (!txnUrl.isNullOrEmpty()) {
            // A missing or empty extra leaves the page blank.
            binding.webView.loadUrl(txnUrl)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
