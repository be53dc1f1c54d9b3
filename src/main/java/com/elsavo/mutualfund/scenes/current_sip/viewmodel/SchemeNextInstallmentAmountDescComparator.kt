/*
 * Sorts MFCurrentSIPScheme items by nextInstallmentAmount, largest first, by passing b's amount to
 * compareValues ahead of a's, which also moves nulls last.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNextInstallmentAmountDescComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFCurrentSIPScheme).nextInstallmentAmount,
        (a as MFCurrentSIPScheme).nextInstallmentAmount
    )
}
