// Stand-in for the lender (loan against mutual funds) SDK: only the parts of com.melrinex.voltsdk
// that the tree lacks and no registry serves (VoltSDKContainer, PlatformSDKConfig). No lender
// service is reached: initVoltSDK builds the loan journey URL from the partner/customer values and
// opens VoltWebViewActivity (a stand-in too) on it; the Volley handlers the tree's listener classes
// call keep the last reply or error on the container.
package com.melrinex.voltsdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.android.volley.VolleyError
import com.melrinex.voltsdk.models.ENVIRONMENT
import com.melrinex.voltsdk.models.SHOW_HEADER
import org.json.JSONObject

/** The platform settings a config reply carries; the tree reads none of its fields. */
class PlatformSDKConfig

class VoltSDKContainer(
    private val context: Context,
    val voltEnv: ENVIRONMENT,
    val partnerPlatform: String,
    val customerCode: String,
    val customerSSOToken: String,
    val authToken: String,
    val ref: String? = null,
    val showHeader: SHOW_HEADER = SHOW_HEADER.YES
) {
    var lastResponse: String? = null
    var lastJsonResponse: JSONObject? = null

    /** The loan journey page for this customer on the chosen environment. */
    fun journeyUrl(): String =
        Uri.parse(if (voltEnv == ENVIRONMENT.PRODUCTION) PRODUCTION_URL else STAGING_URL).buildUpon()
            .appendQueryParameter("platform", partnerPlatform)
            .appendQueryParameter("customerCode", customerCode)
            .appendQueryParameter("ssoToken", customerSSOToken)
            .apply { ref?.let { appendQueryParameter("ref", it) } }
            .appendQueryParameter("showHeader", (showHeader == SHOW_HEADER.YES).toString())
            .build().toString()

    /** Opens (or resumes) the customer's loan journey. */
    fun initVoltSDK() {
        val intent = Intent(context, VoltWebViewActivity::class.java)
            .putExtra(VoltWebViewActivity.EXTRA_URL, journeyUrl())
            .putExtra(VoltWebViewActivity.EXTRA_AUTH_TOKEN, authToken)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "VoltSDKContainer"
        const val STAGING_URL = "https://app.staging.lendingpartner.example/partnerplatform"
        const val PRODUCTION_URL = "https://app.lendingpartner.example/partnerplatform"

        @JvmStatic fun handleFirstTextResponse(container: VoltSDKContainer, response: String) { container.lastResponse = response }
        @JvmStatic fun handleSecondTextResponse(container: VoltSDKContainer, response: String) { container.lastResponse = response }
        @JvmStatic fun handleThirdTextResponse(container: VoltSDKContainer, response: String) { container.lastResponse = response }
        @JvmStatic fun handleFourthTextResponse(container: VoltSDKContainer, response: String) { container.lastResponse = response }

        @JvmStatic fun onPrimaryRequestError(error: VolleyError) { Log.e(TAG, "request failed", error) }
        @JvmStatic fun onSecondaryRequestError(error: VolleyError) { Log.e(TAG, "request failed", error) }
        @JvmStatic fun onTertiaryRequestError(error: VolleyError) { Log.e(TAG, "request failed", error) }
        @JvmStatic fun onFallbackRequestError(error: VolleyError) { Log.e(TAG, "request failed", error) }

        @JvmStatic fun handleFirstJsonResponse(
            config: PlatformSDKConfig?, container: VoltSDKContainer, source: String?, setWithOffset: Boolean?,
            useChat: Boolean?, usePayAsGuest: Boolean?, useUpi: Boolean?, useSavedCards: Boolean?, useVpa: Boolean?,
            useCrossBorder: Boolean?, hideEmail: Boolean?, hidePhone: Boolean?, optionText1: String?, optionFlag1: Boolean?,
            optionFlag2: Boolean?, optionFlag3: Boolean?, optionFlag4: Boolean?, optionText2: String?, optionFlag5: Boolean?,
            optionFlag6: Boolean?, optionFlag7: Boolean?, optionText3: String?, optionText4: String?, optionText5: String?,
            response: JSONObject
        ) { container.lastJsonResponse = response }

        @JvmStatic fun handleSecondJsonResponse(
            config: PlatformSDKConfig?, container: VoltSDKContainer, source: String?, setWithOffset: Boolean?,
            useChat: Boolean?, usePayAsGuest: Boolean?, useUpi: Boolean?, useSavedCards: Boolean?, useVpa: Boolean?,
            useCrossBorder: Boolean?, hideEmail: Boolean?, hidePhone: Boolean?, optionText1: String?, optionFlag1: Boolean?,
            optionFlag2: Boolean?, optionFlag3: Boolean?, optionFlag4: Boolean?, optionText2: String?, optionFlag5: Boolean?,
            optionFlag6: Boolean?, optionFlag7: Boolean?, optionText3: String?, optionText4: String?, optionText5: String?,
            response: JSONObject
        ) { container.lastJsonResponse = response }
    }
}
