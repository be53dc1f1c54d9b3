/*
 * Collects the mutual fund analytics calls in one singleton, so screens log events without
 * touching the analytics stack directly. Each method that logs an event looks up analyticsManager
 * through MyApplication.getInstance() when it is called, so the application instance must exist
 * first. It then forwards an event name, usually a fixed EN_ one, sometimes with a Bundle of EP_
 * parameters. The first three methods pass through names, CleverTap event types or JSON data from
 * the caller; the rest hard-code their names. trackScreen is the only call wrapped in a try, and
 * debugLog skips analyticsManager and writes to Crashlytics and Sentry instead.
 */
package com.elsavo.mutualfund.utils

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.elsavo.MyApplication
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject

object MFAnalytics {

    @JvmStatic
    fun logEventsForAnalytics(eventName: String) {
        MyApplication.getInstance().analyticsManager.logEvent(eventName)
    }

    @JvmStatic
    fun logEventsForCleverTapAnalytics(event: CleverTapEventType) {
        MyApplication.getInstance().analyticsManager.logEvent(event)
    }

    @JvmStatic
    fun logEventsForSingularEventAnalytics(eventName: String,eventData: JSONObject) {
        MyApplication.getInstance().analyticsManager.logEvent(eventName,eventData)
    }
    fun sendInvestorDropDownEvent() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_Investment_dropdown")
    }

    fun sendInvestmentTypeEvent() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_INV_Basket_Toggle")
    }

    fun sendSipTypeEvent(type: String) {
        val bundle = Bundle().apply {
            putString("EP_SIP_Type", type)
        }

        MyApplication.getInstance().analyticsManager.logEvent("EN_INV_SIP_Type", bundle)
    }

    fun sendStepUpEvent(frequency: String) {
        val bundle = Bundle().apply {
            putString("EP_SIP_Frequency", frequency)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_INV_Basket_Stepup", bundle)
    }


    fun sendViewAllEvent() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_View_all")
    }


    fun sendTopCategoriesEvent(category: String) {
        val bundle = Bundle().apply {
            putString("EP_Category", category)
        }

        MyApplication.getInstance().analyticsManager.logEvent("EN_Top_categories", bundle)
    }

    fun sendSchemaFilter() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_Scheme_filter")
    }
    fun sendSchemaSort() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_Scheme_sort")
    }

    /**
     * The event is chosen by subtype check: NewInvestment logs EN_New_Inv and ExistingInvestment
     * logs EN_Existing_Inv. Any data held by the instance is not sent.
     */
    fun sendInvestmentOptionSelection(investmentType: FIPowerStpInvestment) {
        var eventName = ""
        when (investmentType) {
            is FIPowerStpInvestment.NewInvestment -> {
                eventName = "EN_New_Inv"
            }
            is FIPowerStpInvestment.ExistingInvestment -> {
                eventName = "EN_Existing_Inv"
            }
            else -> {

            }
        }
        MyApplication.getInstance().analyticsManager.logEvent(eventName)
    }


    fun sendPowerSTPEntryPoint() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_pSTP_cta")
    }

    fun sendPowerSTP() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_Power_stp")
    }

    fun sendInvestmentOptionEvent() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_Investment_Entry_point")
    }

    fun sendInvestmentConfirmationEvent(sipType: String, investmentType: String, goalName: String) {
        val bundle = Bundle().apply {
            // EP_SIP_Type is left out entirely when sipType is empty, while the investment type
            // and goal name are always set.
            if (sipType.isNotEmpty()) {
                putString("EP_SIP_Type", sipType)
            }
            putString("EP_INV_Type", investmentType)
            putString("EP_GOAL_Name", goalName)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_INV_Confirmation", bundle)
    }

    /**
     * Success and failure share the EP_Payment_type key, so the same type value lines up across
     * both outcomes.
     */
    fun sendInvestmentSuccessEvent(type: String) {
        val bundle = Bundle().apply {
            putString("EP_Payment_type", type)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Payment_Success", bundle)
    }

    fun sendInvestmentFailureEvent(type: String) {
        val bundle = Bundle().apply {
            putString("EP_Payment_type", type)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Payment_Failure", bundle)
    }

    fun sendSearchFilterEvent(assetClass: String) {
        val bundle = Bundle().apply {
            putString("EP_AssetClass", assetClass)
        }
        // This shares the EN_Search name with sendSearchEvent. The two are told apart only by
        // their parameter key: EP_AssetClass here, EP_Search_Keyword there.
        MyApplication.getInstance().analyticsManager.logEvent("EN_Search", bundle)
    }

    fun sendSortingEvent(sortType: String, sortValue: String) {
        val bundle = Bundle().apply {
            putString("EP_Sorting_Type", sortType)
            putString("EP_Sorting_Value", sortValue)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Sorting", bundle)
    }

    fun sendSearchEvent(searchKey: String) {
        val bundle = Bundle().apply {
            putString("EP_Search_Keyword", searchKey)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Search", bundle)
    }

    fun sendSchemaSearch(searchKey: String) {
        val bundle = Bundle().apply {
            putString("EP_Search_Keyword", searchKey)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Scheme_search", bundle)
    }

    fun trackScreen(activity: Activity, event: String) {
        try {
            // Any Exception from screen tracking is caught here, unlike the other calls in this
            // object. It is logged under EquityAnalytics.TAG, and an exception with a null message
            // is dropped without logging.
            MyApplication.getInstance().analyticsManager.trackScreen(activity, event)
        } catch (e: Exception) {
            e.message?.let { EquityLogger.e(EquityAnalytics.TAG, it) }
        }
    }

    fun sendRemoveFromBasketEvent() {
        MyApplication.getInstance().analyticsManager.logEvent("EN_Abandon_Basket")
    }

    fun sendAddToBasketEvent(schemeName: String, schemeID: String) {
        val bundle = Bundle().apply {
            putString("EP_Scheme_Name", schemeName)
            putString("EP_Scheme_Id", schemeID)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Add_To_Basket", bundle)
    }

    fun sendSchemeDeleteEvent(type: String, schemeId: String) {
        val bundle = Bundle().apply {
            putString("EP_Scheme_Name", type)
            putString("EP_Scheme_Id", schemeId)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Scheme_Delete", bundle)
    }

    fun sendInitialInvestmentEvent(type: String) {
        val bundle = Bundle().apply {
            putString("EP_Value", type)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Initial_Investment", bundle)
    }

    fun sendFilterEvent(fundHouse: Array<String>, assetClass: Array<String>, category: Array<String>, rating: Array<String>) {
        // Each filter group goes in as a string array under its own key, so several selections per
        // group travel in one EN_Filter event. Empty arrays are still added.
        val bundle = Bundle().apply {
            putStringArray("EP_Fundhouse", fundHouse)
            putStringArray("EP_AssetClass", assetClass)
            putStringArray("EP_Category", category)
            putStringArray("EP_Rating", rating)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EN_Filter", bundle)
    }

    fun sendEquityNomineeSubmitEvent(nomineeType: String) {
        // This event and its key use snake_case without the EN_/EP_ prefixes used elsewhere in
        // this object.
        val bundle = bundleOf("nominee_type" to nomineeType)
        MyApplication.getInstance().analyticsManager.logEvent("equity_nominee_submit", bundle)
    }

    fun debugLog(message: String) {
        // The same message goes to two places: the Crashlytics log, which is attached to a later
        // crash report, and a Sentry breadcrumb through addBreadcrumb.
        FirebaseCrashlytics.getInstance().log(message)
        addBreadcrumb(message)
    }

    fun sendEditOptionSelection(paramvalue: String) {
        var eventName = ""
        // Matching is exact and case-sensitive, so mixed forms such as EP_ChangeFlexi and
        // EP_changeamount must arrive exactly as written. For example, "EP_stop" logs "EN_stop".
        when (paramvalue) {
            "EP_ChangeFlexi" -> {
                eventName = "EN_ChangeFlexi"
            }
            "EP_changeamount" -> {
                eventName = "EN_changeamount"
            }
            "EP_changescheme" -> {
                eventName = "EN_changescheme"
            }
            "EP_Extend" -> {
                eventName = "EN_Extend"
            }
            "EP_stop" -> {
                eventName = "EN_stop"
            }
            "EP_skipinstallment" -> {
                eventName = "EN_skipinstallment"
            }

        }
        MyApplication.getInstance().analyticsManager.logEvent(eventName)
    }
}
