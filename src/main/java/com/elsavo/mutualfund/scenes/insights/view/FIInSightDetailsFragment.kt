/*
 * Shows one web page inside a fragment, taking its address from the navigation arguments.
 * onViewCreated finds the views, records the screen in analytics, hides the back button and title,
 * and reads the address. If there is an address, it sets up the web view and loads the page.
 * onDestroyView destroys the web view and clears every view reference, so none of them outlives
 * the fragment's view.
 */
package com.elsavo.mutualfund.scenes.insights.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.webkit.WebViewClientCompat
import com.fiadvisor.R
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.scenes.gone
import com.elsavo.utils.webView.AdvancedWebView

class FIInSightDetailsFragment : Fragment() {
    private var webView: AdvancedWebView? = null
    private var url: String? = null
    /**
     * Used as the screen name passed to analytics.
     */
    private val tagName = FIInSightDetailsFragment::class.java.simpleName
    private var inSightsBackButton: ImageView? = null
    private var inSightsTitle: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_insight_details, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView = view.findViewById(R.id.insights_web_view)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        inSightsBackButton = view.findViewById(R.id.insights_back_button)
        inSightsTitle = view.findViewById(R.id.insights_text)
        inSightsBackButton?.gone()
        inSightsTitle?.gone()
        // If there are no arguments, or the argument holds no string, url stays null and no page
        // is loaded.
        arguments?.let {
            FIInSightDetailsFragmentArgs.fromBundle(it).inSightValue?.let { inSight ->
                url = inSight
            }
        }
        url?.let {
            initWebView(it)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Releases the web view's resources before the reference is dropped.
        webView?.destroy()
        webView = null
        inSightsBackButton = null
        inSightsTitle = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url : String) {
        // JavaScript and zoom are set before loadUrl, so the first page load already uses them.
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setSupportZoom(true)
        webView?.loadUrl(url)
        webView?.setWebViewClient(tcWebViewClient)
    }

    /**
     * Only forwards onPageFinished to the base client and adds no behaviour of its own.
     */
    private val tcWebViewClient: WebViewClientCompat = object : WebViewClientCompat() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

}
