/*
 * Orders FICommonLookupValue items in ascending order of their order field.
 */
package com.elsavo.onboarding.mf.welcome

import com.elsavo.network.model.request.FICommonLookupValue
import kotlin.comparisons.compareValues

/**
 * Sorts lookup values by their order.
 */
class LookupValueOrderComparator<T> : Comparator<FICommonLookupValue> {
    override fun compare(o1: FICommonLookupValue, o2: FICommonLookupValue): Int {
        // If order is nullable, compareValues sorts nulls first and treats two nulls as equal.
        return compareValues(o1.order, o2.order)
    }
}
