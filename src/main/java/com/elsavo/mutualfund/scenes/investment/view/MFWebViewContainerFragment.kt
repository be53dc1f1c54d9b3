/*
 * Shows a document in a WebView. A PDF address comes from the navigation arguments or from a
 * per-instance default, and it is wrapped in a document-viewer URL; one specific page is loaded
 * directly instead. onViewCreated reads the arguments into pdfUrl, sets the toolbar title, enables
 * JavaScript and zoom, loads the page and installs tcWebViewClient. When a page finishes, that
 * client either reloads a page with no content or strips the viewer's toolbar.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebViewClientCompat
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.webView.AdvancedWebView

class MFWebViewContainerFragment : Fragment() {
    /**
     * This is read lazily, and only for the toolbar title; pdfurl is parsed separately from the
     * same bundle.
     */
    val args: MFWebViewContainerFragmentArgs by navArgs()
    /**
     * This is assigned only in onViewCreated, so every use goes through a safe call.
     */
    var webView: AdvancedWebView? = null
        private set

    companion object {
        private const val TAG = "MFWebViewContainerFragment"
        /**
         * This is a document-viewer prefix. The target address is appended URL encoded.
         */
        private val url = "https://docs.google.com/gview?embedded=true&url="
    }

    /**
     * This belongs to each instance. Instances whose arguments omit pdfurl use this default.
     */
    private var pdfUrl = "https://cdn.app.example/documents/terms-condition.pdf"

    /**
     * Uri.encode escapes the whole address, so its own "?" and "&" stay inside the viewer's url
     * parameter. For example, "a.pdf?x=1&y=2" becomes "a.pdf%3Fx%3D1%26y%3D2".
     */
    private fun getPdfUrl(): String {
        return "$url${Uri.encode(pdfUrl)}"
    }

    fun getBundleArguments(){
        arguments?.let { bundle ->
            val safeArgs = MFWebViewContainerFragmentArgs.fromBundle(bundle)
            // A missing or null pdfurl keeps the default rather than clearing it.
            safeArgs.pdfurl?.let {
                pdfUrl = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), TAG)
        getBundleArguments()
        (requireActivity() as? MutualFundMainActivity)?.apply {
            showCustomizedToolbar(
                title = args.title.orEmpty(),
                isBlackStyle = true
            )
        }

        webView = view.findViewById(R.id.web_view)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setSupportZoom(true)

        getPdfUrl()

        // This is an exact string match. Only this address is opened as-is, without the viewer
        // prefix.
        if (pdfUrl == "https://www.sebi.gov.in/legal/circulars/sep-2022/two-factor-authentication-for-transactions-in-units-of-mutual-funds_63557.html") {
            webView?.loadUrl(pdfUrl)
        }else {
            webView?.loadUrl(getPdfUrl())
        }
        webView?.webViewClient = tcWebViewClient

    }

    private val tcWebViewClient = object : WebViewClientCompat() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            /**
             *       In case of - not able to load the Pdf here we are
             *       considering the case as contentHeight == 0...
             *       So in that case we are just reloading the link and not running the javascript.
             */
            if (view != null && view.contentHeight == 0) {
                // This reloads the address that just finished, which for the viewer is the wrapped
                // URL.
                url?.let { view.loadUrl(it) }
            } else {
                // The script removes the first element whose role is toolbar from the loaded page.
                webView?.loadUrl(
                    "javascript:(function() { " +
                            "document.querySelector('[role=\"toolbar\"]').remove();})()"
                )
            }
        }
    }

}
