/*
 * Hosts a full-screen WebView that loads the server's CDSL pledge or TPIN page and returns the
 * page's final status to the caller as an activity result. Callers build the launch intent with
 * getCDSLIntent. onCreate reads the extras, picks the storage key and URL path for the type, and
 * then attaches a CDSLWebClient and the HTMLOUT bridge before loading. When the page reports a
 * status through the bridge, setCDSLResult hands the string back and closes the screen.
 */
package com.elsavo.equity.scenes.pledge.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.webkit.WebViewClientCompat
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.abstracts.BaseActivity
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.http.URLS
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.webView.AdvancedWebView
import org.json.JSONObject

class EQCDSLActivity : BaseActivity() {

    companion object {
        val TAG: String = EQCDSLActivity::class.java.simpleName
        const val FORM_DATA = "formData"
        /**
         * Kept in the companion because CDSLWebClient reads it when a page starts. Only
         * getCDSLFormDataKey sets it, so it holds the key chosen by the most recently created
         * screen.
         */
        var KEY_FORM_DATA: String = ""
            private set
        private var cdslWebUrl: String = ""
        const val CDSL_STATUS = "CDSLSuccess"
        const val KEY_PLATFORM_TYPE = "platform.type"
        const val KEY_TYPE = "type"
        /**
         * Used verbatim as the localStorage key for the token JSON built by
         * getAuthTokenJsonObject.
         */
        const val KEY_TOKEN = "!@#$"
        const val KEY_PLEDGE_FORM_DATA = "pledge.form.data"
        const val KEY_TPIN_FORM_DATA = "tpin.form.data"
        const val URL_TPIN = "equity/initiate-cdsl?type=tpin-process"
        const val URL_PLEDGE = "equity/initiate-cdsl"
        fun getCDSLIntent(context: Activity, formData: String, type: String): Intent {
            val intent = Intent(context, EQCDSLActivity::class.java)
            intent.putExtra(FORM_DATA, formData)
            intent.putExtra(KEY_TYPE, type)
            return intent
        }
    }

    private var mWebView: AdvancedWebView? = null
    private var ilLoader: ConstraintLayout? = null
    private var toolbar: Toolbar? = null
    private var formData: String = ""
    private var cdslType: String = ""

    private fun configureWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        mWebView?.addJavascriptInterface(PGJavaScriptInterface(this), "HTMLOUT")
        // The client captures formData and the token JSON at this point, so getValues must run
        // first. Tokens refreshed later in the session are not seen by this client.
        mWebView?.webViewClient = CDSLWebClient(this, formData, getAuthTokenJsonObject(), ilLoader)
        mWebView?.webChromeClient = WebChromeClient()
    }

    /**
     * Yields a JSON object string holding both tokens from MFDatastore, e.g.
     * {"accessToken":"a","refreshToken":"r"}.
     */
    private fun getAuthTokenJsonObject(): String {
        val authTokenObject = JSONObject()
        authTokenObject.put("accessToken", MFDatastore.accessToken)
        authTokenObject.put("refreshToken", MFDatastore.refreshToken)
        return authTokenObject.toString()
    }

    private fun getCDSLFormDataKey() {
        // Only "tpin" and "pledge" are handled. Any other type leaves KEY_FORM_DATA and cdslWebUrl
        // as an earlier launch or their initializers left them.
        when (cdslType) {
            "tpin" -> {
                KEY_FORM_DATA = KEY_TPIN_FORM_DATA
                cdslWebUrl = URL_TPIN
            }
            "pledge" -> {
                KEY_FORM_DATA = KEY_PLEDGE_FORM_DATA
                cdslWebUrl = URL_PLEDGE
            }
        }
    }

    private fun getURL(): String {
        // Appends the path directly with no separator added, e.g. for "pledge" the server URL
        // followed by equity/initiate-cdsl.
        return URLS.getServerUrl() + cdslWebUrl
    }

    private fun getValues() {
        formData = intent?.getStringExtra(FORM_DATA).orEmpty()
        cdslType = intent?.getStringExtra(KEY_TYPE).orEmpty()
        getCDSLFormDataKey()
    }

    private fun loadWebView(url: String) {
        mWebView?.loadUrl(url)
    }

    private fun setToolbar() {
        toolbar?.setNavigationIcon(R.drawable.ic_back_mf)
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener {
            finish()
        }
        toolbar?.title = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session timeout stays off for the whole WebView flow. onDestroy restarts the user
        // session in its finally block.
        Utils.disableSessionTimeout()
        setContentView(R.layout.activity_mf_payment_gateway)
        mWebView = findViewById(R.id.payment_gateway_webview)
        ilLoader = findViewById(R.id.il_loader)
        toolbar = findViewById(R.id.toolbar)
        setToolbar()
        // Must precede configureWebView and getURL, which read formData, KEY_FORM_DATA and
        // cdslWebUrl.
        getValues()
        Utils.initializeWebView(mWebView)
        configureWebView()
        loadWebView(getURL())
    }

    override fun onDestroy() {
        try {
            mWebView?.removeJavascriptInterface("HTMLOUT")
            mWebView?.webChromeClient = null
        } catch (e: Throwable) {
            CrashlyticsUtils.logHandledException(e)
        } finally {
            MyApplication.getInstance().startUserSession()
            super.onDestroy()
        }
    }


    /**
     * Reached from PGJavaScriptInterface with the page's status string. The result code is
     * RESULT_OK whatever the string contains, so callers must read the CDSL_STATUS extra to learn
     * the outcome.
     */
    fun setCDSLResult(responseData: String) {
        val data = Intent()
        data.putExtra(CDSL_STATUS, responseData)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    class CDSLWebClient(
        private val context: Context,
        private val formData: String,
        private val token: String,
        private val loader: ConstraintLayout?
    ) : WebViewClientCompat() {

        /**
         * Leaves the loader untouched once Utils.isFinished reports the context as finished.
         */
        private fun showHideLoader(showLoader: Boolean) {
            if (!Utils.isFinished(context)) {
                if (showLoader) loader?.show() else loader?.hide()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showHideLoader(false)
        }

        /**
         * Scheme and host are compared case-insensitively and the port exactly. Uri.getPort gives
         * -1 when no port is written, so a page at host:443 does not match a server URL without a
         * port. An empty URL, or a server URL with no host, gives false.
         */
        private fun isServerPage(url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            val page = Uri.parse(url)
            val server = Uri.parse(URLS.getServerUrl())
            val serverHost = server.host ?: return false
            return page.scheme.equals(server.scheme, true) &&
                    serverHost.equals(page.host, true) &&
                    page.port == server.port
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showHideLoader(true)
            // The platform type is written on every page, including pages outside the configured
            // server.
            view?.evaluateJavascript("localStorage.setItem('$KEY_PLATFORM_TYPE','android');", null)
            if (isServerPage(url)) {
                // JSONObject.quote turns the value into an escaped, quoted string literal, e.g.
                // {"a":1} becomes "{\"a\":1}", so quotes inside the data cannot end the JavaScript
                // literal.
                view?.evaluateJavascript(
                    "localStorage.setItem('$KEY_FORM_DATA',${JSONObject.quote(formData)});",
                    null
                )
                view?.evaluateJavascript(
                    "localStorage.setItem('$KEY_TOKEN',${JSONObject.quote(token)});",
                    null
                )
            }
        }
    }
}
