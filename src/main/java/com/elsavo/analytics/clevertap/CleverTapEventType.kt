/*
 * Models analytics events as a closed set of data classes, each passing its fixed event name to
 * the sealed parent and carrying that event's attributes as properties. Default values that call
 * the datastores or device info are evaluated each time an instance is built, so an event holds
 * the user ID, timestamp, investor and screen data current at construction. Most events embed a
 * CommonPayloadForCleverTap, and a new one is created per event unless the caller passes one.
 * Several subclasses share an event name, so the subclass, not eventName, tells them apart.
 */
package com.elsavo.analytics.clevertap

import com.elsavo.mutualfund.common.AppInfo
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.network.repository.OBDataStore

/**
 * eventName is the only member the parent declares, so code holding any CleverTapEventType can
 * read the name without matching on the subclass.
 */
sealed class CleverTapEventType(val eventName: String) {
    /**
     * uuid is read from OBDataStore for each instance built without one, and every other field
     * except enableWhatsapp defaults to null, so callers fill in only what they have.
     */
    data class ProfileUpdate(
        val uuid: String = OBDataStore.getUUId(),
        val enableWhatsapp: Boolean = true,
        val name: String? = null,
        val email: String? = null,
        val mobileNumber: String? = null,
        val investorName: String? = null,
        val panNumber: String? = null,
        val gender: String? = null,
        val dob: String? = null,
        val segment: String? = null
    ) : CleverTapEventType("profile_update")

    data class OnUserLogin(val uuid: String = OBDataStore.getUUId()) : CleverTapEventType("on_user_login")


    data class PageViewEvent(
        val pageName: String,
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap(),
    ) : CleverTapEventType("page_viewed")


    data class MFPortfolioPageViewed(
        val pageName: String,
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap(),
    ) : CleverTapEventType("mf_portfolio_viewed")

    /**
     * Shares "action_item_clicked" with MFRedeemBottomSheetClickEvent, so both produce the same
     * eventName.
     */
    data class ActionItemClickEvent(
        val componentName: String,
        val pageName: String,
        val destinationUrl: String = "",
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("action_item_clicked")

    data class DropdownClickEvent(
        val dropdownName: String,
        val pageName: String,
        val destinationUrl: String = "",
        val schemeName: String = "",
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("dropdown_clicked")

    /**
     * errorTimeStamp is taken from MFDatastore when the event is constructed, not when it is later
     * read, and channelID falls back to a fixed string unless one is passed.
     */
    data class FrontEndError(
        val errorType: String,
        val errorCode: String? = null, // Optional
        val errorMessage: String, // Mandatory
        val errorTimeStamp: String = MFDatastore.getCurrentTimeInGMT(),
        val channelID: String = "11", // Default value
        val pageName: String? = null, // Optional
        val apiEndPoint: String? = null,
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("fe_error")

    data class TabItemClickEvent(
        val tabName: String,
        val pageName: String,
        val destinationUrl: String = "",
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("tab_clicked")

    data class LeftNavigationClickEvent(
        val productName: String,
        val destinationUrl: String = "",
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("left_nav_clicked")


    /**
     * This and the next two classes all report "button_clicked" and differ only in their extra
     * fields.
     */
    data class ButtonClickedEvent(
        val buttonText: String,
        val buttonName: String,
        val destinationUrl: String = "",
        val pageName: String = "",
        val productName: String = "",
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("button_clicked")


    /**
     * Unlike ButtonClickedEvent, this records its own construction time in timeStamp.
     */
    data class LetsTalkButtonClickedEvent(
        val buttonText: String,
        val buttonName: String,
        val destinationUrl: String = "",
        val pageName: String = "",
        val timeStamp: String = MFDatastore.getCurrentTimeInGMT(),
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("button_clicked")

    /**
     * redeemReason and redeemOption have no defaults but follow defaulted parameters, so a
     * positional call must also supply destinationUrl and pageName; named arguments avoid that.
     */
    data class MFRedeemButtonClickedEvent(
        val buttonText: String,
        val buttonName: String,
        val destinationUrl: String = "",
        val pageName: String = "",
        val redeemReason: String,
        val redeemOption: String,
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("button_clicked")


    data class MFRedeemBottomSheetClickEvent(
        val componentName: String,
        val pageName: String,
        val schemeName: String,
        val portfolioName: String,
        val destinationUrl: String = "",
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap()
    ) : CleverTapEventType("action_item_clicked")

    data class FIDashboardViewedEvent(
        val pageName: String,
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap(),
    ) : CleverTapEventType("fi_dashboard_viewed")

    data class FICampaignEvents(
        val url: String,
        val commonPayloadForCleverTap: CommonPayloadForCleverTap = CommonPayloadForCleverTap(),
    ) : CleverTapEventType("custom_store_page")

    /**
     * holdingProfileName and investorId are var, so they can be changed after construction, and
     * they become an empty string when the primary values in MFDatastore are null.
     */
    data class CommonPayloadForCleverTap(
        val pageUrl: String = "",
        val sourceUrl: String = "",
        var holdingProfileName: String = MFDatastore.primaryHoldingProfileName ?: "",
        var investorId: String = MFDatastore.primaryInvestorID ?: "",
        val screenResolution: String = AppInfo.deviceResolution(),
        val loginUserType: String = "user",
        val deepLink: String = "",
    )
}
