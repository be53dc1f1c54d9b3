/*
 * Prepares a WebView for a hosted page: it clears form data, history and disk cache, turns on
 * JavaScript, DOM storage, popups and geolocation, and blocks mixed content. It then registers the
 * given JavaScript bridges and finally loads the URL.
 */
package `in`.torvenor.sdk.gateway.binding

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import `in`.torvenor.sdk.gateway.model.JSInterface

@JvmName("loadUrl")
internal fun WebView.loadUrl(url: String?, jsInterfaces: Collection<JSInterface>?) {
    // Disabling debugging
    WebView.setWebContentsDebuggingEnabled(false)
    clearFormData()
    clearHistory()
    clearCache(true)
    setLayerType(View.LAYER_TYPE_HARDWARE, null)

    // Configure the WebView settings
    with(settings) {
        setSaveFormData(false)
        javaScriptEnabled = true
        domStorageEnabled = true
    }

    requestFocus(View.FOCUS_DOWN)

    with(settings) {
        javaScriptCanOpenWindowsAutomatically = true
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        setSupportMultipleWindows(true)
        mediaPlaybackRequiresUserGesture = false
        setGeolocationEnabled(true)
        setGeolocationDatabasePath(context.filesDir.path)
    }


    // Bridges are added before the load so the first page sees them; a null collection adds none.
    jsInterfaces?.forEach { jsi ->
        addJavascriptInterface(jsi.interfaceObject, jsi.name)
    }

    // A null or empty URL leaves the WebView configured but blank.
    if (!url.isNullOrEmpty()) {
        // Load the URL
        loadUrl(url)
    }

}
