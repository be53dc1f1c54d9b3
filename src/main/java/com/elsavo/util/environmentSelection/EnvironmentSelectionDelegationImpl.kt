/*
 * Connects an environment picker to stored settings: it lists selectable environments through
 * Utils and saves custom and selected URLs in Preferences. It also turns an environment prefix
 * string into a base URL for each backend: MF, MF revamp, communication, tools, equity and equity
 * websocket. No field is kept here; each call fetches Preferences.getInstance(context) again, so
 * the values live only in Preferences and in MFDatastore. For a "CUSTOM" prefix to resolve to a
 * user URL, the matching setCustom… call must be made first. Otherwise the empty-value fallback is
 * used.
 */
package com.elsavo.util.environmentSelection

import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils

@StabilityInferred(parameters = 1)
class EnvironmentSelectionDelegationImpl {

    /**
     * The MF, MF revamp and equity lists pass true to Utils; the tools and communication lists
     * pass no such argument.
     */
    fun getMFEnvironments(context: Context): Array<String> {
        return Utils.getEnvironmentUrls(context, true)
    }

    fun getMFRevampEnvironments(context: Context): Array<String> {
        return Utils.getMfRevampEnvironmentUrls(context, true)
    }

    fun getToolsEnvironments(context: Context): Array<String> {
        return Utils.getToolEnvironments(context);
    }

    fun getCommunicationEnvironments(context: Context): Array<String> {
        return Utils.getCommunicationEnvironmentUrls(context);
    }

    /**
     * Returns the same stored value that getMfUrl reads in its "CUSTOM" branch, so the picker
     * shows what that lookup will use.
     */
    fun getCustomMFUrl(context: Context): String {
        return Preferences.getInstance(context).customMFUrl
    }

    fun getCustomMFRevampUrl(context: Context): String {
        return Preferences.getInstance(context).customMfRevampUrl
    }

    fun getCustomToolsUrl(context: Context): String {
        return Preferences.getInstance(context).customToolsUrl
    }

    fun getCustomCommunicationUrl(context: Context): String {
        return Preferences.getInstance(context).customCommunicationsUrl
    }


    /**
     * The value is stored as given, with no validation. An empty string makes the "CUSTOM" branch
     * of getMfUrl fall back to its scrum URL.
     */
    fun setCustomMFUrl(context: Context, mfUrl: String) {
        Preferences.getInstance(context).customMFUrl = mfUrl
    }

    fun setCustomMFRevampUrl(context: Context, mfUrl: String) {
        Preferences.getInstance(context).customMfRevampUrl = mfUrl
    }

    fun setCustomToolsUrl(context: Context, customUl: String) {
        Preferences.getInstance(context).customToolsUrl = customUl
    }

    fun setCustomCommunicationUrl(context: Context, cutomUrl: String) {
        Preferences.getInstance(context).customCommunicationsUrl = cutomUrl
    }

    /**
     * Writes through setServerUrl, while the MF revamp variant sets serverUrlMfRevamp. None of the
     * get…Url methods here read these selected values back; they resolve from the prefix alone.
     */
    fun setMFSelectedEnvironments(context: Context, selectedUrl: String) {
        Preferences.getInstance(context).setServerUrl(selectedUrl)
    }

    fun setMFRevampSelectedEnvironments(context: Context, selectedUrl: String) {
        Preferences.getInstance(context).serverUrlMfRevamp = selectedUrl
    }

    fun setToolsSelectedEnvironment(context: Context, selectedUrl: String) {
        Preferences.getInstance(context).setToolsServerUrl(selectedUrl)
    }

    fun setCommunicationSelectedEnvironment(context: Context, selectedUrl: String) {
        Preferences.getInstance(context).setCommunicationsServerUrl(selectedUrl)
    }



    fun getMfUrl(prefix: String, context: Context): String {
        // This default is returned for any prefix not listed below, so an unknown prefix such as
        // "HOT_FIX" resolves to the same URL as "DEBUG". "BUILD" and "RELEASE" share one URL.
        var baseUrl: String? = "https://webrevamp.invest-app.example/"

        when (prefix) {
            "CUSTOM" -> {
                val preferences = Preferences.getInstance(context)
                baseUrl = preferences.customMFUrl
                // TextUtils.isEmpty is true for both null and "", so a null stored value is
                // replaced here. Every branch therefore leaves a non-null value, and the !! below
                // cannot throw.
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = "https://scrum.invest-app.example/"
                }
            }

            "QABUILD" -> baseUrl = "https://qa.invest-app.example/"
            "STAGING" -> baseUrl = "https://staging.invest-app.example/"
            "STAGING2" -> baseUrl = "https://staging2.invest-app.example/"
            "QR_UAT_BUILD" -> baseUrl = "https://quick-reg-uat.invest-app.example/"
            "BUILD" -> baseUrl = "https://www.invest-app.example/"
            "EQUITY_TEST" -> baseUrl = "https://equitytestqa.invest-app.example/"
            "RELEASE" -> baseUrl = "https://www.invest-app.example/"
            "DEBUG" -> baseUrl = "https://webrevamp.invest-app.example/"
        }

        return baseUrl!!;
    }

    fun getCommunicationUrl(prefix: String, context: Context): String {
        // Here "QABUILD" or "STAGING" fall through to this test default, because only the prefixes
        // below are matched.
        var baseUrl: String? = "https://testapi.invest-app.example/core/"
        when (prefix) {
            "CUSTOM" -> {
                val preferences = Preferences.getInstance(context)
                baseUrl = preferences.customCommunicationsUrl
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = "https://scrum4-api.invest-app.example/core/"
                }
            }

            "STAGING2" -> baseUrl = "https://staging-api.invest-app.example/core2/"
            "MF_STAGING" -> baseUrl = "https://staging-api.invest-app.example/core/"
            "RELEASE" -> baseUrl = "https://api.invest-app.example/core/"
            "DEBUG" -> baseUrl = "https://testapi.invest-app.example/core/"
        }

        return baseUrl!!
    }

    fun getMfRevampUrl(prefix: String, context: Context): String {
        // Uses the same prefix table as getCommunicationUrl but reads customMfRevampUrl for
        // "CUSTOM". The two backends differ only when a custom value is set.
        var baseUrl: String? = "https://testapi.invest-app.example/core/"
        when (prefix) {
            "CUSTOM" -> {
                val preferences = Preferences.getInstance(context)
                baseUrl = preferences.customMfRevampUrl
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = "https://scrum4-api.invest-app.example/core/"
                }
            }

            "STAGING2" -> baseUrl = "https://staging-api.invest-app.example/core2/"
            "MF_STAGING" -> baseUrl = "https://staging-api.invest-app.example/core/"
            "RELEASE" -> baseUrl = "https://api.invest-app.example/core/"
            "DEBUG" -> baseUrl = "https://testapi.invest-app.example/core/"
        }

        return baseUrl!!
    }

    fun getToolsUrl(
        prefix: String,
        context: Context
    ): String {
        // Only "CUSTOM" and "HOT_FIX" are matched, so "DEBUG", "RELEASE" and every other prefix
        // get this one URL. The custom fallback below has a /core/ path that this default lacks.
        var baseUrl: String? = "https://api.invest-app.example/"
        when (prefix) {
            "CUSTOM" -> {
                val preferences = Preferences.getInstance(context)
                baseUrl = preferences.customToolsUrl
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = "https://scrum4-api.invest-app.example/core/"
                }
            }

            "HOT_FIX" -> baseUrl = "https://hotfix-api.invest-app.example/"
        }

        return baseUrl!!
    }

    fun getEquityUrl(prefix: String, context: Context): String {
        // "DEBUG" and unmatched prefixes both yield this URL. "STAGING2" and "STAGING_EQ" differ
        // only in the equity2 and equity path segment.
        var baseUrl: String? = "https://build-api.invest-app.example/equity/"
        when (prefix) {
            "CUSTOM" -> {
                val preferences = Preferences.getInstance(context)
                baseUrl = preferences.customEQUrl
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = "https://scrum4-api.invest-app.example/equity/"
                }
            }

            "STAGING2" -> baseUrl = "https://staging-api.invest-app.example/equity2/"
            "STAGING_EQ" -> baseUrl = "https://staging-api.invest-app.example/equity/"
            "RELEASE" -> baseUrl = "https://api.invest-app.example/equity/"
            "DEBUG" -> baseUrl = "https://build-api.invest-app.example/equity/"
        }

        return baseUrl!!
    }

    fun getEquityEnvironments(context: Context): Array<String> {
        return Utils.getEquityEnvironmentUrls(context, true)
    }

    /**
     * Shares customEQUrl with the "CUSTOM" branch of getEquityUrl.
     */
    fun getCustomEquityUrl(context: Context): String {
        return Preferences.getInstance(context).customEQUrl
    }

    fun setCustomEquityUrl(context: Context, customUrl: String) {
        Preferences.getInstance(context).customEQUrl = customUrl
    }

    /**
     * Stores into serverUrlEq, which getEquityUrl does not consult.
     */
    fun setEquitySelectedEnvironments(
        context: Context,
        selectedUrl: String
    ) {
        Preferences.getInstance(context)
            .serverUrlEq = selectedUrl
    }

    fun getEquityWSUrl(
        prefix: String,
        context: Context
    ): String {
        // Unlike the other resolvers, this one is non-null and has no separate custom fallback.
        // With an empty custom value, "CUSTOM" keeps this default, which is also the "MOCK_WS"
        // URL.
        var baseUrl: String = "wss://equitytest.invest-app.example/ws/equity"
        when (prefix) {
            "CUSTOM" -> {
                val preferences = Preferences.getInstance(context)
                val customUrl = preferences.customWSUrl
                // Assigns only when non-empty, so a null from Preferences never reaches the
                // non-null baseUrl.
                if (!TextUtils.isEmpty(customUrl)) {
                    baseUrl = customUrl
                }
            }

            "STAGING_WS" -> baseUrl = "wss://staging.invest-app.example/equity/ws"
            "RELEASE_WS" -> baseUrl = "wss://invest-app.example/equity/ws"
            "MOCK_WS" -> baseUrl = "wss://equitytest.invest-app.example/ws/equity"
            "MOCK_WS_NSE" -> baseUrl = "wss://equitytest.invest-app.example/equitynse/ws/equity/"
            "MOCK_WS_BSE" -> baseUrl = "wss://equitytest.invest-app.example/equitybse/ws/equity/"
        }

        return baseUrl
    }

    /**
     * Lists websocket choices for the same prefixes that getEquityWSUrl maps.
     */
    fun getEquityWSEnvironments(context: Context): Array<String> {
        return Utils.getWebSocketEnvironmentUrls(context, true)
    }

    fun getCustomWSEquityUrl(context: Context): String {
        return Preferences.getInstance(context).customWSUrl
    }

    /**
     * Read back by getEquityWSUrl under "CUSTOM"; an empty value there means the default URL is
     * used.
     */
    fun setCustomWSEquityUrl(context: Context, customUrl: String) {
        Preferences.getInstance(context).customWSUrl = customUrl
    }

    fun setEquityWSSelectedEnvironments(
        context: Context,
        selectedUrl: String
    ) {
        // Saved as serverUrlWs; the resolver above takes its URL from the prefix instead.
        Preferences.getInstance(context)
            .serverUrlWs = selectedUrl
    }


    /**
     * Writes to MFDatastore, which is reached with no Context, unlike the Preferences-backed
     * settings. The token is therefore held in shared state, not per context.
     */
    fun setAccessToken(accessToken: String) {
        MFDatastore.accessToken = accessToken
    }

    /**
     * Returns whatever setAccessToken last stored in MFDatastore.
     */
    fun getAccessToken(): String = MFDatastore.accessToken


}
