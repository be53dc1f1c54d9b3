/*
 * Wraps a dismiss callback as a function object that forwards every call to it.
 */
package com.elsavo.onboarding.mf.bank

private class DismissSheetAction(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() = onDismiss()
}
