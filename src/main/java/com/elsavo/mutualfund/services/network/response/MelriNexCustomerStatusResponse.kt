/*
 * Response body that adds a nullable "data" list of customer statuses to MFNetworkResponse.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MelriNexCustomerStatusResponse : MFNetworkResponse() {
    @SerialName("data")
    var data: List<MelriNexCustomerStatus>? = null
        /**
         * Outside code can read the list but cannot reassign it.
         */
        private set
}
