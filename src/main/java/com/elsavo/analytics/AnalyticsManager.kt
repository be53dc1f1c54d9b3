package com.elsavo.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.analytics.singular.SingularAnalyticsTracker
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.elsavo.utils.global.StringUtils
import org.json.JSONObject

/**
 * Single fan-out point: each call is forwarded to every tracker in mTrackers. Obtain it through
 * getInstance.
 */
class AnalyticsManager private constructor(context: Context) {
    private val mTrackers: MutableList<Tracker> = mutableListOf()
    /**
     * Assigned only outside the FIA flavor, so any access must first check isInitialized.
     */
    lateinit var nordaliaTracker: NordaliaTracker
    private val mGoogTracker: GoogleAnalyticsTracker
    private var cleverTapAnalyticsTracker: CleverTapAnalyticsTracker
    private val singularAnalyticsTracker: SingularAnalyticsTracker
    private var facebookEventAnalytics: FacebookEventAnalytics? = null

    fun cleanUp() {
        for (tracker in mTrackers) {
            tracker.cleanUp()
        }
    }

    /**
     * Log an analytics event.
     *
     * @param name       the name of the event
     * @param properties extra arguments, as name/value pairs
     */
    fun logEvent(name: String?, properties: Bundle) {
        // Writes into the caller's Bundle, so the channel key stays on it after the call.
        properties.putString("EVENT_CHANNEL", "AndroidApp")
        for (tracker in mTrackers) {
            tracker.logEvent(name, properties)
        }
    }

    /**
     * Set the ID of the logged in user.
     *
     * @param userId   the user ID
     */
    fun logUser(userId: String?) {
        // Null or empty IDs reach no tracker.
        if (StringUtils.isStringEmpty(userId)) {
            return
        }
        for (tracker in mTrackers) {
            tracker.logUser(userId)
        }
    }

    fun setActivityContext(activity: Activity) {
        if (::nordaliaTracker.isInitialized) {
            nordaliaTracker.setActivityContext(activity)
        }
    }

    /**
     * Track a screen open event
     * @param activity  the current activity
     * @param name      the screen name
     */
    fun trackScreen(activity: Activity, name: String?) {
        for (tracker in mTrackers) {
            tracker.trackScreen(activity, name)
        }
    }

    /**
     * Log an analytics event.
     *
     * @param name the name of the event
     */
    fun logEvent(name: String?) {

        // No EVENT_CHANNEL here; each tracker gets its own empty Bundle.
        for (tracker in mTrackers) {
            tracker.logEvent(name, Bundle())
        }
    }

    /**
     * Log an analytics event.
     */
    fun logEvent(event: CleverTapEventType) {
        for (tracker in mTrackers) {
            tracker.logEvent(event)
        }
    }

    fun logEvent(id: Int, name: String?) {
        val bundle = Bundle()
        bundle.putInt("item_id", id)
        bundle.putInt("item_category", 2)
        bundle.putString("item_name", name)

        logEvent(name, bundle)

        // mGoogTracker is also in mTrackers, so it receives this event both through logEvent above
        // and through this direct call.
        if (name != null) {
            mGoogTracker.trackEvent("Action", name, "2", id.toLong())
        }


    }

    fun logEvent(eventName: String, eventData: JSONObject?) {
        for (tracker in mTrackers) {
            tracker.logEvent(eventName, eventData)
        }
    }

    val cleverTapID: String?
        get() = cleverTapAnalyticsTracker.getCleverTapId()

    companion object {

        private var sAnalyticsManager: AnalyticsManager? = null


        /**
         * Call to create Singleton instance of AnalyticsManager object
         *
         * @param c Context
         * @return AnalyticsManager instance
         */
        @Synchronized
        fun getInstance(c: Context): AnalyticsManager {
            // Only the first caller's context builds the instance; later contexts are ignored.
            if (sAnalyticsManager == null) {
                sAnalyticsManager = AnalyticsManager(c)
            }
            return sAnalyticsManager!!
        }

    }

    /**
     * Trackers must be registered before logUser below, or the stored user ID would not reach
     * them.
     */
    init {
        mGoogTracker = GoogleAnalyticsTracker(context)
        mTrackers.add(mGoogTracker)
        mTrackers.add(FirebaseTracker(context))
        cleverTapAnalyticsTracker = CleverTapAnalyticsTracker(context)
        mTrackers.add(cleverTapAnalyticsTracker)
        singularAnalyticsTracker = SingularAnalyticsTracker()
        mTrackers.add(singularAnalyticsTracker)
        // Nordalia, Solsavik and Facebook trackers exist only outside the FIA flavor.
        if (!Utils.isFIAFlavor()) {
            nordaliaTracker = NordaliaTracker(context)
            mTrackers.add(nordaliaTracker)
            mTrackers.add(SolsavikEventAnalytics())
            facebookEventAnalytics = FacebookEventAnalytics(context)
            mTrackers.add(facebookEventAnalytics!!)
        }

        logUser(Preferences.getInstance(context).userID)

    }
}
