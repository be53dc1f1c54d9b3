/*
 * Sends typed app events to CleverTap. Only the typed logEvent and getCleverTapId do any work; the
 * other Tracker methods are empty. The constructor reads a remote config flag and gets the default
 * CleverTap instance only when that flag is false. When the flag is true, every push is skipped
 * through the null instance. logEvent turns each event subtype into a property map, usually the
 * event's own fields merged with the shared common payload. updateToCleverTap then records the
 * latest page name and sends the map as a login, profile update or plain event, chosen by event
 * name.
 */
package com.elsavo.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.elsavo.MyApplication
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

class CleverTapAnalyticsTracker(private val context: Context) : Tracker {
    private val remoteConfig: FirebaseRemoteConfig
    private val isClevertapDisabled: Boolean
    private var cleverTapDefaultInstance: CleverTapAPI? = null
    /**
     * Holds the last non-null page_name seen in any logged event and starts empty. It is copied
     * into FrontEndError payloads, which carry no page field of their own.
     */
    private var pageName:String = ""

    override fun logUser(userId: String?) {}
    init {
        remoteConfig = (context.applicationContext as MyApplication).firebaseRemoteConfig
        // Read once at construction, so a later remote config change has no effect on this
        // instance.
        isClevertapDisabled = remoteConfig.getBoolean("and_clevertap_availability")
        if (!isClevertapDisabled) {
            cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(context)
        }
    }

    override fun cleanUp() {}

    override fun logEvent(eventName: String?, params: Bundle?) {}
    override fun logEvent(eventName: String, eventData: JSONObject?) {}

    override fun trackScreen(activity: Activity?, name: String?) {}

    override fun logEvent(eventDetails: CleverTapEventType) {

        val eventName = eventDetails.eventName
        // This when has no else branch, so it must cover every subtype. A new subtype stops
        // compilation until a branch is added. OnUserLogin and ProfileUpdate build plain maps
        // without the common payload; every other subtype goes through createPayload.
        val properties: HashMap<String, Any?> = when (eventDetails) {
            is CleverTapEventType.PageViewEvent -> createPayload(
                mapOf(
                    "page_name" to eventDetails.pageName,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.ButtonClickedEvent -> createPayload(
                mapOf(
                    "button_text" to eventDetails.buttonText,
                    "button_name" to eventDetails.buttonName,
                    "page_name" to eventDetails.pageName,
                    "destination_url" to eventDetails.destinationUrl,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.MFRedeemButtonClickedEvent -> createPayload(
                mapOf(
                    "button_text" to eventDetails.buttonText,
                    "button_name" to eventDetails.buttonName,
                    "page_name" to eventDetails.pageName,
                    "destination_url" to eventDetails.destinationUrl,
                    "redeem_option" to eventDetails.redeemOption,
                    "redeem_reason" to eventDetails.redeemReason,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.DropdownClickEvent -> createPayload(
                mutableMapOf(
                    "dropdown_name" to eventDetails.dropdownName,
                    "page_name" to eventDetails.pageName,
                    "destination_url" to eventDetails.destinationUrl,
                ).apply {
                    // scheme_name is left out entirely when empty rather than sent as an empty
                    // string.
                    if (eventDetails.schemeName.isNotEmpty()) {
                        put("scheme_name", eventDetails.schemeName)
                    }
                },
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.LeftNavigationClickEvent -> createPayload(
                mapOf(
                    "product_name" to eventDetails.productName,
                    "destination_url" to eventDetails.destinationUrl,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.ActionItemClickEvent -> createPayload(
                mapOf(
                    "component_name" to eventDetails.componentName,
                    "page_name" to eventDetails.pageName,
                    "destination_url" to eventDetails.destinationUrl,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.MFRedeemBottomSheetClickEvent -> createPayload(
                mapOf(
                    "component_name" to eventDetails.componentName,
                    "page_name" to eventDetails.pageName,
                    "destination_url" to eventDetails.destinationUrl,
                    "scheme_name" to eventDetails.schemeName,
                    "portfolio_name" to eventDetails.portfolioName,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.FrontEndError -> createPayload(
                mapOf(
                    "error_type" to eventDetails.errorType,
                    "error_code" to eventDetails.errorCode,
                    "error_message" to eventDetails.errorMessage,
                    "error_timestamp" to eventDetails.errorTimeStamp,
                    "channel_id" to eventDetails.channelID,
                    "api_endpoint" to eventDetails.apiEndPoint,
                    "page_name" to pageName
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.OnUserLogin -> hashMapOf(
                "Identity" to eventDetails.uuid,
            )
            is CleverTapEventType.ProfileUpdate -> hashMapOf(
                "Identity" to eventDetails.uuid,
                "MSG-whatsapp" to eventDetails.enableWhatsapp,
                "name" to eventDetails.name,
                "email" to eventDetails.email,
                "phone" to eventDetails.mobileNumber,
                "name" to eventDetails.investorName,
                "pan" to eventDetails.panNumber,
                "gender" to eventDetails.gender,
                "dob" to eventDetails.dob,
                "segment" to eventDetails.segment,
            )
            is CleverTapEventType.TabItemClickEvent -> createPayload(
                mapOf(
                    "tab_name" to eventDetails.tabName,
                    "page_name" to eventDetails.pageName,
                    "destination_url" to eventDetails.destinationUrl,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.MFPortfolioPageViewed -> createPayload(
                mapOf(
                    "page_name" to eventDetails.pageName,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.FIDashboardViewedEvent -> createPayload(
                mapOf(
                    "page_name" to eventDetails.pageName,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
            is CleverTapEventType.LetsTalkButtonClickedEvent -> createPayload(
                mapOf(
                    "button_text" to eventDetails.buttonText,
                    "button_name" to eventDetails.buttonName,
                    "page_name" to eventDetails.pageName,
                    "time_stamp" to eventDetails.timeStamp,
                    "destination_url" to eventDetails.destinationUrl,
                ),
                eventDetails.commonPayloadForCleverTap,
            )

            is CleverTapEventType.FICampaignEvents -> createPayload(
                mapOf(
                    "url" to eventDetails.url,
                ),
                eventDetails.commonPayloadForCleverTap,
            )
        }

        // The SDK call is chosen by the eventName string, not by which subtype branch built the
        // map.
        updateToCleverTap(eventName, properties)
    }

    fun getCleverTapId(): String? {
        // Null when no CleverTap instance was obtained, for example when the remote config flag
        // was true at construction.
        return cleverTapDefaultInstance?.cleverTapID
    }

    /**
     * Shared fields attached to most events. Their values may be null, and nulls are removed later
     * only for plain events.
     */
    private fun commonPayloadForCT(common: CleverTapEventType.CommonPayloadForCleverTap) = mapOf(
        "login_user_type" to common.loginUserType,
        "page_url" to common.pageUrl,
        "source_url" to common.sourceUrl,
        "holding_profile_name" to common.holdingProfileName,
        "investor_id" to common.investorId,
        "screen_resolution" to common.screenResolution,
        "deep_link" to common.deepLink,
    )

    private fun createPayload(map: Map<String, Any?>, common: CleverTapEventType.CommonPayloadForCleverTap): HashMap<String, Any?> {
        // With Map plus, the right-hand value wins on a key clash, so a common key would override
        // an event key of the same name. The sum is copied into a mutable HashMap.
        return HashMap(map + commonPayloadForCT(common))
    }

    private fun updateToCleverTap(eventName: String, properties: HashMap<String, Any?>) {
        // Any non-null value becomes the remembered page name through toString, so a FrontEndError
        // logged next reports that page. Events without page_name leave it unchanged.
        if (properties["page_name"] != null) {
            pageName = properties["page_name"].toString()
        }
        when (eventName) {
            "on_user_login" -> {
                // Login and profile maps are passed with their null values kept.
                cleverTapDefaultInstance?.onUserLogin(properties)
            }
            "profile_update" -> {
                cleverTapDefaultInstance?.pushProfile(properties)
            }
            else -> {
                // Plain events drop null-valued properties before pushing. For example, a map of
                // seven entries, two of them null, is pushed with five.
                val filteredProperties = properties.filterValues { it != null }
                cleverTapDefaultInstance?.pushEvent(eventName, filteredProperties)
            }
        }
    }
}
