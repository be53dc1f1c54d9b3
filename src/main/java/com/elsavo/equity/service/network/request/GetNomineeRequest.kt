/*
 * Serializable request body that pairs an investor id with a product, which defaults to Equity
 * when omitted.
 */
package com.elsavo.equity.service.network.request

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FIProductNewKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * The product field goes through FIProductNewKotlinXSerializer instead of the generated enum
 * serializer.
 */
@Serializable
data class GetNomineeRequest(
    val investorId: String,
    @Serializable(with = FIProductNewKotlinXSerializer::class)
    val product: FIProductNew = FIProductNew.Equity
)
