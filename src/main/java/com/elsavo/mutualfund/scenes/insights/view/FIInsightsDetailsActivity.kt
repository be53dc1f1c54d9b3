/*
 * Shows one insight page in a web view inside its own activity. The companion startActivity puts
 * the URL under the "URL" extra. onCreate reads that extra, binds the views, turns on JavaScript
 * and zoom, and loads the page. It then shows the back button and title, and the back button
 * closes the activity.
 */
package com.elsavo.mutualfund.scenes.insights.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.fiadvisor.R
import com.elsavo.FIMainActivity
import com.elsavo.scenes.visible
import com.elsavo.utils.webView.AdvancedWebView

class FIInsightsDetailsActivity : FIMainActivity() {

    private var webView: AdvancedWebView? = null
    private var inSightsBackButton: ImageView? = null
    private var inSightsTitle: TextView? = null
    /**
     * Public and assigned in onCreate from the intent extra.
     */
    var url: String? = null


    private fun initWebView(url: String?) {
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setSupportZoom(true);
        // From onCreate the value is never null, because a missing extra has already become an
        // empty string.
        if (url != null) {
            webView?.loadUrl(url)
        }
        // The client is set after loadUrl is called, and its onPageFinished only defers to the
        // base class.
        webView?.webViewClient = tcWebViewClient
    }

    private fun setOnClickListener() {
        inSightsBackButton?.visible()
        inSightsTitle?.visible()
        inSightsBackButton?.setOnClickListener {
            finish()
        }
    }

    private val tcWebViewClient: WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    companion object {

        private val TAG = FIInsightsDetailsActivity::class.java.simpleName
        fun startActivity(context: Context, url: String) {
            val intent = Intent(context, FIInsightsDetailsActivity::class.java)
            // The "URL" key must match the key read in onCreate.
            intent.putExtra("URL", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_insight_details)
        webView = findViewById(R.id.insights_web_view)
        inSightsBackButton = findViewById(R.id.insights_back_button)
        inSightsTitle = findViewById(R.id.insights_text)
        // A missing extra or a null intent gives an empty string.
        url = intent?.getStringExtra("URL") ?: ""
        initWebView(url)
        setOnClickListener()

    }
}
