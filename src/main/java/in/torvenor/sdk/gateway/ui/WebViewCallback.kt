/*
 * Lists WebView page, request, error and browser-chrome events that an implementer receives, with
 * the objects it must use to answer prompts.
 */
package `in`.torvenor.sdk.gateway.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface WebViewCallback {
    /**
     * The implementer should eventually invoke filePathCallback, passing null to cancel, or the
     * WebView will not open another chooser.
     */
    fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?)
    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?)
    fun onCreateWindow(uri: Uri?, resultMsg: Message?)
    fun onCloseWindow()
    fun onSafeBrowsingHit(
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    )
    fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?)
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    fun onPageFinished(url: String?)
    /**
     * Returns Unit and receives the response, so it can only observe the request and cannot supply
     * a replacement response.
     */
    fun shouldInterceptRequest(request: WebResourceRequest?, response: WebResourceResponse?)
    fun onReceivedError(errorCode: Int, description: String?, url: String?)
    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
}
