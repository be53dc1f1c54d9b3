/*
 * Sorts MFCurrentSIPScheme items by schemeName, ascending; an element that is not an
 * MFCurrentSIPScheme makes the cast throw ClassCastException.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNameAscComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFCurrentSIPScheme).schemeName, (b as MFCurrentSIPScheme).schemeName
    )
}
