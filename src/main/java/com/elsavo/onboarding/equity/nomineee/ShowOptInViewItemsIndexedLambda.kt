package com.elsavo.onboarding.equity.nomineee

class ShowOptInViewItemsIndexedLambda(
    private val items: List<*>
) : (Int) -> Any? {

    /**
     * An index outside items throws IndexOutOfBoundsException before null is returned.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        // Items carry no content type
        return null
    }
}
