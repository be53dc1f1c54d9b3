/*
 * Handles page events for the payment gateway WebView. Every navigation loads inside the same
 * WebView, and each finished page has its localStorage ACCESS_TOKEN read through JavaScript. A
 * certificate error cancels the load and shows a dialog that names the kind of certificate
 * problem.
 */
package com.elsavo.mutualfund.scenes

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.investment.MFPGActivity

/**
 * The context must be able to host an AppCompat AlertDialog, such as an Activity with an AppCompat
 * theme, because onReceivedSslError builds one from it.
 */
internal class PGWebClient(private val context: Context) : WebViewClientCompat() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        MFPGActivity.TAG
    }

    /**
     * Returning false lets the WebView load every navigation itself instead of passing it to
     * another app.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean = false

    /**
     * The script runs only when both the view and the url are present, and it reads the
     * localStorage of the page that just finished loading.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        if (url != null && view != null) {
            val value = "javascript:" + "window.localStorage.getItem('ACCESS_TOKEN');"
            // The returned token value is not used
            view.evaluateJavascript(value) { }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat
    ) {
        super.onReceivedError(view, request, error)
        MFPGActivity.TAG
        error.toString()
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        MFPGActivity.TAG
        errorResponse.toString()
    }

    /**
     * Null or unlisted error codes keep the generic SSL message. The handler is cancelled before
     * the dialog appears, so the page never loads after a certificate error, and the dialog only
     * tells the user why.
     */
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler,
        error: SslError?
    ) {
        val builder = AlertDialog.Builder(context)
        var message: String = context.getString(R.string.mf_ssl_error)
        when (error?.primaryError) {
            SslError.SSL_UNTRUSTED -> message = context.getString(R.string.mf_ssl_error)
            SslError.SSL_EXPIRED -> message = context.getString(R.string.mf_certificate_expired)
            SslError.SSL_IDMISMATCH -> message = context.getString(R.string.mf_certificate_mismatch)
            SslError.SSL_NOTYETVALID -> message = context.getString(R.string.mf_certificate_not_valid)
        }
        handler.cancel()
        builder.setTitle(context.getString(R.string.mf_ssl_error))
        builder.setMessage(message)
        builder.setNegativeButton(
            context.getString(R.string.cancel_title_case)
        ) { dialogInterface, _ -> dialogInterface.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

}
