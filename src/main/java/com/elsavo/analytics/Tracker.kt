/*
 * Common contract for the analytics backends. Each implementation receives users, screens and
 * events through these calls and may ignore any of them.
 */
package com.elsavo.analytics

import android.app.Activity
import android.os.Bundle
import com.elsavo.analytics.clevertap.CleverTapEventType
import org.json.JSONObject

interface Tracker {
    fun cleanUp()
    fun logEvent(eventDetails: CleverTapEventType)
    fun logEvent(eventName: String?, params: Bundle?)
    fun logEvent(eventName: String, eventData: JSONObject?)
    fun logUser(userId: String?)
    fun trackScreen(activity: Activity?, name: String?)
}
