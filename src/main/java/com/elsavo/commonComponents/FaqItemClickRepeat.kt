/*
 * Calls onItemClicked with the index fixed at construction, on each invocation.
 */
package com.elsavo.commonComponents

private class FaqItemClickRepeat(private val onItemClicked: (Int) -> Unit, private val index: Int): () -> Unit {
    override fun invoke() = onItemClicked(index)
}
