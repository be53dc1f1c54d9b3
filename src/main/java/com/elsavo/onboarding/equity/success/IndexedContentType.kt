package com.elsavo.onboarding.equity.success

/**
 * Indexed content type for list items.
 */
class IndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * The index must be within items, or this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
