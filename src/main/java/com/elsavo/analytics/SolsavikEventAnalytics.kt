/*
 * Sends a fixed set of app events to the Solsavik SDK, each under its mapped event id and tagged
 * with the current user id and the selected holding profile id. logEvent filters names by the map
 * and by a list of already-tracked names kept in shared preferences. updateEvent then builds and
 * sends the SolsavikEvent. Every other Tracker method does nothing. The mapped names are the same
 * seven that FacebookEventAnalytics forwards.
 */
package com.elsavo.analytics

import android.app.Activity
import android.os.Bundle
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.common.MfPreference
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.utils.CrashlyticsUtils
import com.solsavik.sdk.SolsavikEvent
import com.solsavik.sdk.SolsavikSDK
import org.json.JSONObject

/**
 * Forwards only mapped event names to Solsavik, tagged with user id and holding profile id.
 */
class SolsavikEventAnalytics : Tracker {
    private val solsavikEventsMap: MutableMap<String, String> = LinkedHashMap()
    override fun cleanUp() {}
    override fun logUser(userId: String?) {}
    override fun trackScreen(activity: Activity?, name: String?) {}
    override fun logEvent(eventDetails: CleverTapEventType) {
    }

    override fun logEvent(eventName: String, eventData: JSONObject?) {}

    // APP_OPEN is tracked every time, other events only once
    override fun logEvent(eventName: String?, params: Bundle?) {
        eventName?.let {
            val solsavikJson = MfPreference.getOBCampaignFromSharedPreferences()
                if (solsavikEventsMap.isNotEmpty() && solsavikEventsMap.containsKey(eventName)) {
                    if (eventName == "APP_OPEN") {
                        updateEvent(eventName)
                    } else {
                        // Stored names decide repeats. The first EN_Initial_Investment call saves
                        // the name and tracks it; a second call finds it stored and does nothing.
                        // The name is saved before sending, so a send that throws is not retried.
                        val tEvent = MfPrefWrapper.getTrackedEventFromSharedPreferences()
                        if (tEvent != null && tEvent.eventsName?.contains(eventName) == true) {

                        } else {
                            MfPrefWrapper.saveTrackedEventsToSharedPreferences(eventName)
                            updateEvent(eventName)
                        }
                    }
                }

            }

    }

    private fun updateEvent(eventName: String) {
        try {
            solsavikEventsMap[eventName].toString()
            // Names absent from the map send nothing. A null user id becomes an empty SDK user id,
            // while param1 receives the raw, possibly null, value.
            solsavikEventsMap[eventName]?.let { event ->
                val uid = MFDatastore.getUserId()
                SolsavikSDK.setUserId(uid?:"")
                val key = SolsavikEvent(event)
                key.param1 = MFDatastore.getUserId()
                val holdingProfileTypeFlow = MFDatastore.selectedHoldingProfileType
                // With no selected profile, param2 stays unset. Any type other than All is cast to
                // Individual; any other subtype would throw ClassCastException, which is caught
                // below, and no event is tracked.
                if (holdingProfileTypeFlow != null) {
                    if (holdingProfileTypeFlow is MFHoldingProfileType.All) {
                        key.param2 = holdingProfileTypeFlow.mfHoldingProfile.holdingProfileId
                    } else {
                        key.param2 = (holdingProfileTypeFlow as MFHoldingProfileType.Individual).mfHoldingProfile.holdingProfileId
                    }
                }

                SolsavikSDK.trackEvent(key)
            }
        }catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    init {
        createSolsavikEventMap()
    }

    // Maps app event names to Solsavik event ids
    private fun createSolsavikEventMap() {
        // Clearing first keeps the map to exactly these seven entries, and the LinkedHashMap keeps
        // them in this order.
        solsavikEventsMap.clear()
        solsavikEventsMap["APP_INSTALLS"] = "vPlLd4rW7V"
        solsavikEventsMap["APP_OPEN"] = "ARk9Jkm1se"
        solsavikEventsMap["EVENT_NAME_SIGN_UP"] = "EwQP98t4Ns"
        solsavikEventsMap["user_registered"] = "LIckWbZmJB"
        solsavikEventsMap["EN_Payment_Success_solsavik"] = "DM6192qr1N"
        solsavikEventsMap["EN_Initial_Investment"] = "YOTNqthyWy"
        solsavikEventsMap["Event_Activated_App"] = "hIJct2gHas"
    }
}
