/*
 * Exposes sendEvent to WebView JavaScript through @JavascriptInterface and passes each received
 * string unchanged to the supplied EventListener.
 */
package `in`.torvenor.sdk.gateway.interfaces

import android.webkit.JavascriptInterface

class GatewayEventListener(private val eventListener: EventListener) {

    @JavascriptInterface
    fun sendEvent(gatewayEventSting: String) {
        eventListener.onEvent(gatewayEventSting)
    }


    interface EventListener {
        fun onEvent(gatewayEvent: String)
    }
}
