/*
 * A WebView that fixes its settings at construction and adds a mutable header map to plain loadUrl
 * calls. The init block turns off file-URL access, turns on JavaScript, DOM storage and the
 * database, and sets a fixed desktop user agent. Callers fill httpHeaders before loading so that
 * each later loadUrl(url) sends them.
 */
package com.elsavo.utils.webView

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import java.util.HashMap

class AdvancedWebView : WebView {
    var httpHeaders = HashMap<String, String>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    )

    init {
        val webSettings = settings
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        settings.userAgentString =
            "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
        settings.databasePath = "/data/data/" + context.packageName + "/databases/"
        webSettings.setDatabaseEnabled(true)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun loadUrl(url: String) {
        // Send the custom headers along whenever any are set
        if (httpHeaders.size > 0) {
            // An empty map falls back to the header-less super call, so no empty header map is
            // passed.
            loadUrl(url, httpHeaders)
        } else {
            super.loadUrl(url)
        }
    }

    override fun onCheckIsTextEditor(): Boolean {
        // Always reporting true lets the soft keyboard attach to web inputs.
        return true
    }
}
