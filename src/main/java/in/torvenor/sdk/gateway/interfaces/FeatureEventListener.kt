/*
 * Declares the handlers that AndroidSdkListener forwards each JavaScript bridge call to, one
 * handler per bridge method. Every handler except getInstalledApps returns a Boolean that goes
 * straight back to the page.
 */
package `in`.torvenor.sdk.gateway.interfaces

import `in`.torvenor.sdk.gateway.event.model.GatewayEvent

interface FeatureEventListener {

    /**
     * Receives a GatewayEvent already built from the page's JSON state, so implementations never
     * see a parse failure.
     */
    fun updateEvent(gatewayEventObj: GatewayEvent): Boolean

    fun onGatewayEventSuccess(objectdata: String): Boolean

    /**
     * Returns a String (null when the lookup fails) because the bridge can return only primitives
     * and strings to the page.
     */
    fun getInstalledApps(intentUrl: String): String?

    fun startUpiApp(packageName: String, intentUrl: String): Boolean

    fun openExternalLink(url: String): Boolean

    fun startKycCamera(objectdata: String, featureType: String): Boolean

    fun triggerOkycFlow(): Boolean

    fun kycEventFailure(errorCode: String, payload: String, type: String): Boolean

    fun sendESignEvent(txnId: String, docId: String, message: String): Boolean

    /**
     * All four arguments may be null, as sendFailureEvent passes them on unchecked.
     */
    fun onEsignFailureResponse(txnId: String?, docId: String?, data: String?, errorCode: String?): Boolean

    fun onOtpSigningTriggerEventTrigger(txnId: String, docId: String, xml: String, aadhaarId: String, sign: String, seedDocId: String, provider: String): Boolean

    fun onBiometricSigningTriggerEventTrigger(txnId: String, docId: String, xml: String, aadhaarId: String, sign: String, seedDocId: String, provider: String): Boolean
}
