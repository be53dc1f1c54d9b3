package com.elsavo.equity.scenes.ipo.screens

/**
 * Content type provider for the currently open items list: reads the item at
 * the given index and reports no content type.
 */
class CurrentlyOpenItemsLambda(
    private val items: List<*>,
) : Function1<Int, Any?> {
    /**
     * Indexing throws for an out-of-range index. Null gives every item one content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
