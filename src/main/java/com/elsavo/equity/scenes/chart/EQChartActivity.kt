/*
 * Shows a live equity chart web page in a WebView and lets the user turn the chart into a buy or
 * sell request for the calling screen. Callers start it through a getIntent overload, and onCreate
 * sets up the toolbar, attaches CDSLWebClient and loads the URL that getURL builds from the intent
 * extras. The client shows a loader while pages load, writes the stored access and refresh tokens
 * into local storage of pages from the chart server, and sends TradingView links to the browser.
 * Buy and Sell end the activity with the chosen action as its result.
 */
package com.elsavo.equity.scenes.chart

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.fiadvisor.R
import com.elsavo.FIMainActivity
import com.elsavo.databinding.ActivityMfPaymentGatewayBinding
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.utils.Utils
import com.elsavo.http.URLS
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.util.openWebBrowser
import com.elsavo.utils.CrashlyticsUtils

import java.util.Locale

import org.json.JSONObject

class EQChartActivity : FIMainActivity() {

    /**
     * Holds only the symbol part that follows the chart path, set by getURL; the refresh button
     * rebuilds the full URL from it.
     */
    private var chartUrl: String? = null

    companion object {
        val TAG: String = EQChartActivity::class.java.simpleName
        const val KEY_TOKEN = "!@#\$"
        const val CHART_ACTION = "chartAction"
        const val FNO_SUFFIX = "_fo"
        const val CASH_SUFFIX = "_cm"
        const val TRADE_VIEW_DOMAIN = "www.tradingview.com"
        const val WEB_URL = "equity/livechart?fr=mobile&chartversion=1.0&sy="
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_SOURCE = "utm_source"
        const val UTM_CAMPAIGN = "utm_campaign"

        /**
         * Leaves exchange, scripCode and segment absent, so getURL uses the symbol unchanged and
         * hides the Buy and Sell buttons.
         */
        fun getIntent(context: Activity, symbol: String): Intent {
            val intent = Intent(context, EQChartActivity::class.java)
            intent.putExtra("symbol", symbol)
            return intent
        }

        /**
         * Any non-empty exchange, scripCode or segment switches getURL to the exchange-prefixed
         * symbol form and keeps Buy and Sell shown.
         */
        fun getIntent(
            context: Activity,
            symbol: String,
            exchange: String,
            scripCode: String,
            segment: String
        ): Intent {
            val intent = Intent(context, EQChartActivity::class.java)
            intent.putExtra("symbol", symbol)
            intent.putExtra("exchange", exchange)
            intent.putExtra("scripCode", scripCode)
            intent.putExtra("segment", segment)
            return intent
        }
    }

    private lateinit var chartBinding: ActivityMfPaymentGatewayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chartBinding = ActivityMfPaymentGatewayBinding.inflate(layoutInflater)
        val view = chartBinding.root
        setContentView(view)
        // Must run before getURL, because setToolbar makes Buy and Sell visible and getURL may
        // then hide them; the reverse order would leave them shown.
        setToolbar()
        com.elsavo.utils.Utils.initializeWebView(chartBinding.paymentGatewayWebview)
        configureWebView()
        loadWebView(getURL())
    }

    private fun configureWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        // The token string is read once here, so later reloads and refreshes inject the tokens as
        // they were when the activity was created.
        chartBinding.paymentGatewayWebview.webViewClient = CDSLWebClient(
            this,
            authTokenJsonObject,
            chartBinding.ilLoader.clLoader
        )
        chartBinding.paymentGatewayWebview.webChromeClient = WebChromeClient()
    }

    class CDSLWebClient(private val context: Context, private val token: String, private val loader : ConstraintLayout?) : WebViewClient() {
        private fun showHideLoader(showLoader: Boolean) {
            // Loader changes are skipped whenever Utils.isFinished reports the context as
            // finished.
            if (!com.elsavo.utils.Utils.isFinished(context)) {
                if (showLoader) loader?.show()
                else loader?.hide()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showHideLoader(true)
            // Hands the auth tokens to the chart page through its local storage
            if (isChartOrigin(url)) {
                // Runs on each page start from the chart origin, so reloads and in-site navigation
                // write the value again.
                view?.evaluateJavascript("localStorage.setItem('$KEY_TOKEN','$token');", null)
            }
        }

        /**
         * Matches scheme, port and case-insensitive host against the configured server, ignoring
         * the path, so any page on that server counts. Uri.getPort gives -1 when no port is
         * written, so an explicit :443 does not match a server URL without one.
         */
        private fun isChartOrigin(url: String?): Boolean {
            // A null URL or one without a host is never treated as the chart origin.
            val pageUri = url?.let { Uri.parse(it) } ?: return false
            val chartUri = Uri.parse(URLS.getServerUrl() + WEB_URL)
            val pageHost = pageUri.host ?: return false
            return pageHost.equals(chartUri.host, ignoreCase = true) &&
                pageUri.scheme.equals(chartUri.scheme, ignoreCase = true) &&
                pageUri.port == chartUri.port
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showHideLoader(false)
        }

        /**
         * Shows a dialog naming the failure kind, e.g. SSL_EXPIRED picks the expired-certificate
         * text, while a null or unlisted error falls back to the generic message.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            try {
                val builder = AlertDialog.Builder(context)
                val errorMsg: String
                when (error?.primaryError) {
                    SslError.SSL_UNTRUSTED -> errorMsg = context.getString(R.string.error_ssl_untrusted)
                    SslError.SSL_EXPIRED -> errorMsg = context.getString(R.string.error_ssl_certificate_expired)
                    SslError.SSL_IDMISMATCH -> errorMsg = context.getString(R.string.error_ssl_certificate_host_mismatch)
                    SslError.SSL_NOTYETVALID -> errorMsg = context.getString(R.string.error_ssl_certificate_invalid)
                    SslError.SSL_DATE_INVALID -> errorMsg =context.getString(R.string.error_ssl_certificate_date_invalid)
                    else -> errorMsg =context.getString(R.string.eq_some_error_occur)
                }
                builder.setTitle(context.getString(R.string.quick_reg_ssl_error))
                builder.setMessage(errorMsg)
                builder.setPositiveButton(
                    context.getString(R.string.continue_)
                ) { _, _ -> handler?.cancel() }
                builder.setNegativeButton(
                    context.getString(R.string.cancel_title_case)
                ) { _, _ -> handler?.cancel() }
                val dialog = builder.create()
                dialog.show()
            } catch (e: Exception) {
                // A failure while building or showing the dialog is only printed.
                e.printStackTrace()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            // TradingView links open in the external browser
            if (uri?.host.equals(TRADE_VIEW_DOMAIN)) {
                uri?.openWebBrowser(context)
                // Returning true stops the WebView from loading the link itself; false below lets
                // it load in place.
                return true
            }
            return false
        }
    }

    /**
     * Rebuilt on each read, so it follows whatever URLS.getServerUrl currently returns.
     */
    private val completeURL: String
        get() = URLS.getServerUrl() + WEB_URL

    /**
     * Serializes the datastore's current access and refresh tokens as a JSON object with
     * accessToken and refreshToken keys.
     */
    private val authTokenJsonObject: String
        get() {
            val jsonObject = JSONObject()
            jsonObject.put("accessToken", MFDatastore.accessToken)
            jsonObject.put("refreshToken", MFDatastore.refreshToken)
            return jsonObject.toString()
        }

    /**
     * Example: symbol "nifty bank", exchange NSE, segment NFO and scripCode 123 give
     * nse_fo:NIFTY%20BANK:123 after the chart path; with none of the three extras the symbol is
     * appended as given.
     */
    private fun getURL(): String {
        var symbols = intent?.getStringExtra("symbol") ?: ""
        val exchange = intent?.getStringExtra("exchange") ?: ""
        val scripCode = intent?.getStringExtra("scripCode") ?: ""
        val segment = intent?.getStringExtra("segment") ?: ""
        if (exchange.isNotEmpty() || scripCode.isNotEmpty() || segment.isNotEmpty()) {
            // Only spaces are encoded here; other characters pass through unencoded.
            symbols = symbols.replace(" ", "%20").uppercase(Locale.ROOT)
            // Any segment containing NFO gets _fo; every other segment, empty included, gets _cm.
            val segString = if (segment.contains("NFO")) FNO_SUFFIX else CASH_SUFFIX
            symbols = exchange.lowercase(Locale.ROOT) + segString + ":" + symbols + ":" + scripCode
        } else {
            // Without exchange data no order can be placed from the chart, so both order buttons
            // are removed.
            chartBinding.tvBuy.gone()
            chartBinding.tvSell.gone()
        }
        chartUrl = symbols
        return completeURL + symbols
    }

    private fun setToolbar() {
        with(chartBinding) {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_back_mf)
                setSupportActionBar(this)
                setNavigationOnClickListener { finish() }
                title = ""
            }
            tvBuy.apply {
                visible()
                setOnClickListener { gotoOrderScreen(ModalBottomSheetDialog.ACTION_BUY) }
            }
            tvSell.apply {
                visible()
                setOnClickListener { gotoOrderScreen(ModalBottomSheetDialog.ACTION_SELL) }
            }
            tvRefresh.apply {
                visible()
                setOnClickListener {
                    // chartUrl is set by getURL during onCreate, so the plain reload is reached
                    // only if it is still null.
                    chartUrl?.also { url -> loadWebView(completeURL + url) } ?: chartBinding.paymentGatewayWebview.reload()
                }
            }
        }
    }

    private fun loadWebView(url: String) {
        chartBinding.paymentGatewayWebview.loadUrl(url)
    }

    // 20 is the buy action, any other one is treated as sell
    private fun gotoOrderScreen(tranNum: Int) {
        if(!Utils.isTransactionTypeAllowed(this, tranNum)) {
            // The buy message is chosen only when tranNum equals ACTION_BUY; any other value gets
            // the sell message.
            val tranString = if (tranNum == ModalBottomSheetDialog.ACTION_BUY) this.getString(R.string.buy_option_not_allowed)
            else this.getString(R.string.sell_option_not_allowed)
            with(Utils) { this@EQChartActivity.showSellNotAllowedSnackBar(chartBinding.clParent, tranString) }
        } else {
            // Only an allowed transaction type ends the activity; a disallowed one leaves the
            // chart open with a snackbar.
            setActivityResult(tranNum)
        }
    }

    /**
     * The caller reads the chosen action from the CHART_ACTION extra of a RESULT_OK result.
     */
    private fun setActivityResult(tranNum : Int) {
        val returnIntent = Intent()
        returnIntent.putExtra(CHART_ACTION, tranNum)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onDestroy() {
        // Errors while detaching from the WebView are logged, and the finally block keeps
        // super.onDestroy running in every case.
        try {
            chartBinding.paymentGatewayWebview.apply {
                removeJavascriptInterface("HTMLOUT")
                webChromeClient = null
            }
        } catch (ex: Throwable) {
            CrashlyticsUtils.logHandledException(ex)
        } finally {
            super.onDestroy()
        }
    }
}
