/*
 * Wraps the TargetActClient singleton. Construction registers NordaliaCustomEventHandler for
 * custom actions, initializes the client and starts push registration. User ids, screens and
 * Bundle events are passed on as identify and pushEvent calls, and cleanUp releases the client.
 * The JSON and CleverTap overloads do nothing.
 */
package com.elsavo.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.nordalia.targetact.client.CompanyIdNotInManifestException
import com.nordalia.targetact.client.InvalidUniqueIdException
import com.nordalia.targetact.client.TargetActClient
import org.json.JSONObject

class NordaliaTracker(context: Context) : Tracker {
    val client: TargetActClient
    private val EVENTNAME = "EVENT_VALUE"
    override fun cleanUp() {
        client.cleanUp()
    }

    override fun logUser(userId: String?) {
        // An InvalidUniqueIdException is swallowed and the call returns normally.
        try {
            client.identify(userId)
        } catch (e: InvalidUniqueIdException) {
            e.message
        }
    }

    override fun trackScreen(activity: Activity?, name: String?) {
        // Screens become events named after the screen with no parameters, pushed as an empty map.
        logEvent(name, Bundle())
    }

    override fun logEvent(eventDetails: CleverTapEventType) {
    }

    override fun logEvent(eventName: String, eventData: JSONObject?) {}

    override fun logEvent(eventName: String?, params: Bundle?) {
        val map: MutableMap<String, Any?> = HashMap()
        // Bundle entries are copied into a map. With null params nothing is pushed, even when the
        // name is set.
        params?.let {
            for (key in it.keySet()) {
                map[key] = it[key]
            }
            client.pushEvent(eventName, map)
        }
    }

    fun setActivityContext(c: Context) {
        try {
            client.initialize(c)
        } catch (e: CompanyIdNotInManifestException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val LOG_TAG = "NordaliaTracker"
    }

    init {
        client = TargetActClient.getInstance()
        client.registerCustomActionCallback(NordaliaCustomEventHandler.instance)
        // Setup failures, including NoClassDefFoundError, are printed rather than thrown, so
        // construction still succeeds.
        try {
            client.initialize(context)
            client.doPushRegistration()
        } catch (e: CompanyIdNotInManifestException) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }
    }
}
