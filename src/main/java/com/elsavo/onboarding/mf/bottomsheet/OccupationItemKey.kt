package com.elsavo.onboarding.mf.bottomsheet

import com.elsavo.network.model.request.FICommonLookupValue

// Content type of the item at the given index; every item shares the same (null) type.
class OccupationItemKey(
    private val items: List<FICommonLookupValue>
) : Function1<Int,Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup only checks the bounds, so an out-of-range index throws even though null is
        // returned.
        items[index]
        return null
    }
}
