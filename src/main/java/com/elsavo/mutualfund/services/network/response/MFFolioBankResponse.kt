/*
 * Adds a list of folio bank records, read from JSON key "data", to the shared network response.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFFolioBank
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFFolioBankResponse : MFNetworkResponse() {
        @SerializedName("data") var data: List<MFFolioBank> = listOf()
}
