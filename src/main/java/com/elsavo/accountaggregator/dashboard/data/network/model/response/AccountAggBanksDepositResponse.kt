/*
 * Serializable response that adds an optional bank payload to the shared network response fields.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
class AccountAggBanksDepositResponse : WealthNetworkResponse() {
    /**
     * Stays null unless the payload is present; only the class itself can reassign it.
     */
    var data : AccountAggregatorBanksResponse?= null
        private set
}
