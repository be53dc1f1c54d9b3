/*
 * Pairs an investor id with a product for a kotlinx.serialization request body.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FIProductNewKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * When the product is not given, it defaults to MutualFund, and it is encoded through
 * FIProductNewKotlinXSerializer.
 */
@Serializable
data class OBInvestorNomineeRequest(
    val investorId: String,

    @Serializable(with = FIProductNewKotlinXSerializer::class)
    val product: FIProductNew = FIProductNew.MutualFund,
)
