/*
 * Sorts MFCurrentSIPScheme items by nextInstallmentOn in descending order; ties return zero, so a
 * stable sort leaves tied schemes in input order.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNextInstallmentOnDescComparator3<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFCurrentSIPScheme).nextInstallmentOn, (a as MFCurrentSIPScheme).nextInstallmentOn
    )
}
