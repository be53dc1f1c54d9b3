/*
 * Runs a DDPI web flow inside a WebView and hands its outcome back to the activity that started
 * it. A caller builds the intent with getIntent, and onCreate reads the DDPI back, sets up the
 * WebView and loads its redirection URL. CDSLWebClient shows the loader while a page loads and
 * watches each navigation for a URL carrying both ddpi and documentId. When it finds one, it calls
 * onDdpiStatusReceived, which sets the result and closes the screen. The isSuccessOrFailureScreen
 * flag is cleared on every page start and set once a known status arrives, and it decides whether
 * back press asks for confirmation.
 */
package com.elsavo.equity.scenes.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.ActivityMfPaymentGatewayBinding
import com.elsavo.equity.scenes.cash.isSuccessOrFailureScreen
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.webView.AdvancedWebView
import kotlinx.coroutines.launch

class DDPIWebViewActivity : AppCompatActivity(), DdpiStatusListener {
    private var webView: AdvancedWebView? = null
    private var binding: ActivityMfPaymentGatewayBinding? = null
    private var ddpi: DDPI? = null
    private var ilLoader: ConstraintLayout? = null
    /**
     * Stays public so CDSLWebClient can reset it. While it is false, back press asks before
     * leaving.
     */
    var isSuccessOrFailureScreen = false

    private fun configureWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        // The activity is both the context and the status listener, and ilLoader must already be
        // assigned, which onCreate does before calling this.
        webView?.webViewClient = CDSLWebClient(this, ilLoader, this)
        webView?.webChromeClient = WebChromeClient()
    }

    private fun getBundleArgs() {
        val intent = intent
        // The key "message" must match the one getIntent writes. If the extra is missing, ddpi
        // stays null and no page is loaded.
        ddpi = intent?.getParcelableExtra("message")
    }

    private fun loadWebView(url: String) {
        webView?.loadUrl(url)
    }

    private fun showConfirmationDialog() {
        // The tag check stops a second sheet from stacking when back is pressed repeatedly.
        if (!MFUtils.isBottomSheetAdded(supportFragmentManager, EQPGActivity.TAG)) {
            val confirmationDialog = MFConfirmationBottomSheet.newInstance(
                R.string.mf_transaction_in_progress,
                R.string.ddpi_backpress,
                R.string.mf_yes,
                R.string.mf_no,
            )
            confirmationDialog.setCallback { status: DialogConfirmationStatus ->
                when (status) {
                    // Only AGREE closes the screen, with no result set; any other answer leaves
                    // the flow open.
                    DialogConfirmationStatus.AGREE -> {
                        finish()
                    }

                    else -> Unit
                }
            }
            confirmationDialog.show(supportFragmentManager, EQPGActivity.TAG)
        }
    }

    private fun showDialogBasedOnCondition() {
        try {
            // Once a status has been handled, the screen is already finishing, so no prompt is
            // shown.
            if (!isSuccessOrFailureScreen)
                showConfirmationDialog()

        } catch (e: Exception) {
            // Failures while showing the sheet are logged and the back press is swallowed.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMfPaymentGatewayBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        getBundleArgs()
        binding?.toolbar?.gone()
        binding?.ilLoader?.root?.gone()
        webView = binding?.paymentGatewayWebview
        ilLoader = binding?.ilLoader?.root
        webView?.settings?.javaScriptEnabled = true
        // configureWebView runs afterwards and calls this again with false, so false is the
        // setting in force after onCreate.
        WebView.setWebContentsDebuggingEnabled(true)
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        Utils.initializeWebView(webView)
        configureWebView()
        ddpi?.redirectionUrl?.let { loadWebView(it) }
        // The callback is always enabled, so system back never closes the activity directly and is
        // routed to the confirmation check instead.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showDialogBasedOnCondition()
                }
            })
    }

    override fun onDdpiStatusReceived(ddpiStatus: String, documentId: String) {
        // Both status checks compare lower-cased text with string resources. Any other status sets
        // no result and does not finish, and the client still blocks that navigation.
        lifecycleScope.launch {
            if (ddpiStatus.lowercase() ==
                getString(R.string.submitted).lowercase()
            ) {
                isSuccessOrFailureScreen = true
                val resultIntent = Intent().apply {
                    // The caller reads the document id from a bundle stored under "eq".
                    putExtra("eq", bundleOf("documentId" to documentId))
                }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else if (ddpiStatus.lowercase() == getString(R.string.ddpi_error).lowercase()) {
                isSuccessOrFailureScreen = true
                val resultIntent = Intent().apply {
                    putExtra(
                        "eq", bundleOf(
                            "documentId" to getString(
                                R.string.ddpi_error
                            )
                        )
                    )
                }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }


    override fun onDestroy() {
        try {
            webView?.webChromeClient = null
        } catch (e: Throwable) {
            // If logging also throws, the session restart and super.onDestroy still run before the
            // second error is rethrown.
            try {
                CrashlyticsUtils.logHandledException(e)
            } catch (th: Throwable) {
                MyApplication.getInstance().startUserSession()
                super.onDestroy()
                throw th
            }
        }
        MyApplication.getInstance().startUserSession()
        super.onDestroy()
    }

    class CDSLWebClient(
        private val context: Context,
        private val loader: ConstraintLayout?,
        private val ddpiListener: DdpiStatusListener
    ) :
        WebViewClient() {

        private fun showHideLoader(showLoader: Boolean) {
            // Skips view changes once Utils.isFinished reports the context as finished.
            if (!Utils.isFinished(context)) {
                if (showLoader) {
                    loader?.show()
                } else {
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
            // Each new page clears the flag, so back press prompts again until a status is
            // received.
            showHideLoader(true)
            (ddpiListener as? DDPIWebViewActivity)?.isSuccessOrFailureScreen = false
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Cancelling aborts the load of any page whose certificate fails.
            handler?.cancel()
        }

        // A redirect carrying both "ddpi" and "documentId" query parameters ends the flow
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // For example, a redirect to ...?ddpi=submitted&documentId=42 passes "submitted" and
            // "42" to the listener, and returning true stops the WebView from loading it. If
            // either parameter is absent, the WebView loads the URL normally.
            request?.url?.let { url ->
                val parsedUri = Uri.parse(url.toString())
                val ddpiStatus = parsedUri.getQueryParameter("ddpi")
                val documentId = parsedUri.getQueryParameter("documentId")
                if (ddpiStatus != null && documentId != null) {
                    ddpiListener.onDdpiStatusReceived(ddpiStatus, documentId)
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {
        /**
         * Pairs with getBundleArgs through the "message" extra key.
         */
        fun getIntent(context: Activity, ddpiRequest: DDPI): Intent {
            val intent = Intent(context, DDPIWebViewActivity::class.java)
            intent.putExtra("message", ddpiRequest)
            return intent
        }
    }

}
