package com.elsavo.onboarding.equity.postlogin.view

class ItemsIndexedDefault(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Always returns null; an index outside items throws IndexOutOfBoundsException from the
     * lookup.
     */
    override fun invoke(it: Int): Any? {
        // The item is only looked up; no content type is given.
        items[it]
        return null
    }
}
