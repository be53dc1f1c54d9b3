/*
 * Serializable response that adds an optional mutual fund summary payload to the shared response
 * fields.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
class AccountAggMFSummaryResponse : WealthNetworkResponse() {
    /**
     * Stays null unless the payload is present; only the class itself can reassign it.
     */
    var data : AccountAggregatorMFResponse?= null
        private set
}
