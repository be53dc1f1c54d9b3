/*
 * Deserialized wrapper adding an optional other-investment summary payload to the base wealth
 * response; `data` stays null when omitted.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
class AccountAggOthersSummaryResponse : WealthNetworkResponse() {
    var data: AccountAggregatorOtherInvestment? = null
        private set
}
