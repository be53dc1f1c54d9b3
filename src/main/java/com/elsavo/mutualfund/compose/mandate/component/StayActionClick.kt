/*
 * Click handler that forwards each invocation to the supplied stay action.
 */
package com.elsavo.mutualfund.compose.mandate.component

class StayActionClick(
    private val stayAction: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        stayAction()
    }
}
