/*
 * Serializable response that wraps customer credit data; `data` stays null when the payload leaves
 * it out.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MelriNexCustomerCreditResponse : MFNetworkResponse() {
    var data: VoltCustomerCreditData? = null
        private set
}
