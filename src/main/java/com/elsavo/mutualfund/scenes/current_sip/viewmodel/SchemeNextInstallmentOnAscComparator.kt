/*
 * Sorts MFCurrentSIPScheme items by nextInstallmentOn in ascending natural order; compareValues
 * ranks a null value before any non-null one.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNextInstallmentOnAscComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFCurrentSIPScheme).nextInstallmentOn, (b as MFCurrentSIPScheme).nextInstallmentOn
    )
}
