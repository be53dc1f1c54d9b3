/*
 * Adapts the new-bank callback into a no-argument function and forwards each call to it.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

internal class AAShowBankDetailsNewBankClick(private val onNewBankClicked: () -> Unit) :
    () -> Unit {

    override fun invoke() {
        onNewBankClicked.invoke()
    }

}
