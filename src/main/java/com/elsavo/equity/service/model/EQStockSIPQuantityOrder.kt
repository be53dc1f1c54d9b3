/*
 * Holds a share-count SIP order together with its mutable quantity and price fields.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
data class EQStockSIPQuantityOrder(
    val id: Int,
    val stock: EQStock,
    var quantity: Int,
    val noOfInstallments: Int?,
    val completedInstallments: Int?,
    var ltp: Double? = 0.0,
    var change: Double? = 0.0,
)
