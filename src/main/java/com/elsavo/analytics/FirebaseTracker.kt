/*
 * Sends user ids, screen views and named events to Firebase Analytics through one
 * FirebaseAnalytics instance obtained in the init block. The JSON and CleverTap overloads and
 * cleanUp do nothing.
 */
package com.elsavo.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

class FirebaseTracker(context: Context) : Tracker {
    private val TAG = FirebaseTracker::class.java.name
    private val mTracker: FirebaseAnalytics
    override fun cleanUp() {}
    override fun logUser(userId: String?) {
        mTracker.setUserId(userId)
    }

    override fun trackScreen(activity: Activity?, name: String?) {
        // A null activity logs nothing. Otherwise a SCREEN_VIEW event carries the given name and
        // the activity's simple class name, e.g. MainActivity.
        activity?.let {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
            mTracker.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            val screenName = activity.localClassName
        }
    }

    override fun logEvent(eventDetails: CleverTapEventType) {
    }

    override fun logEvent(eventName: String, eventData: JSONObject?) {
    }

    override fun logEvent(eventName: String?, params: Bundle?) {
        // Null names are dropped; params go to Firebase as they are and may be null.
        eventName?.let {
            mTracker.logEvent(eventName, params)
        }
    }

    init {
        mTracker = FirebaseAnalytics.getInstance(context)
    }
}
