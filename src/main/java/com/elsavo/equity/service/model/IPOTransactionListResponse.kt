/*
 * Holds one IPO application record as a kotlinx-serializable data class, carrying investor,
 * pricing, UPI and status details as plain values.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.service.model.enumeration.IPOType
import com.elsavo.equity.service.model.enumeration.IPOTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload missing any key still decodes.
 * Only type is handled by IPOTypeKotlinXSerializer, while the status fields stay free-form
 * strings.
 */
@kotlinx.serialization.Serializable
data class IPOTransactionListResponse(
    val name: String? = null,
    val ipoId: String? = null,
    val investorName: String? = null,
    val dpId: String? = null,
    val pan: String? = null,
    val price : Double? = null,
    val quantity: Double? = null,
    val discount: Double? = null,
    @Serializable(with = IPOTypeKotlinXSerializer::class)
    val type: IPOType? = null,
    val status: String? = null,
    val transactionId: String? = null,
    val series: String? = null,
    val upiId: String? = null,
    val upiStatus: String? = null,
    val appliedOn: String? = null
)
