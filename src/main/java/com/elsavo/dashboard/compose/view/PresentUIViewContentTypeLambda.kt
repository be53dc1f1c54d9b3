package com.elsavo.dashboard.compose.view

import com.elsavo.mutualfund.services.network.response.Questions

internal class PresentUIViewContentTypeLambda(
    private val items: List<Questions>
) : (Int) -> Any? {
    /**
     * Returns null for every index, but an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        // The index is still looked up, but items have no content type.
        items[index]
        return null
    }
}
