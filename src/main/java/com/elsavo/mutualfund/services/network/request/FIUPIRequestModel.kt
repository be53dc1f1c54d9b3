/*
 * Serializable request body pairing an optional UPI flow with a VPA string.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.FIUPIFlow
import com.elsavo.mutualfund.services.model.UPIFlowSerializerKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * The flow field is encoded through the named custom serializer; when omitted, flow is null while
 * vpa is an empty string.
 */
@Serializable
data class FIUPIRequestModel(
    @Serializable(with = UPIFlowSerializerKotlinXSerializer::class)
    val flow: FIUPIFlow? = null,
    val vpa: String? = ""
)
