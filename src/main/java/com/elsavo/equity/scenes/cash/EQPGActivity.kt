/*
 * Shows a payment-gateway page for adding cash. It reads cartId and token from the launching
 * intent, builds the server URL plus "payments/initiate?cartId=" plus cartId, and loads it in a
 * WebView with token headers and a JavaScript bridge named HTMLOUT. PGWebClient toggles the loader
 * through the top-level ilLoader, and sets the top-level isSuccessOrFailureScreen flag when a
 * finished page's URL contains a known result path. Back and toolbar navigation read that flag:
 * before a result page they ask for confirmation before finishing, and on a result page they do
 * nothing. The session timeout is disabled in onCreate and the user session is restarted in
 * onDestroy.
 */
package com.elsavo.equity.scenes.cash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.abstracts.BaseActivity
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.http.URLS
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.investment.EASY_MANDATE_SUCCESS_FAILURE_URL
import com.elsavo.mutualfund.scenes.investment.ENACH_SUCCESS_FAILURE_URL
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.upi.UPIIntentFlowResultInterface
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.webView.AdvancedWebView
import com.elsavo.utils.webView.WebViewCommonDelegation
import com.elsavo.utils.webView.WebViewCommonDelegationImpl
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference

class EQPGActivity : BaseActivity(), UPIIntentFlowResultInterface, WebViewCommonDelegation {

    private val webViewDelegation: WebViewCommonDelegationImpl = WebViewCommonDelegationImpl()

    companion object {
        val TAG: String = EQPGActivity::class.java.simpleName

        // The extra keys "cartId" and "token" must match the keys read in getValues.
        fun getIntent(context: Activity, cartId: String, token: String): Intent {
            val intent = Intent(context, EQPGActivity::class.java).apply {
                putExtra("cartId", cartId)
                putExtra("token", token)
            }
            return intent
        }
    }

    private var cartId = ""
    private var token = ""

    private var mWebView: AdvancedWebView? = null
    private var toolBar: Toolbar? = null

    /**
     * This nested class holds no reference to the activity, so it shares the loader and result
     * flag with it through the top-level variables at the end of the file.
     */
    class PGWebClient(private val context: Context): WebViewClient() {

        private fun showHideLoader(showLoader: Boolean) {
            // Skipped if Utils.isFinished reports the context as finished, or if the weak
            // reference has already been cleared.
            if (!Utils.isFinished(context)) {
                ilLoader?.get()?.let { if (showLoader) it.show() else it.hide() }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            // Returning false lets the WebView load the URL itself; the loader is shown for that
            // navigation.
            showHideLoader(true)
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            url?.apply {
                // The check is a substring match, so a URL such as
                // ".../payments/payment-status?id=7" sets the flag.
                if (contains(NETBANKING_PAYMENT_SUCCESS_FAILURE_URL) ||
                    contains(EASY_MANDATE_SUCCESS_FAILURE_URL) ||
                    contains(NEFT_RTGS_SUCCESS_FAILURE_URL) ||
                    contains(ENACH_SUCCESS_FAILURE_URL) || contains(UPI_SUCCESS_FAILURE_URL)
                ) isSuccessOrFailureScreen =
                    true
            }
            showHideLoader(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showHideLoader(true)
            // Each new page clears the flag, so a result page counts only once it has finished
            // loading, and leaving it re-enables the confirmation prompt.
            isSuccessOrFailureScreen = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EquityAnalytics.trackScreen(this, "EQPGActivity")
        MyApplication.getInstance().analyticsManager.logEvent("EN_add_cash_cta")
        // Timeout stays disabled for the whole payment; onDestroy restarts the session in its
        // finally block.
        Utils.disableSessionTimeout()
        setContentView(R.layout.activity_mf_payment_gateway)

        mWebView = findViewById(R.id.payment_gateway_webview)
        // A weak reference, so the top-level holder doesn't keep this layout alive after the
        // activity is destroyed.
        ilLoader = WeakReference(findViewById<ConstraintLayout>(R.id.il_loader))
        toolBar = findViewById(R.id.toolbar)

        // Order matters: getValues must run first because configureWebView needs the token for
        // headers and getURL needs cartId.
        getValues()
        setToolbar()
        Utils.initializeWebView(mWebView)
        configureWebView()
        loadWebView(getURL())
    }

    private fun setToolbar() {
        toolBar?.setNavigationIcon(R.drawable.ic_back_mf)
        setSupportActionBar(toolBar)
        toolBar?.setNavigationOnClickListener { showDialogBasedOnCondition() }
        toolBar?.title = getString(R.string.eq_add_cash)
    }

    private fun configureWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        mWebView?.apply {
            addJavascriptInterface(
                PGJavaScriptInterface(
                    this@EQPGActivity,
                    supportFragmentManager
                ), "HTMLOUT"
            )
            webViewClient = PGWebClient(this@EQPGActivity)
            webChromeClient = WebChromeClient()
            // The token given to the headers is the one read from the intent, or "" if the extra
            // was missing.
            httpHeaders = getTokenHttpHeaders(this@EQPGActivity, token)
        }
    }

    private fun getValues() {
        // A missing extra becomes "", so the URL then ends with "cartId=" and nothing after it.
        cartId = intent?.getStringExtra("cartId") ?: ""
        token = intent?.getStringExtra("token") ?: ""
    }


    /**
     * No separator is added: with cartId "C1" the result is the server URL followed directly by
     * "payments/initiate?cartId=C1".
     */
    private fun getURL() = URLS.getServerUrl() + paymentWebUrl + cartId

    private fun loadWebView(url: String) {
        mWebView?.loadUrl(url)
    }

    override fun onDestroy() {
        // Any throwable from cleanup is only printed; the finally block still restarts the user
        // session and calls super.
        try {
            if (!Utils.isFinished(this)) {
                ilLoader?.get()?.hide()
            }
            mWebView?.apply {
                removeJavascriptInterface("HTMLOUT")
                webChromeClient = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            MyApplication.getInstance().startUserSession()
            super.onDestroy()
        }
    }

    /**
     * super is not called, so back never finishes the activity directly; only AGREE in the
     * confirmation sheet does.
     */
    override fun onBackPressed() = showDialogBasedOnCondition()

    private fun showDialogBasedOnCondition() {
        try {
            // On a recognised result page this shows nothing, so back and the toolbar arrow have
            // no effect there.
            if (!isSuccessOrFailureScreen) {
                showConfirmationDialog(R.string.mf_transaction_progress_error)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun showConfirmationDialog(message: Int) {
        // The check on TAG stops repeated back presses from stacking several sheets.
        if (!MFUtils.isBottomSheetAdded(supportFragmentManager, TAG)) {
            val dialog = MFConfirmationBottomSheet.newInstance(
                R.string.mf_transaction_in_progress,
                message,
                R.string.mf_yes,
                R.string.mf_no
            )
            dialog.setCallback {
                when (it) {
                    // Only AGREE finishes the activity; any other status leaves the user on the
                    // payment page.
                    DialogConfirmationStatus.AGREE -> finish()
                    else -> {}
                }
            }
            dialog.show(supportFragmentManager, TAG)
        }
    }

    override fun upiTransactionResult(statusUrl: String?) {
        // All cookies are removed before the status URL loads; if statusUrl is null, cookies are
        // still cleared but nothing loads.
        CookieSyncManager.createInstance(this)

        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        statusUrl?.let { mWebView?.loadUrl(it) }
    }

    override fun getCustomHttpHeaders(context: Context) =
        webViewDelegation.getCustomHttpHeaders(context)

    fun getTokenHttpHeaders(context: Context, token: String) =
        webViewDelegation.getTokenHttpHeaders(context, token)

    fun onPageStarted(url: String?, favicon: Bitmap?) {
    }

    fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
    }

    fun onPageFinished(url: String?) {
    }

    fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
    }

    fun onExternalPageRequest(url: String?) {
    }
}

/**
 * onPageFinished matches these paths as substrings of finished URLs to detect result pages.
 */
val NEFT_RTGS_SUCCESS_FAILURE_URL = "payments/neft-request"
val NETBANKING_PAYMENT_SUCCESS_FAILURE_URL = "payments/tpsl/from-gateway"
val UPI_SUCCESS_FAILURE_URL = "payments/payment-status"
val paymentWebUrl = "payments/initiate?cartId="


/**
 * Top-level state shared by every EQPGActivity and PGWebClient instance in the process.
 */
private var ilLoader: WeakReference<ConstraintLayout>? = null
/**
 * Not reset in onCreate, so a new activity keeps the previous value until its first onPageStarted
 * clears it.
 */
var isSuccessOrFailureScreen: Boolean = false
