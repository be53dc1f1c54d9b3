/*
 * Shared constants for the mutual fund screens.
 */
package com.elsavo.mutualfund.utils

object MFConstants {
    val KEYBOARD_HEIGHT_RATIO = 0.15
    val FOOTER_VIEW = -1
    val LIST_VIEW = -2
    val HEADER_VIEW = -3
    private val INSTALLMENT_MAX = 10000
    /**
     * Accepts digits with at most one dot and up to two decimals, so "12.5", "7." and "" match
     * while "1.234" does not.
     */
    val decimalPattern = "^\\d*\\.?\\d{0,2}$".toRegex()
    val CURRENT = "current"
    val MFINVESTMENT_FLOW = "mfInvestmentFlow"
    val SIP_OTI = "sip_oti_2fa"
}
