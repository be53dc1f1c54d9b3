/*
 * Hosts a web view that loads a page url, with JavaScript and zoom enabled. The url comes from the
 * navigation arguments when present, and otherwise from a fixed default. When a page finishes with
 * zero content height, the same url is reloaded once. Otherwise a script removes the element with
 * role "toolbar" from the page. The web view and the binding exist only between onCreateView and
 * onDestroyView, where the web view is destroyed and both references are cleared.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.elsavo.databinding.FragmentWebviewContainerBinding
import com.elsavo.utils.webView.AdvancedWebView

class MFSebiRegulationWebViewContainerFragment : Fragment() {

    private var _binding: FragmentWebviewContainerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentWebviewContainerBinding get() = _binding!!

    var webView: AdvancedWebView? = null
        private set

    /**
     * Reset in onViewCreated so that each new view gets its own single retry.
     */
    private var blankPageReloaded = false

    /**
     * This belongs to each instance. Instances whose arguments omit pdfurl use this default.
     */
    private var pdfUrl: String = "https://www.sebi.gov.in/legal/circulars/sep-2022/two-factor-authentication-for-transactions-in-units-of-mutual-funds_63557.html"

    /**
     * Replaces the default only when the arguments hold a non-null pdfurl.
     */
    fun getBundleArguments() {
        arguments?.let {
            val args: MFSebiRegulationWebViewContainerFragmentArgs = MFSebiRegulationWebViewContainerFragmentArgs.fromBundle(it)
            args.let { rsa ->
                val url = rsa.pdfurl
                url?.let {
                    pdfUrl = url
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBundleArguments()
        webView = binding.webView
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setSupportZoom(true)
        blankPageReloaded = false
        webView?.loadUrl(pdfUrl)
        webView?.webViewClient = tcWebViewClient
    }

    private val tcWebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A height of zero after finishing means nothing rendered, so the same url is
            // reloaded. This is done only once per view.
            if (view?.contentHeight == 0) {
                // The flag allows only one reload, so a page that stays empty cannot reload in a
                // loop.
                if (url != null && !blankPageReloaded) {
                    blankPageReloaded = true
                    view.loadUrl(url)
                }
            } else
                webView?.let {
                    it.loadUrl(
                        """
                          javascript:(function() { document.querySelector('[role="toolbar"]').remove();})()
                        """.trimIndent()
                    )
                }
        }
    }
}
