/*
 * Forwards a no-argument click straight to the wrapped info callback.
 */
package com.elsavo.mutualfund.compose.mandate.view

internal class MandateSetUpCardInfoClick(
    private val infoOnClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        infoOnClick()
    }
}
