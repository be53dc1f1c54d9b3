/*
 * Sorts MFCurrentSIPScheme items by schemeName, descending: swapping the operands of compareValues
 * flips its sign, so larger names come first.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import java.util.Comparator

class SchemeNameDescComparator2<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFCurrentSIPScheme).schemeName, (a as MFCurrentSIPScheme).schemeName
    )
}
