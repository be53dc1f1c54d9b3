/*
 * Shows a server-hosted account closure page in a WebView and lets that page send the user back to
 * the dashboard. onViewCreated hides the toolbar and loader, binds the views, configures the
 * WebView, and then loads the page. The configuration step adds the HTMLOUT JavaScript bridge, a
 * CDSLWebClient and a WebChromeClient. CDSLWebClient shows the loader while a page loads. When the
 * page's scheme, host and port match the server URL, it also writes the access and refresh tokens,
 * as a JSON string, into that page's localStorage. onDestroy removes the bridge and chrome client,
 * and in every case restarts the user session before calling super.
 */
package com.elsavo.equity.scenes.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.MyApplication
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.databinding.ActivityMfPaymentGatewayBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.http.URLS
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.scenes.gone
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.webView.AdvancedWebView
import org.json.JSONObject

class AccountClosureFragment: FragmentX<ActivityMfPaymentGatewayBinding>(ActivityMfPaymentGatewayBinding::inflate) {

    companion object{
        private val TAG: String = AccountClosureFragment::class.java.simpleName
    }

    /**
     * Stays null until onViewCreated assigns it, so every ?. call made before then does nothing.
     */
    private var webView:AdvancedWebView?=null
    private var ilLoader:ConstraintLayout?=null


    /**
     * this function use to initialized webview
     */
    private fun configureWebView(){
        // This is a static switch, so it turns off remote debugging for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        // Page scripts reach PGJavaScriptInterface as window.HTMLOUT, and onDestroy removes the
        // bridge by this same name.
        webView?.addJavascriptInterface(PGJavaScriptInterface(requireActivity()), "HTMLOUT")
        // The token JSON is built once, here, so tokens that change in MFDatastore later are not
        // seen by this client.
        webView?.webViewClient = CDSLWebClient(requireContext(),getAuthTokenJsonObject(),ilLoader)
        webView?.webChromeClient = WebChromeClient()
    }

    /**
     * Drives the loader from page load events and injects tokens into pages whose origin matches
     * the server.
     */
    class CDSLWebClient(private val context: Context,private val token:String,private val loader:ConstraintLayout?):WebViewClient(){

        private fun showHideLoader(showLoader:Boolean) {
            // Loader changes are skipped once Utils.isFinished reports the context as finished.
            if (!Utils.isFinished(context)) {
                if(showLoader) {
                    loader?.show()
                }else{
                    loader?.hide()
                }
            }

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showHideLoader(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showHideLoader(true)
            // hand the auth tokens to pages of our own server through their local storage
            if (isServerOrigin(url)) {
                // This runs on every page start that matches the origin, redirects included; the
                // JSON is placed inside single quotes and the result callback is ignored.
                view?.evaluateJavascript("localStorage.setItem('!@#$','$token');", null)
            }
        }

        /**
         * A page is treated as same-origin only if scheme, host and port all match; for example, a
         * page with an explicit port 8443 fails against a server URL that has no port, because
         * Uri.getPort returns -1 there.
         */
        private fun isServerOrigin(url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            val page = Uri.parse(url)
            val server = Uri.parse(URLS.getServerUrl().toString())
            return page.host != null &&
                    page.scheme.equals(server.scheme, ignoreCase = true) &&
                    page.host.equals(server.host, ignoreCase = true) &&
                    page.port == server.port
        }
    }

    /**
     * Produces {"accessToken":…,"refreshToken":…}; org.json drops a key whose value is null
     * instead of writing null.
     */
    private fun getAuthTokenJsonObject():String{
        val tokens = JSONObject()
        tokens.put("accessToken", MFDatastore.accessToken)
        tokens.put("refreshToken", MFDatastore.refreshToken)
        return tokens.toString()
    }

    /**
     * Load the given url in the webview
     */
    private fun loadWebView(url:String){
        webView?.loadUrl(url)
    }

    class PGJavaScriptInterface(private val activity:Activity) {
        @JavascriptInterface
        fun actionGotoDashboard(status: Boolean){
            activity.startActivity(Intent(activity,FIDashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
            activity.finish()
            // When called after finish, this sets the exit animation for the closing activity.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onDestroy() {
        try {
            if (webView != null) {
                webView?.removeJavascriptInterface("HTMLOUT")
                webView?.webChromeClient = null
            }
        }catch (ex:Throwable){
            CrashlyticsUtils.logHandledException(ex)
        }finally {
            // Because it sits in finally, the session restart and super.onDestroy still run if the
            // cleanup above throws.
            MyApplication.getInstance().startUserSession()
            super.onDestroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(),"Equity_Account_Closure")
        binding.toolbar.gone()
        binding.ilLoader.root.gone()
        // Must be assigned before configureWebView, because CDSLWebClient keeps the loader
        // reference it was given; in the other order it would hold null and never show the loader.
        ilLoader = binding.ilLoader.root
        webView = binding.paymentGatewayWebview
        Utils.initializeWebView(webView)
        configureWebView()
        loadWebView("${URLS.getServerUrl()}content/jsp/investor/equityaccountclosure.jsp?platform=mobile")


    }
}
