/*
 * Holds one capital-gains tax row; every field defaults to null, so decoding tolerates any missing
 * key.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MFCapitalGainsTaxCategory(
    val asset: String? = null, // optional in JSON
    val investmentCost: Double? = null,
    val redemptionCost: Double? = null,
    val shortTermGain: Double? = null,
    val longTermGain: Double? = null
)
