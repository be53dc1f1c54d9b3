/*
 * Sorts MFCurrentSIPScheme items by sipType.value in descending order, comparing b's value against
 * a's so that the greater value comes first.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeSipTypeDescComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFCurrentSIPScheme).sipType.value, (a as MFCurrentSIPScheme).sipType.value
    )
}
