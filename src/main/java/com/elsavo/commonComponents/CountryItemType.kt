package com.elsavo.commonComponents

import com.elsavo.network.model.request.FICommonLookupValue

class CountryItemType(
    private val items: List<FICommonLookupValue>
) : Function1<Int, Any?> {
    // Items share no content type; only the lookup by index is done.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, though the item is unused.
        items[index]
        return null
    }
}
