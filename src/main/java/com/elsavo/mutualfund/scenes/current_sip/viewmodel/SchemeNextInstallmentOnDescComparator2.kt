/*
 * Sorts MFCurrentSIPScheme items by nextInstallmentOn, highest first; any element of another type
 * fails the cast with ClassCastException.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNextInstallmentOnDescComparator2<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFCurrentSIPScheme).nextInstallmentOn, (a as MFCurrentSIPScheme).nextInstallmentOn
    )
}
