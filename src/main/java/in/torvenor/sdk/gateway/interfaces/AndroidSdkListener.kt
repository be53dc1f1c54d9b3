/*
 * Exposes methods to JavaScript running in an Android WebView and forwards each call, with its
 * arguments in the same order, to the FeatureEventListener given at construction, handing that
 * listener's result back to the page. Only setCurrentState does work of its own: it parses the
 * page's JSON text and wraps it in a GatewayEvent before passing it on. The class keeps no state
 * beyond the listener. The WebView calls these methods on a background thread, not the main
 * thread, so listener implementations must handle any thread switching themselves.
 */
package `in`.torvenor.sdk.gateway.interfaces

import android.webkit.JavascriptInterface

import `in`.torvenor.sdk.gateway.event.model.GatewayEvent

import org.json.JSONException
import org.json.JSONObject

/**
 * Listener class for java web view interaction
 */
class AndroidSdkListener(
    private val featureEventListener: FeatureEventListener
) {

    /**
     * Malformed JSON makes the JSONObject constructor throw JSONException before the listener is
     * reached; the throws declaration exposes that to Java callers.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun setCurrentState(state: String): Boolean {
        val stateObject = JSONObject(state)
        val gatewayEvent = GatewayEvent(stateObject)
        return featureEventListener.updateEvent(gatewayEvent)
    }

    @JavascriptInterface
    fun onGatewayEventSuccess(objectdata: String): Boolean {
        return featureEventListener.onGatewayEventSuccess(objectdata)
    }

    @JavascriptInterface
    fun getInstalledApps(intentUrl: String): String? {
        return featureEventListener.getInstalledApps(intentUrl)
    }

    @JavascriptInterface
    fun openUpiIntent(packageName: String, intentUrl: String): Boolean {
        return featureEventListener.startUpiApp(packageName, intentUrl)
    }

    @JavascriptInterface
    fun openExternalLink(url: String): Boolean {
        return featureEventListener.openExternalLink(url)
    }

    @JavascriptInterface
    fun startKycCamera(objectdata: String, featureType: String): Boolean {
        return featureEventListener.startKycCamera(objectdata, featureType)
    }

    @JavascriptInterface
    fun triggerOkycFlow(): Boolean {
        return featureEventListener.triggerOkycFlow()
    }

    @JavascriptInterface
    fun kycEventFailure(errorCode: String, payload: String, type: String): Boolean {
        return featureEventListener.kycEventFailure(errorCode, payload, type)
    }

    @JavascriptInterface
    fun sendESignEvent(txnId: String, docId: String, message: String): Boolean {
        return featureEventListener.sendESignEvent(txnId, docId, message)
    }

    /**
     * Unlike the other bridge methods, every argument here is nullable, so null values from the
     * page reach the listener unchanged.
     */
    @JavascriptInterface
    fun sendFailureEvent(txnId: String?, docId: String?, data: String?, errorCode: String?): Boolean {
        return featureEventListener.onEsignFailureResponse(txnId, docId, data, errorCode)
    }

    /**
     * The snake_case names aadhaar_id and seed_doc_id map by position onto the listener's
     * aadhaarId and seedDocId.
     */
    @JavascriptInterface
    fun sendOtpSigningTriggerEvent(txnId: String, docId: String, xml: String, aadhaar_id: String, sign: String, seed_doc_id: String, provider: String): Boolean {
        return featureEventListener.onOtpSigningTriggerEventTrigger(txnId, docId, xml, aadhaar_id, sign, seed_doc_id, provider)
    }

    @JavascriptInterface
    fun sendBiometricSigningTriggerEvent(txnId: String, docId: String, xml: String, aadhaar_id: String, sign: String, seed_doc_id: String, provider: String): Boolean {
        return featureEventListener.onBiometricSigningTriggerEventTrigger(txnId, docId, xml, aadhaar_id, sign, seed_doc_id, provider)
    }
}
