/*
 * Sorts MFCurrentSIPScheme items by schemeName in descending order, comparing b before a so that
 * any null name moves last.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNameDescComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFCurrentSIPScheme).schemeName, (a as MFCurrentSIPScheme).schemeName
    )
}
