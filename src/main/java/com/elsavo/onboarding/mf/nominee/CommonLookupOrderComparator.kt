/*
 * Sorts elements by the order field of FICommonLookupValue, so every element compared must be of
 * that type.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.request.FICommonLookupValue

class CommonLookupOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as FICommonLookupValue).order,
            (o2 as FICommonLookupValue).order
        )
    }
}
