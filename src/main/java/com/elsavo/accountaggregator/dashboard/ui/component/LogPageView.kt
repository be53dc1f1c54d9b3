package com.elsavo.accountaggregator.dashboard.ui.component

import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics

/**
 * Logs a page view of [pageName] to CleverTap with the common payload of the signed-in user.
 */
fun logPageView(pageName: String) {
    MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent(pageName))
}
