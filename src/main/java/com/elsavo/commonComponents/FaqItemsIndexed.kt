package com.elsavo.commonComponents

import com.elsavo.mutualfund.services.network.response.FAQ

/**
 * Returns null for every index, so no item gets its own content type.
 */
private class FaqItemsIndexed(private val items: List<FAQ>): (Int) -> Any? {
    // No content type is given; the item is still read so a bad index fails here
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
