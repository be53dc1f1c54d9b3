/*
 * Serializable investor info for one required product, with optional PAN, investor id and rekyc
 * flag.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FIProductNewKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class OBProductInvestorInfoRequest(
    val pan: String? = null,
    val investorId: String? = null,
    @Serializable(with = FIProductNewKotlinXSerializer::class)
    val product: FIProductNew,
    val rekyc: Boolean? = null
)
