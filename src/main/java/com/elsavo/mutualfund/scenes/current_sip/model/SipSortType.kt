/*
 * Closed set of four SIP sort options, each a singleton carrying its label string from the
 * companion constants.
 */
package com.elsavo.mutualfund.scenes.current_sip.model

sealed class SipSortType(val value: String) {
    object Amount : SipSortType(AMOUNT)
    object Date : SipSortType(DATE)
    object Name : SipSortType(NAME)
    object SipType : SipSortType(SIPTYPE)

    companion object {
        const val AMOUNT = "Amount"
        const val DATE = "Date"
        const val NAME = "Name"
        const val SIPTYPE = "SIP type"
    }
}
