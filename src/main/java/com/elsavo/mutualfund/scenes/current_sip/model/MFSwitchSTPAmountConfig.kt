/*
 * Pairs a minimum amount with a multiples value as two plain Doubles.
 */
package com.elsavo.mutualfund.scenes.current_sip.model

data class MFSwitchSTPAmountConfig(
    val minimumAmount: Double,
    val multiples: Double
)
