package com.elsavo.onboarding.mf.address

// Default content type per item: none is set.
class ItemsIndexedKey(private val items: List<*>) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index. The result is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
