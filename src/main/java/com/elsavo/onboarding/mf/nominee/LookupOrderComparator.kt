/*
 * Orders lookup values ascending by their order field; if that field is nullable, compareValues
 * puts nulls first.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.request.FICommonLookupValue

import kotlin.comparisons.compareValues

internal class LookupOrderComparator : Comparator<FICommonLookupValue> {
    override fun compare(a: FICommonLookupValue, b: FICommonLookupValue): Int = compareValues(a.order, b.order)
}
