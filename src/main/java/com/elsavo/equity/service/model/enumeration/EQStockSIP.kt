/*
 * Holds one stock SIP's details, such as its schedule, status, dates and order list, and is
 * serialized through EQStockSIPSerializer.
 */
package com.elsavo.equity.service.model.enumeration

import com.elsavo.equity.service.model.EQStockSIPFrequency
import com.elsavo.equity.service.model.EQStockSIPOrder
import kotlinx.serialization.Serializable

/**
 * Dates stay as raw strings, nextInstallmentOn is the only nullable field, and orderType is the
 * only one that can be reassigned.
 */
@Serializable(with = EQStockSIPSerializer::class)
data class EQStockSIP(
    val id: Int,
    val clientId: String,
    val name: String,
    val frequency: EQStockSIPFrequency,
    val nextInstallmentOn: String?,
    val status: EQStockSIPStatus,
    val createdOn: String,
    val expiresOn: String,
    var orderType: List<EQStockSIPOrder>,
)
