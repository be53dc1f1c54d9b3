/*
 * A function object that passes a picked IFSC search result to onSelect, then calls onDismiss.
 * Because of this order, the selection is handled before the picker is closed.
 */
package com.elsavo.onboarding.mf.bank

import com.elsavo.network.model.response.IfscSearchResponseData

private class IfscSelectionHandler(
    private val onSelect: (IfscSearchResponseData) -> Unit,
    private val onDismiss: () -> Unit
) : (IfscSearchResponseData) -> Unit {
    override fun invoke(it: IfscSearchResponseData) {
        onSelect(it)
        onDismiss()
    }
}
