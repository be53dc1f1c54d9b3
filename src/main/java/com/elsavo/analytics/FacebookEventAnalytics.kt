/*
 * Forwards a fixed set of event names to Facebook app events and ignores the other Tracker calls.
 * The logger property is initialized before the init block, so the AppEventsLogger exists before
 * that block enables debug and app-event logging, auto-logging and auto-init, fully initializes
 * the SDK and turns off advertiser ID collection.
 */
package com.elsavo.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.elsavo.analytics.clevertap.CleverTapEventType
import org.json.JSONObject

class FacebookEventAnalytics(context: Context) : Tracker {
    private val logger = AppEventsLogger.newLogger(context)

    override fun cleanUp() {}
    override fun logUser(userId: String?) {}
    override fun trackScreen(activity: Activity?, name: String?) {}

    override fun logEvent(eventDetails: CleverTapEventType) {
    }

    override fun logEvent(eventName: String, eventData: JSONObject?) {}

    // Only the listed events are forwarded to Facebook
    override fun logEvent(eventName: String?, params: Bundle?) {
        // Null names are dropped. Listed names fall out of the when to the logging call below,
        // while else returns from logEvent. Only the name reaches Facebook; params are not sent.
        eventName?.let {
            when (eventName) {
                "APP_OPEN" -> {

                }
                "EVENT_NAME_SIGN_UP"  -> {

                }
                "EN_Initial_Investment" -> {

                }
                "Event_Activated_App" -> {

                }
                "user_registered" -> {
                }
                "APP_INSTALLS" -> {
                }
                "EN_Payment_Success_solsavik" -> {
                }
                else -> return
            }
            logger.logEvent(eventName)
        }
    }

    init {
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        FacebookSdk.setAdvertiserIDCollectionEnabled(false)
    }
}
