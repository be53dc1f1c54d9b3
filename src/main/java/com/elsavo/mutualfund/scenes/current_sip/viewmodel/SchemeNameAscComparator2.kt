/*
 * Sorts MFCurrentSIPScheme items by schemeName in ascending natural order, and compareValues
 * places a null name, if present, first.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNameAscComparator2<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFCurrentSIPScheme).schemeName, (b as MFCurrentSIPScheme).schemeName
    )
}
