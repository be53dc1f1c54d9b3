/*
 * Pairs a VPA with an optional product, serialized under the keys vpa and product.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FIProductNewKotlinXSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Product has no default, so callers must pass it explicitly, even as null.
 */
@Serializable
data class ValidateVpaRequest(
    @SerialName("vpa") val vpa: String,
    @Serializable(FIProductNewKotlinXSerializer::class)
    @SerialName("product") val product: FIProductNew?
)
