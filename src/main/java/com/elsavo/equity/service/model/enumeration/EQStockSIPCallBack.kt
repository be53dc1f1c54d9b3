/*
 * Bundles one SIP order with its list position, remove and last flags, and a validation result
 * that starts as valid.
 */
package com.elsavo.equity.service.model.enumeration

import com.elsavo.equity.service.model.EQStockSIPOrder

data class EQStockSIPCallBack(
    val eqStockSIPObject: EQStockSIPOrder,
    val position: Int,
    val isRemove: Boolean,
    val isLast: Boolean = false,
    var validation: EQStockSIPErrorValidation? = EQStockSIPErrorValidation.EqStockSIPValid,
)
