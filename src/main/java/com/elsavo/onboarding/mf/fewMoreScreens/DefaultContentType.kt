package com.elsavo.onboarding.mf.fewMoreScreens

class DefaultContentType(
    private val ITEMS: List<Any>,
) : (Int) -> Any? {
    // Reads the item at the index; no content type is assigned.
    override fun invoke(p1: Int): Any? {
        // An out-of-range index throws here, before null is returned.
        ITEMS.get(p1)
        return null
    }
}
