/*
 * Sorts MFCurrentSIPScheme items by nextInstallmentAmount, smallest first; compareValues returns a
 * negative number when a's amount is lower and zero when the amounts match.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNextInstallmentAmountAscComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFCurrentSIPScheme).nextInstallmentAmount,
        (b as MFCurrentSIPScheme).nextInstallmentAmount
    )
}
