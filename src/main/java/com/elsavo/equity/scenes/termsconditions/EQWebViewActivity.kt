/*
 * Displays a remote PDF in a WebView by wrapping its address in a docs-viewer URL, using the
 * intent's "url" and "title" extras when present and a built-in dormant-account policy document
 * otherwise. onCreate configures the WebView, installs the webViewClient field, and loads the page
 * only when Utils reports a connection; when there is none, it shows the offline error view. The
 * client's onPageFinished treats a zero content height as a failed render, retries once through
 * the reload counter, and then shows a toast and the same error view. That view's retry button
 * reloads the page once the connection is back.
 */
package com.elsavo.equity.scenes.termsconditions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.fiadvisor.R
import com.elsavo.databinding.ActivityTermsConditionsBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class EQWebViewActivity : AppCompatActivity() {
    companion object {
        private val TAG: String = EQWebViewActivity::class.java.simpleName
        const val URL = "url"
        const val TITLE = "title"
        /**
         * Builds an intent with no extras, so the activity falls back to the built-in document and
         * the dormant-account title.
         */
        fun getEquityTermsAndConditionsIntent(context: Activity): Intent =
            Intent(context, EQWebViewActivity::class.java)

        fun getEquityTermsAndConditionsIntent(
            context: Activity,
            url: String,
            title: String
        ): Intent {
            val intent = Intent(context, EQWebViewActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            return intent
        }

    }

    private val pdfUrl =
        "https://cdn.example/documents/Dormant_Account_Policy.pdf"
    /**
     * Counts empty page finishes since the last reset; a successful render does not clear it, only
     * triggering the error view does.
     */
    private var reload = 0
    // PDFs are rendered through the Google Docs viewer
    private var url: String = viewerUrl(pdfUrl)
    private lateinit var binding: ActivityTermsConditionsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        // A caller-supplied address is wrapped in the viewer just like the default; both the retry
        // listener and the first load use this value, so a retry reloads the same document.
        val pageUrl = intent.getStringExtra(URL)
            ?.let { viewerUrl(it) } ?: url

        // While still offline nothing happens and the error view stays; once connected, the view
        // is hidden, the loader shown and the page loaded again.
        binding.includeViewFullScreen.tvErrorRetry.setOnClickListener {
            if (Utils.isInternetConnected(this)) {
                binding.includeViewFullScreen.root.gone()
                binding.ilLoader.root.visible()
                binding.webView.loadUrl(pageUrl)

            }
        }

        binding.toolbar.tvTitle.text = intent.getStringExtra(TITLE)
            ?: getString(R.string.dormant_account)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.setDomStorageEnabled(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true

        binding.webView.webViewClient = webViewClient

        if (Utils.isInternetConnected(this)) {
            binding.ilLoader.root.visible()
            binding.webView.loadUrl(pageUrl)
        } else {
            showErrorView(getString(R.string.eq_offline), getString(R.string.eq_no_internet))
        }
    }

    /**
     * Uri.encode escapes the whole document address so its own query characters cannot leak into
     * the viewer's query; for example "a.pdf?v=1&x=2" is appended after "url=" as
     * "a.pdf%3Fv%3D1%26x%3D2".
     */
    private fun viewerUrl(documentUrl: String): String =
        "https://docs.google.com/gview?embedded=true&url=${Uri.encode(documentUrl)}"

    /**
     * The offline image and retry button are set only when the title equals the offline string; a
     * null description keeps whatever text the description view already holds.
     */
    private fun showErrorView(title: String, desc: String?) {
        if (title == getString(R.string.eq_offline)) {
            binding.includeViewFullScreen.ivErrorImage.setImageResource(R.drawable.ic_offline)
            binding.includeViewFullScreen.tvErrorRetry.visible()
        }

        binding.includeViewFullScreen.tvErrorTitle.text = title
        desc?.let { binding.includeViewFullScreen.tvErrorDesc.text = it }
        binding.includeViewFullScreen.root.visible()
    }

    private val webViewClient = object : WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The loader is hidden on every finish, including those that lead to a reload, which
            // re-shows it just below.
            binding.ilLoader.root.gone()
            // An empty page means the viewer failed to render; give up on the second empty load
            if (view?.contentHeight == 0 && url?.isNotEmpty() == true) {
                // reload is reset when the error view is shown, so each retry gets one automatic
                // reload before the toast and error view fire again.
                reload += 1
                // Trace: the first empty finish makes reload 1, so the loader reappears and the
                // page reloads; if that load is also empty, reload becomes 2 and the else branch
                // resets it and shows the failure.
                if (reload < 2) {
                    binding.ilLoader.root.visible()
                    view.reload()
                } else if (view.contentHeight == 0) {
                    reload = 0
                    MFUtils.showSuccessToast(
                        view.context,
                        view.context.getString(R.string.eq_unable_pdf)
                    )
                    showErrorView(
                        getString(R.string.eq_offline),
                        getString(R.string.eq_no_internet)
                    )
                }
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceErrorCompat
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
        }


        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {

            return super.shouldOverrideUrlLoading(view, request)
        }
    }

}
