/*
 * Passes a dismiss callback through, so invoking this action just calls it.
 */
package com.elsavo.bottomsheet

class DismissCustomApiDialogAction(
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onDismiss()
    }
}
