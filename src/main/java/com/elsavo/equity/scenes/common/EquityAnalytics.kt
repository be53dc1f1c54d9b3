/*
 * Forwards screen-tracking events to the application's analytics manager.
 */
package com.elsavo.equity.scenes.common

import android.app.Activity
import com.elsavo.MyApplication
import com.elsavo.equity.utils.EquityLogger

object EquityAnalytics {

    val TAG: String = EquityAnalytics::class.java.simpleName

    fun trackScreen(activity: Activity, event: String) {
        try {
            MyApplication.getInstance().analyticsManager.trackScreen(activity, event)
        } catch (e: Exception) {
            e.message?.let { EquityLogger.e(TAG, it) }
        }
    }
}
