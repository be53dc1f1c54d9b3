/*
 * Holds a kotlinx-serialized STP payload: two integer amounts, optional display strings, and an
 * optional frequency decoded through MFSTPFrequencyKotlinXSerializer.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only the two Int amounts lack defaults, so JSON missing either key fails to decode.
 */
@Serializable
data class PowerStp(
    val targetAmount: Int,
    val additionalInvestmentAmount: Int,
    val targetAmountFormatted: String? = null,
    val additionalInvestmentAmountFormatted: String? = null,
    val frequency: @Serializable(with = MFSTPFrequencyKotlinXSerializer::class) MFSTPFrequency? = null
)
