/*
 * Orders lookup values by their order field, largest first.
 */
package com.elsavo.mutualfund.compose.mandate.viewmodel

import com.elsavo.mutualfund.services.model.MFLookUpValues
import kotlin.comparisons.compareValues

internal object LookUpValuesOrderDescendingComparator : Comparator<MFLookUpValues> {
    override fun compare(o1: MFLookUpValues, o2: MFLookUpValues): Int {
        // Swapped arguments make larger orders come first, and any null order sorts last.
        return compareValues(o2.order, o1.order)
    }
}
