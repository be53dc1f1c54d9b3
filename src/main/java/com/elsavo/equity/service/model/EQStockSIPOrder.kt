/*
 * Represents an SIP order as either quantity-based or amount-based, each wrapping its own order
 * object.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable(with = EQStockSIPOrderSerializer::class)
sealed class EQStockSIPOrder{
    class Quantity(var order: EQStockSIPQuantityOrder): EQStockSIPOrder()
    class Amount(var order: EQStockSIPAmountOrder ) : EQStockSIPOrder()
}
