/*
 * Sorts MFCurrentSIPScheme items by the value inside sipType, ascending, so the order follows that
 * value's natural ordering rather than sipType itself.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeSipTypeAscComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFCurrentSIPScheme).sipType.value, (b as MFCurrentSIPScheme).sipType.value
    )
}
