package com.elsavo.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model: tax info for a foreign country of the investor.
 */
@Serializable
data class OBInvestorForeignCountryTaxInfo(
    @SerialName("country") val country: String,
    @SerialName("taxReferenceNumber") val taxReferenceNumber: String? = null,
    @SerialName("identificationType") val identificationType: String,
)
