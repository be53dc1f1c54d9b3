/*
 * Click handler that simply forwards to the supplied proceed callback.
 */
package com.elsavo.mutualfund.compose.mandate.component

class ProceedClick(
    private val onProceedClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onProceedClick()
    }
}
