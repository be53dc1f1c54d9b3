/*
 * Carries the details of one IPO transaction request as a kotlinx-serializable data class; the IPO
 * type goes through a custom serializer.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.service.model.enumeration.IPOType
import com.elsavo.equity.service.model.enumeration.IPOTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Because series and cmrFile have null defaults, decoding accepts input that omits them.
 */
@Serializable
data class IPOTransactionRequest(
    val ipoId: String,
    val investorId: String,
    val dpId: String,
    val dpName: String,
    val lotSize: Int,
    val price: Double,
    val upiId: String,
    val value: String,
    val ipoName: String,
    val series: String? = null,
    @Serializable(with = IPOTypeKotlinXSerializer::class)
    val type: IPOType,
    val cmrFile: CMRFile? = null
)
