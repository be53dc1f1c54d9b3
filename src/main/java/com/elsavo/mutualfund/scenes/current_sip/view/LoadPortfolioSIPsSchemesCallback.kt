/*
 * A callback that takes a Boolean, ignores it and does nothing.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

internal object LoadPortfolioSIPsSchemesCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
