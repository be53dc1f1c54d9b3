/*
 * Response model for cancelling a recent transaction; like the pending-payment response, it
 * carries a nullable payload mapped from the JSON key data.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFCancelRecentTransactionResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: MFSimpleGlobalResponse?=null
}
