/*
 * Shows the investor nominee-change page in a WebView beneath a toolbar whose back arrow closes
 * the screen. onCreate inflates the layout, sets up the toolbar, configures the web view and only
 * then loads the page. This order means the client is attached before the first load. The address
 * joins the server base URL, a fixed relative path and the stored user code. The nested client
 * shows a loader overlay while each page loads. It opens links containing the string resource sebi
 * in another app through ACTION_VIEW.
 */
package com.elsavo.dashboard.nominee

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.webkit.WebViewClientCompat

import com.fiadvisor.R
import com.elsavo.databinding.ActivityNomineeWebviewBinding
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.http.URLS
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NomineeWebViewActivity : Hilt_NomineeWebViewActivity() {
    companion object {
        val tag: String = NomineeWebViewActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityNomineeWebviewBinding
    /**
     * The path ends with "ucode=", so getURL appends the user code directly as that query value;
     * it is read only once, in onCreate.
     */
    var nomineeWebUrl: String =
        "content/jsp/investor/NomineeChange.do?method=newScreen&ucode="

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.disableSessionTimeout()
        binding = ActivityNomineeWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        configureWebView()
        loadWebView(getURL())
    }

    private fun configureWebView() = binding.run {
        // This static switch applies to every WebView in the app process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        nomineeWebView.settings.javaScriptEnabled = true
        // The loader is the root of the included loader layout; the client toggles it per page.
        nomineeWebView.webViewClient = NomineeWebClient(this@NomineeWebViewActivity, ilLoader.root)
        nomineeWebView.webChromeClient = WebChromeClient()
    }

    private fun getURL() = URLS.getServerUrl() + nomineeWebUrl + Preferences.preference.usercode

    private fun loadWebView(url: String) = binding.nomineeWebView.loadUrl(url)

    private fun setToolbar() = binding.run {
        toolbar.setNavigationIcon(R.drawable.ic_back_mf)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    class NomineeWebClient(private val context: Context, private val loader: ConstraintLayout?) :
        WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showHideLoader(false)
        }

        private fun showHideLoader(showLoader: Boolean) {
            // Visibility changes only while Utils.isFinished reports the context as not finished,
            // so late callbacks leave a closed screen's views alone.
            if (Utils.isFinished(context).not()) {
                if (showLoader) {
                    loader?.show()
                } else {
                    loader?.hide()
                }
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showHideLoader(true)
        }

        // SEBI links are handed to an external app instead of the web view.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning true stops the web view from loading the URL; false lets it load the URL
            // normally.
            return if (request.url.toString().contains(context.getString(R.string.sebi))) {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                context.startActivity(intent)
                true
            } else false
        }
    }
}
