/*
 * Hosts the IPO web pages in a WebView for the signed-in user and returns an IPO status to the
 * caller. onCreate stores the layout's loader in a file-level variable that IPOWebClient uses as a
 * fallback. It then configures the WebView with a script bridge named "HTMLOUT", a web client and
 * a chrome client, and loads a URL built from the server URL and the user code. For file uploads,
 * the chrome client stores the page's callback on the activity and launches a content picker, and
 * the registered result handler answers that callback. The web client shows the loader when a
 * same-origin page starts loading and hides it when loading finishes. Links to other origins are
 * sent to an external app.
 */
package com.elsavo.equity.scenes.ipo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.fiadvisor.R
import com.elsavo.abstracts.BaseActivity
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.http.URLS
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.elsavo.utils.webView.AdvancedWebView

/**
 * Holds the loader of the most recently created EQIPOActivity. IPOWebClient falls back to it when
 * its context is not an Activity.
 */
internal var loader: ConstraintLayout? = null

class EQIPOActivity : BaseActivity() {

    private var mWebView: AdvancedWebView? = null
    /**
     * The pending file-chooser callback, set by IPOChromClient and answered by the result handler
     * below.
     */
    var filePath: ValueCallback<Array<Uri>>? = null
    private var toolBar: Toolbar? = null
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the STARTED state.
     */
    val startContentActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode ==
            Activity.RESULT_CANCELED
        ) {
            // A cancelled picker answers the page with null, which ends its pending file request.
            filePath?.onReceiveValue(null)
        } else if (it.resultCode ==
            Activity.RESULT_OK
        ) {
            // Result codes other than OK and CANCELED are ignored.
            if (filePath != null) {
                filePath?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(it.resultCode, it.data)
                )
                // Cleared after delivery so a later result cannot reach a callback that was
                // already answered.
                filePath = null
            }
        }
    }

    class IPOChromClient(val activity : EQIPOActivity) : WebChromeClient() {

        fun contentIntent(): Intent {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // Any MIME type is allowed. CATEGORY_OPENABLE limits choices to URIs that can be
            // opened as streams.
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            return intent
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            activity.filePath = filePathCallback
            activity.startContentActivityForResult.launch(contentIntent())
            // Returning true tells the WebView the app handles the chooser and will invoke
            // filePathCallback itself.
            return true
        }
    }


    class IPOWebClient(private val context: Context) : WebViewClientCompat() {

        private fun showHideLoader(showLoader: Boolean) {
            if (!Utils.isFinished(context)) {
                // The loader in the context activity's own layout is preferred, and the shared
                // variable is used only when that lookup yields null.
                val ownLoader =
                    (context as? Activity)?.findViewById<ConstraintLayout>(R.id.il_loader) ?: loader
                if (showLoader) {
                    ownLoader?.show()
                } else {
                    ownLoader?.hide()
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            showHideLoader(false)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showHideLoader(true)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceErrorCompat
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // Pages from another origin open outside this WebView and its script bridge.
            val target = request.url
            val server = Uri.parse(URLS.getServerUrl())
            if (target.scheme != server.scheme || !target.host.equals(server.host, ignoreCase = true) || target.port != server.port) {
                try {
                    // NEW_TASK lets the launch work from a non-Activity context. If no app handles
                    // the link, nothing opens, but the WebView still does not load it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
            showHideLoader(true)
            // Returning false lets the WebView load the same-origin URL itself.
            return false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        // Page scripts can reach IPoJavaScriptInterface as window.HTMLOUT. Together with the
        // origin check above, this confines the bridge to pages from the server's origin.
        mWebView?.addJavascriptInterface(IPoJavaScriptInterface(this,supportFragmentManager),"HTMLOUT")
        mWebView?.webViewClient = IPOWebClient(this)
        mWebView?.webChromeClient = IPOChromClient(this)
    }

    private fun getURL(): String {
        // The user code is appended unencoded as the last query parameter, for example
        // ...prcsMthd=redirect&platform=mobile&ucode=U123.
        return URLS.getServerUrl() + "content/jsp/IPO/IPOIssues.do?prcsMthd=redirect&platform=mobile&ucode=" + Preferences.preference.usercode
    }

    private fun loadWebView(link: String) {
        mWebView?.loadUrl(link)
    }

    private fun setToolbar() {
        toolBar?.setNavigationIcon(R.drawable.ic_back_mf)
        setSupportActionBar(toolBar)
        toolBar?.setNavigationOnClickListener { finish() }

    }

    fun gotoEntryScreen(isIPOSuccess: Boolean) {
        val intent = Intent()
        // The caller reads the boolean under IPO_STATUS. The result code is RESULT_OK whether or
        // not the IPO succeeded.
        intent.putExtra(IPO_STATUS, isIPOSuccess)
        setResult(RESULT_OK, intent)
        finish()
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.disableSessionTimeout()
        setContentView(R.layout.ipo_activity)
        mWebView = findViewById(R.id.ipo_webview_activity)
        // Overwrites the shared loader, so it always points at the newest instance's view.
        loader = findViewById(R.id.il_loader)
        toolBar = findViewById(R.id.toolbar)
        setToolbar()
        Utils.initializeWebView(mWebView)
        // configureWebView runs after Utils.initializeWebView, so the clients and bridge it
        // assigns are the ones in place when the first URL loads.
        configureWebView()
        val url = getURL()
        loadWebView(url)
    }

    override fun onDestroy() {
        // The reference check clears the shared loader only if it is still this activity's own,
        // leaving a newer instance's loader in place.
        if (loader === findViewById<ConstraintLayout>(R.id.il_loader)) {
            loader = null
        }
        super.onDestroy()
    }

    companion object {
        val TAG = "EQIPOActivity"
        const val IPO_STATUS = "ipostatus"
    }
}
