/*
 * Adapts a close callback into a no-argument action that passes false.
 */
package com.elsavo.bottomsheet

internal class FailedStatusCloseAction(
    private val closeButton: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        closeButton(false)
    }
}
