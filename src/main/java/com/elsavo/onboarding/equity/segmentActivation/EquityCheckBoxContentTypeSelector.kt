/*
 * Looks up the item at the given index and returns whatever contentType reports for it.
 */
package com.elsavo.onboarding.equity.segmentActivation

internal class EquityCheckBoxContentTypeSelector(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return this.contentType(this.items[p1])
    }
}
