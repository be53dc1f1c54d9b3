/*
 * Serializable amount-based SIP entry for one stock; only amount, ltp and change are reassignable.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
data class EQStockSIPAmountOrder(
    val id: Int,
    val stock: EQStock,
    var amount: Double,
    val noOfInstallments: Int?,
    val completedInstallments: Int?,
    var ltp: Double? = 0.0,
    var change: Double? = 0.0
)
