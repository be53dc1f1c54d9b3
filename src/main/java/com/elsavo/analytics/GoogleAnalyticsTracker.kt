/*
 * Reports screen views, user ids and explicit category/action/label/value events to Google
 * Analytics. It goes through a tracker built in the init block from the R.xml.app_tracker
 * configuration. The Bundle, JSON and CleverTap logEvent overloads and cleanUp are no-ops, so
 * named events reach Google only through trackEvent.
 */
package com.elsavo.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import org.json.JSONObject

class GoogleAnalyticsTracker(c: Context) : Tracker {
    private val mGoogTracker: com.google.android.gms.analytics.Tracker
    private val mGoogAnalytics: GoogleAnalytics

    override fun cleanUp() {}
    override fun logUser(userId: String?) {
        // A null userId clears the user id.
        mGoogTracker.set("&uid", userId)
    }

    /**
     * Sends one event hit built from all four fields. It is not part of Tracker, so callers need
     * this concrete type to use it.
     */
    fun trackEvent(
        category: String, action: String,
        label: String, value: Long
    ) {
        mGoogTracker.send(
            HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build()
        )
    }

    override fun trackScreen(activity: Activity?, name: String?) {
        try {
            // A null name makes !! throw, and the catch below reports that to Crashlytics instead
            // of crashing. The activity argument is not used.
            mGoogTracker.setScreenName(name!!)
            mGoogTracker.send(HitBuilders.ScreenViewBuilder().build())
            mGoogAnalytics.dispatchLocalHits()
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun logEvent(eventDetails: CleverTapEventType) {
    }

    override fun logEvent(eventName: String, eventData: JSONObject?) {}
    override fun logEvent(eventName: String?, params: Bundle?) {}

    init {
        mGoogAnalytics =
            GoogleAnalytics.getInstance(c)
        mGoogTracker = mGoogAnalytics.newTracker(R.xml.app_tracker)
    }
}
