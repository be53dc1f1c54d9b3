package com.elsavo.onboarding.mf.fewMoreScreens

class DefaultItemKey(
    private val ITEMS: List<Any>,
) : (Int) -> Any? {
    // Reads the item at the index; no content type is assigned.
    override fun invoke(p1: Int): Any? {
        // An out-of-range index throws here; null leaves the key position-based.
        ITEMS.get(p1)
        return null
    }
}
