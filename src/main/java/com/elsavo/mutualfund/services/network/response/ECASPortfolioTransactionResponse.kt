/*
 * Deserialized portfolio transaction reply; data stays null when absent and is read-only outside.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class ECASPortfolioTransactionResponse : MFNetworkResponse() {
    var data: ECASTransactionData? = null
        private set
}
