package com.elsavo.onboarding.equity.success

// Maps a lazy list index to the key of the item at that index.
class EQDocumentsVerifyItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * index must lie within items. The key comes from the item currently at that position.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
