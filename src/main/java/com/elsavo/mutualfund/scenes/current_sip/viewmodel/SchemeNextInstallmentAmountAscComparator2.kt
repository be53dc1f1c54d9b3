/*
 * Sorts MFCurrentSIPScheme items by nextInstallmentAmount in ascending order, and compareValues
 * places a null amount, if any, before every non-null amount.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNextInstallmentAmountAscComparator2<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFCurrentSIPScheme).nextInstallmentAmount,
        (b as MFCurrentSIPScheme).nextInstallmentAmount
    )
}
