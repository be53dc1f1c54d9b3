/*
 * Adds a nullable transaction-history payload to the base network response for kotlinx
 * serialization.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFTransactionHistoryBo
import kotlinx.serialization.Serializable

@Serializable
class MFTransactionHistoryResponse : MFNetworkResponse() {
    var data: MFTransactionHistoryBo? = null
}
