/*
 * Sealed set of SIP validation outcomes: one valid singleton, or a minimum or maximum amount or
 * quantity error carrying a number, an Int for maximum amount and a Double otherwise.
 */
package com.elsavo.equity.service.model.enumeration

sealed class EQStockSIPErrorValidation {
    object EqStockSIPValid : EQStockSIPErrorValidation()
    data class EQStockSIPMinimumAmountError(val amount: Double) : EQStockSIPErrorValidation()
    data class EQStockSIPMinimumQtyError(val quantity: Double) : EQStockSIPErrorValidation()
    data class EQStockSIPMaximumAmountError(val amount: Int) : EQStockSIPErrorValidation()
    data class EQStockSIPMaximumQtyError(val quantity: Double) : EQStockSIPErrorValidation()
}
