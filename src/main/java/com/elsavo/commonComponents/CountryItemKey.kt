/*
 * Adapts an (index, country) key function to the index-only form lazy lists use, by looking the
 * country up in items.
 */
package com.elsavo.commonComponents

import com.elsavo.network.model.request.FICommonLookupValue

class CountryItemKey(
    private val key: (Int, FICommonLookupValue) -> Any,
    private val items: List<FICommonLookupValue>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
