/*
 * Hosts a payment gateway page in a web view and turns the user's exit from it into a result for
 * the launching screen. startActivity packs a cart id, a payment type code and a token into the
 * intent, and onCreate reads them, builds the gateway URL and loads it with token headers.
 * PGWebClient is a nested class with no reference to the activity, so it reaches the loader and
 * the isSuccessOrFailureScreen flag only through file-level variables. It clears the flag on each
 * page start and sets it when a finished URL matches a result path, and back navigation reads that
 * flag with paymentFor to decide how to leave.
 */
package com.elsavo.mutualfund.scenes.investment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat

import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.abstracts.BaseActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.http.URLS
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.upi.UPIIntentFlowResultInterface
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.webView.AdvancedWebView
import com.elsavo.utils.webView.WebViewCommonDelegation
import com.elsavo.utils.webView.WebViewCommonDelegationImpl
import java.lang.ref.WeakReference

/**
 * Path and query prefix that getURL puts between the server URL and the cart id.
 */
val paymentWebUrl = "payments/initiate?cartId="
/**
 * Top-level, so every instance shares it and it holds whatever the most recent getValues read, or
 * 0 when the extra is missing.
 */
private var paymentFor = 0

/**
 * Lets the nested PGWebClient show and hide the loader layout without keeping the view strongly
 * reachable once the activity is gone.
 */
private var ilLoader: WeakReference<ConstraintLayout>? = null

/**
 * True only from the finish of a page whose URL contains one of the result paths until the next
 * page starts, so it always describes the latest navigation.
 */
var isSuccessOrFailureScreen: Boolean = false

/**
 * Comes from the PAYMENT_STATUS extra, false when absent, and is handed back by gotoEntryScreen
 * when paymentFor is 106.
 */
private var isEnachPaymnetSuccess: Boolean = false

class MFPGActivity : BaseActivity(), UPIIntentFlowResultInterface, WebViewCommonDelegation by WebViewCommonDelegationImpl() {

    private var mWebView: AdvancedWebView? = null
    private var toolBar: Toolbar? = null
    private var cartId = ""
    private var token: String = ""
    private var tagName = MFPGActivity::class.java.simpleName

    /**
     * Clears the repository state through clearOnLogout before opening the dashboard; this
     * activity is not finished here.
     */
    fun gotoDashBoard() {
        MFInjection.getMFRepository().clearOnLogout()
        val intent = Intent(this@MFPGActivity, FIDashboardActivity::class.java)
        startActivity(intent)
    }

    /**
     * Returns RESULT_OK with only the boolean under PAYMENT_STATUS, unlike setResultAndFinish,
     * which returns three string extras.
     */
    fun gotoEntryScreen(isPaymentSuccess: Boolean) {
        val intent = Intent()
        intent.putExtra(PAYMENT_STATUS, isPaymentSuccess)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     *  Web view client implementation class
     *
     */
    class PGWebClient(private val context: Context) : WebViewClientCompat() {

        /**
         * Shows the loader, then returns false so the web view loads the requested URL itself
         * instead of the app handling it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            showHideLoader(true)
            return false
        }

        /**
         * Only touches the loader while the context is not finished, and does nothing if the weak
         * reference has already been cleared.
         */
        private fun showHideLoader(show: Boolean) {
            if (!Utils.isFinished(context)) {
                ilLoader?.get()?.let { if (show) it.show() else it.hide() }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (url != null) {
                // Mark when the gateway lands on a success or failure page
                if (url.contains(NETBANKING_PAYMENT_SUCCESS_FAILURE_URL) ||
                        url.contains(EASY_MANDATE_SUCCESS_FAILURE_URL) ||
                        url.contains(NEFT_RTGS_SUCCESS_FAILURE_URL) ||
                        url.contains(ENACH_SUCCESS_FAILURE_URL) ||
                        url.contains(UPI_SUCCESS_FAILURE_URL)
                ) {
                    // For example, a finished URL ending in payments/payment-status matches
                    // UPI_SUCCESS_FAILURE_URL and sets the flag. Back navigation then skips the
                    // in-progress dialog.
                    isSuccessOrFailureScreen = true
                }

                view?.evaluateJavascript(
                        "javascript:window.localStorage.getItem('ACCESS_TOKEN');"
                ) { }
            }
            showHideLoader(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Clears the flag on every page start, so a result page seen earlier in the session no
            // longer counts once the gateway navigates on.
            super.onPageStarted(view, url, favicon)
            showHideLoader(true)
            isSuccessOrFailureScreen = false
        }

        /**
         * Picks the message from the primary SSL error and appends the continue-anyway text. For
         * example, SSL_EXPIRED gives the expired-certificate text followed by that suffix.
         * Unlisted codes and a null error keep the generic SSL message.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            val builder = AlertDialog.Builder(context)
            var message = context.getString(R.string.mf_ssl_error)
            when (error?.primaryError) {
                SslError.SSL_UNTRUSTED -> message = context.getString(R.string.mf_ssl_error)
                SslError.SSL_EXPIRED -> message = context.getString(R.string.mf_certificate_expired)
                SslError.SSL_IDMISMATCH -> message = context.getString(R.string.mf_certificate_mismatch)
                SslError.SSL_NOTYETVALID -> message =
                        context.getString(R.string.mf_certificate_not_valid)
            }
            message = StringBuilder(message).append(context.getString(R.string.mf_continue_anyway)).toString()
            builder.setTitle(context.getString(R.string.mf_ssl_error))
            builder.setMessage(message)
            val positiveButtonClickListener =
                    DialogInterface.OnClickListener { dialog, which -> handler.cancel() }
            val negativeButtonClickListener =
                    DialogInterface.OnClickListener { dialog, which -> handler.cancel() }
            builder.setPositiveButton(context.getString(R.string.continue_), positiveButtonClickListener)
            builder.setNegativeButton(
                    context.getString(R.string.cancel_title_case),
                    negativeButtonClickListener
            )
            val dialog = builder.create()
            dialog.show()
        }

        override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceErrorCompat
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    /**
     * WEBVIEW configuration
     */
    private fun configureWebView() {
        // Disable to prevent data on web
        WebView.setWebContentsDebuggingEnabled(false)

        // expose the JavaScript bridge to the payment page
        mWebView?.addJavascriptInterface(com.elsavo.equity.scenes.cash.PGJavaScriptInterface(this,supportFragmentManager), "HTMLOUT")

        // Set a custom WebViewClient
        mWebView?.webViewClient = PGWebClient(this)

        // Set a WebChromeClient for additional features like handling console messages
        mWebView?.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return true
            }
        }
        // Builds the request headers from the token read in getValues, so configureWebView must
        // run after getValues.
        mWebView?.httpHeaders =
                WebViewCommonDelegationImpl().getTokenHttpHeaders(
                        this@MFPGActivity,
                        token
                )
    }

    /**
     *  This function will load the web url in the web view
     */
    private fun loadWebView(url: String) {
        mWebView?.loadUrl(url)
    }

    /**
     *  This function will return the payment gateway url for the cart
     */
    private fun getURL(): String {
        // For a cart id of C1 this gives the server URL followed by payments/initiate?cartId=C1.
        // An empty cart id leaves the query value empty.
        return URLS.getServerUrl() + paymentWebUrl + cartId
    }

    /**
     *  This function will set the values
     */
    private fun getValues() {
        // Each missing extra falls back to an empty string, 0 or false, so none of these fields is
        // ever null.
        cartId = this.intent?.getStringExtra(CARTID).orEmpty()
        paymentFor = this.intent?.getIntExtra(PAYMENT_FOR_KEY, 0) ?: 0
        token = this.intent?.getStringExtra(TOKEN).orEmpty()
        isEnachPaymnetSuccess = this.intent?.getBooleanExtra(PAYMENT_STATUS, false) ?: false
    }

    /**
     *
     *  This function will set the toolbar and will trigger the click fucntion of it
     */
    private fun setToolbar() {
        toolBar?.setNavigationIcon(R.drawable.ic_back_mf)
        setSupportActionBar(toolBar)
        toolBar?.setNavigationOnClickListener { showDialogBasedOnCondition() }
    }

    private fun showDialogBasedOnCondition() {
        try {
            // The branches are checked in order. For example, with paymentFor 105 and no result
            // page yet, the user sees the in-progress dialog. Code 106 returns a result only on a
            // result page; any other combination, including 106 before a result page, simply
            // finishes. Exceptions are logged rather than rethrown, so a failure leaves the user
            // on the page.
            if (105 == paymentFor && !isSuccessOrFailureScreen) {
                showConfirmationDialog(R.string.mf_transaction_in_progress_desc)
            } else if (107 == paymentFor && !isSuccessOrFailureScreen) {
                showConfirmationDialog(R.string.mf_transaction_progress_error)
            } else if (106 == paymentFor && isSuccessOrFailureScreen) {
                gotoEntryScreen(isEnachPaymnetSuccess)
            } else if (108 == paymentFor && !isSuccessOrFailureScreen) {
                showConfirmationDialog(R.string.mf_transaction_progress_error)
            } else {
                finish()
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    /**
     * The tag check lets at most one confirmation sheet exist, so repeated back presses don't
     * stack sheets.
     */
    private fun showConfirmationDialog(@StringRes description: Int) {
        val supportFragmentManager = supportFragmentManager
        // adding the flag to prevent  showing more then 1 Bottom sheet in activity
        if (!MFUtils.isBottomSheetAdded(supportFragmentManager, tagName)) {
            val singleActionBottomSheet = MFConfirmationBottomSheet.newInstance(
                    R.string.mf_transaction_in_progress,
                    description,
                    R.string.mf_yes,
                    R.string.mf_no
            )
            // Only AGREE finishes the activity without setting a result; any other status keeps
            // the payment page open.
            singleActionBottomSheet.setCallback { status: DialogConfirmationStatus ->
                if (status == DialogConfirmationStatus.AGREE) {
                    finish()
                }
            }
            singleActionBottomSheet.show(supportFragmentManager, tagName)
        }
    }

    fun onPageStarted(url: String?, favicon: Bitmap?) {
    }

    fun onPageFinished(url: String?) {
    }

    fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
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

    companion object {
        val TAG: String = MFPGActivity::class.java.simpleName
        private const val CARTID = "cartId"
        private const val PAYMENT_FOR_KEY = "paymentFor"
        private const val TOKEN = "token"
        const val REQUEST_CODE_ENACH = 100
        const val DEBIT_MANDATE_SUCCESS = "success"
        const val DEBIT_MANDATE_FAILURE = "failed"
        const val DEBIT_MANDATE_PENDING = "pending"
        const val KEY_PAYMENT_STATUS = "paymentStatus"
        const val KEY_FLOW_TYPE = "flowType"
        const val KEY_PAY_INFO = "payInfo"
        const val PAYMENT_STATUS = "paymentSuccess"

        /**
         * Launches for a result, so the caller receives whatever gotoEntryScreen or
         * setResultAndFinish puts in the result intent under the given request code.
         */
        fun startActivity(context: Activity, cartId: String, paymentFor: Int, token: String, requestCode: Int) {
            val intent = Intent(context, MFPGActivity::class.java)
            intent.putExtra(CARTID, cartId)
            intent.putExtra(PAYMENT_FOR_KEY, paymentFor)
            intent.putExtra(TOKEN, token)
            context.startActivityForResult(intent, requestCode)
        }

    }

    /**
     *  on create of the activity this will be the first function
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with startUserSession in onDestroy, so the session timeout stays off only while
        // this screen exists.
        Utils.disableSessionTimeout()
        setContentView(R.layout.activity_mf_payment_gateway)

        // mWebView
        mWebView = findViewById(R.id.payment_gateway_webview)

        // loader
        ilLoader = WeakReference(findViewById<ConstraintLayout>(R.id.il_loader))
        toolBar = findViewById(R.id.toolbar)
        // Must run before the URL and headers are built later in onCreate, because getURL reads
        // cartId and configureWebView reads token.
        getValues()
        // set the toolbar
        setToolbar()
        // Only code 106 changes the toolbar title; every other code keeps the layout's default
        // title.
        if (paymentFor == 106) {
            toolBar?.setTitle(R.string.mandate)
        }

        // web view initialization
        Utils.initializeWebView(mWebView)
        // set required properties for web view
        configureWebView()
        // load the web url in web view
        loadWebView(getURL())
    }

    /**
     * if user try to go back from the web view
     */
    override fun onBackPressed() {
        // The system back action is replaced by the same decision logic as the toolbar arrow, so
        // back never leaves directly without passing through showDialogBasedOnCondition.
        showDialogBasedOnCondition()
    }

    /**
     * This function is used to destroy the current PG session
     */
    override fun onDestroy() {
        // Cleanup errors are only printed. The finally block still restarts the user session and
        // calls super, so the session timeout comes back even if the cleanup throws.
        try {
            if (!Utils.isFinished(this)) {
                ilLoader?.get()?.hide()
            }
            mWebView?.removeJavascriptInterface("HTMLOUT")

            if (null != mWebView) {
                mWebView?.webChromeClient = null
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        } finally {
            MyApplication.getInstance().startUserSession()
            super.onDestroy()
        }
    }

    override fun upiTransactionResult(statusUrl: String?) {

        // Clears all web view cookies before loading the status URL returned from the UPI flow; a
        // null status URL clears cookies and loads nothing.
        CookieSyncManager.createInstance(this)
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()

        if (statusUrl != null) {
            mWebView?.loadUrl(statusUrl)
        }
    }

    /**
     * Returns status, flow type and pay info as strings under the KEY_ constants, then finishes.
     */
    fun setResultAndFinish(status: String, flowType: String, payInfo: String) {
        val intent = Intent()
        intent.putExtra(KEY_PAYMENT_STATUS, status)
        intent.putExtra(KEY_FLOW_TYPE, flowType)
        intent.putExtra(KEY_PAY_INFO, payInfo)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}

/**
 * Substrings matched by PGWebClient.onPageFinished with contains, so a match anywhere in the URL,
 * query included, marks a result page.
 */
val NETBANKING_PAYMENT_SUCCESS_FAILURE_URL = "payments/tpsl/from-gateway"
val ENACH_SUCCESS_FAILURE_URL = "payments/tspl/enach-return"
val EASY_MANDATE_SUCCESS_FAILURE_URL = "payments/mandate-request"
val NEFT_RTGS_SUCCESS_FAILURE_URL = "payments/neft-request"
val UPI_SUCCESS_FAILURE_URL = "payments/payment-status"
