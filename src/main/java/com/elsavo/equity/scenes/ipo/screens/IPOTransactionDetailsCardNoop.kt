/*
 * Stateless click callback that does nothing; the card label passes it as its onClick.
 */
package com.elsavo.equity.scenes.ipo.screens

internal object IPOTransactionDetailsCardNoop : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {}
}
