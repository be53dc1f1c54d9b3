/*
 * Shows a DDPI web page inside a WebView and reports its outcome to the previous screen.
 * onViewCreated reads the redirection URL from the navigation arguments, sets up the WebView and
 * installs CDSLWebClient with this fragment as its listener. The client watches each navigation
 * for a URL carrying both ddpi and documentId query parameters. It then calls
 * onDdpiStatusReceived, which posts a fragment result under "eq" and pops the back stack. The
 * isSuccessOrFailureScreen flag links the two parts: a final status sets it, each page start
 * clears it, and back presses ask for confirmation only while it is false.
 */
package com.elsavo.equity.scenes.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elsavo.FragmentX
import com.elsavo.MyApplication
import com.elsavo.databinding.ActivityMfPaymentGatewayBinding
import com.elsavo.equity.scenes.cash.isSuccessOrFailureScreen
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.webView.AdvancedWebView
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Acts as its own DdpiStatusListener, so the nested web client can hand intercepted statuses
 * straight back to this fragment.
 */
class DDPIWebViewFragment : FragmentX<ActivityMfPaymentGatewayBinding>(ActivityMfPaymentGatewayBinding::inflate),DdpiStatusListener {
    /**
     * Both view references are assigned in onViewCreated before configureWebView runs, which reads
     * them.
     */
    private var webView: AdvancedWebView? =null
    private var ilLoader: ConstraintLayout? = null
    /**
     * Set true once a final DDPI status arrives and reset to false by the web client on every page
     * start; while true, back presses skip the confirmation sheet.
     */
    var isSuccessOrFailureScreen: Boolean = false


    private fun configureWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        if (webView != null) {
            // The client captures ilLoader at this moment, so ilLoader must already be assigned or
            // the client can never show or hide the loader.
            webView?.webViewClient = CDSLWebClient(requireContext(), ilLoader, this)
        }
        if (webView != null) {
            webView?.webChromeClient = WebChromeClient()
        }
    }

    private fun loadWebView(url: String) {
        webView?.loadUrl(url)
    }

    private fun showConfirmationDialog() {
        // Looks for an existing sheet under the same tag, so repeated back presses do not stack
        // several dialogs.
        if (!MFUtils.isBottomSheetAdded(parentFragmentManager, EQPGActivity.TAG)) {
            MFConfirmationBottomSheet.newInstance(
                com.fiadvisor.R.string.mf_transaction_in_progress, com.fiadvisor.R.string.ddpi_backpress,
                com.fiadvisor.R.string.mf_yes, com.fiadvisor.R.string.mf_no
            ).apply {
                // Only AGREE leaves the page by popping the navigation back stack; any other
                // answer keeps the user in the web flow.
                setCallback {
                    if (it == DialogConfirmationStatus.AGREE) {
                        this@DDPIWebViewFragment.findNavController().popBackStack()
                    }
                }
            }.show(parentFragmentManager, EQPGActivity.TAG)
        }
    }


    private fun showDialogBasedOnCondition(){
        try {
            if(!isSuccessOrFailureScreen){
                showConfirmationDialog()
            }
        }catch (ex:Exception){
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    override fun onDdpiStatusReceived(ddpiStatus: String,documentId :String) {
        // Handle DDPI status update and navigate back
        if (isAdded) {
            // Ensure fragment is still attached
            lifecycleScope.launch {
                    // Both sides are lowercased with Locale.ROOT, so a status of "SUBMITTED"
                    // matches a resource reading "submitted" on any device locale; statuses
                    // matching neither branch do nothing and the page stays open.
                    if (ddpiStatus.lowercase(Locale.ROOT).equals(getString(com.fiadvisor.R.string.submitted).lowercase(Locale.ROOT))) {
                        isSuccessOrFailureScreen = true
                        // Listeners on the parent fragment manager that are registered for key
                        // "eq" receive the document id from the URL.
                        parentFragmentManager.setFragmentResult("eq", bundleOf("documentId" to documentId))
                        // Navigate back to the previous fragment
                        parentFragmentManager.popBackStack()
                    } else if (ddpiStatus.lowercase(Locale.ROOT) == getString(com.fiadvisor.R.string.ddpi_error).lowercase(Locale.ROOT)) {
                        isSuccessOrFailureScreen = true
                        // On error the error string itself is sent as documentId, so the receiver
                        // can tell failure apart by comparing against that same resource.
                        parentFragmentManager.setFragmentResult("eq", bundleOf("documentId" to getString(com.fiadvisor.R.string.ddpi_error)))
                        parentFragmentManager.popBackStack()
                    }
            }
        }
    }

    override fun onDestroy() {
        try{
            if(webView!=null){
                webView?.webChromeClient = null
            }
        }catch (ex:Throwable){
            CrashlyticsUtils.logHandledException(ex)
        }finally {
            // Kept in finally so the user session restarts even if clearing the chrome client
            // throws.
            MyApplication.getInstance().startUserSession()
            super.onDestroy()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navArgs builds the arguments through DDPIWebViewFragmentArgs.fromBundle, which throws if
        // ddpiRequest is missing or null.
        val args: DDPIWebViewFragmentArgs by navArgs()
        val ddpiRequest = args.ddpiRequest
        binding.toolbar.gone()
        binding.ilLoader.root.gone()
        webView = binding.paymentGatewayWebview
        ilLoader = binding.ilLoader.root
        webView?.settings?.javaScriptEnabled = true
        WebView.setWebContentsDebuggingEnabled(true)
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        Utils.initializeWebView(webView)
        configureWebView()
        // With a null redirection URL nothing is loaded and the WebView stays blank.
        ddpiRequest.redirectionUrl?.let { loadWebView(it) }
        // Bound to viewLifecycleOwner, so the callback is removed with the view; while it is
        // registered it replaces the default back navigation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showDialogBasedOnCondition()
                }
            })
    }



    /**
     * Holds the Context only to check whether it has finished before touching the loader, which
     * may be null.
     */
    class CDSLWebClient(
        private val context: Context,
        private val loader: ConstraintLayout?,
        private val ddpiListener: DdpiStatusListener
    ) : WebViewClient() {
        private fun showHideLoader(showLoader: Boolean) {
            // Skips all loader changes once Utils.isFinished reports the context as finished.
            if (!Utils.isFinished(context)) {
                if (showLoader) {
                    loader?.let { it.show() }
                } else {
                    loader?.let { it.hide() }
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showHideLoader(false)
        }

        /**
         * Shows the loader and clears the fragment's final-status flag, so every new page load
         * turns the back-press confirmation back on.
         */
        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            showHideLoader(true)
            (ddpiListener as? DDPIWebViewFragment)?.isSuccessOrFailureScreen = false
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling makes any certificate error stop the load instead of continuing.
            handler?.cancel()
        }

        /**
         * For example, a URL with ?ddpi=submitted&documentId=42 is handed to the listener and
         * consumed by returning true, so it never loads; if either parameter is missing, the
         * default handling loads the URL normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let {
                val uri = Uri.parse(it.toString())
                val ddpiStatus = uri.getQueryParameter("ddpi")
                val documentId = uri.getQueryParameter("documentId")
                if (ddpiStatus != null && documentId != null) {
                    ddpiListener.onDdpiStatusReceived(ddpiStatus, documentId)
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object

}
