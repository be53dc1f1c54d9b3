/*
 * Reports a screen view to MFAnalytics. It passes the activity found from the given context and
 * the screen name from a string resource.
 */
package com.elsavo.onboarding.equity.nomineee

import android.content.Context
import com.fiadvisor.R
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics

suspend fun trackEquityAddressScreen(
    context: Context) {
    MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_equity_manual_address))
}
