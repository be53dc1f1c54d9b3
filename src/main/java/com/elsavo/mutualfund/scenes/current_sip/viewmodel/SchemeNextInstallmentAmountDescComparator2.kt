/*
 * Sorts MFCurrentSIPScheme items by nextInstallmentAmount in descending order; equal amounts
 * compare as zero, so a stable sort keeps their original order.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNextInstallmentAmountDescComparator2<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFCurrentSIPScheme).nextInstallmentAmount,
        (a as MFCurrentSIPScheme).nextInstallmentAmount
    )
}
