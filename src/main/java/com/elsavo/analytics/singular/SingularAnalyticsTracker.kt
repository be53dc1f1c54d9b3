/*
 * Implements Tracker, but only the JSON logEvent does anything: it forwards events to the Singular
 * SDK, and only when Utils.isFIFlavor() returns true. The user, CleverTap-event, Bundle-event,
 * screen and cleanup hooks are empty, so calls routed through them reach no backend here.
 */
package com.elsavo.analytics.singular

import android.app.Activity
import android.os.Bundle
import com.elsavo.analytics.Tracker
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.utils.Utils
import com.singular.sdk.Singular
import org.json.JSONObject

class SingularAnalyticsTracker : Tracker {

    override fun logUser(userId: String?) {
    }

    override fun logEvent(eventDetails: CleverTapEventType) {
    }

    override fun logEvent(eventName: String, eventData: JSONObject?) {
        if (Utils.isFIFlavor()) {
            // With eventData present the event goes out with its attributes through eventJSON;
            // when eventData is null the elvis branch sends the bare event name through
            // Singular.event instead.
            eventName?.let { eventName ->
                eventData?.let { eventData ->
                    Singular.eventJSON(eventName, eventData)
                } ?: Singular.event(eventName)
            }
        }
    }

    override fun logEvent(eventName: String?, params: Bundle?) {
    }

    override fun trackScreen(activity: Activity?, name: String?) {
    }

    override fun cleanUp() {
    }
}
