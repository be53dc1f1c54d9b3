/*
 * Deserialized wrapper adding an optional aggregator status payload to the base wealth response;
 * `data` stays null when omitted.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
class AccountAggRegistrationResponse : WealthNetworkResponse() {
    var data: AccountAggregatorStatus? = null
        private set
}
