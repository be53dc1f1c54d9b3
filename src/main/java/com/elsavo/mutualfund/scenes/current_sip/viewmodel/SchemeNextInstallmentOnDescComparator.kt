/*
 * Sorts MFCurrentSIPScheme items by nextInstallmentOn in descending order, because comparing b
 * before a reverses the natural ordering and puts nulls last.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNextInstallmentOnDescComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFCurrentSIPScheme).nextInstallmentOn, (a as MFCurrentSIPScheme).nextInstallmentOn
    )
}
