/*
 * Wraps the info-icon callback so each click passes its type and message to that callback
 * unchanged.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

internal class BankDetailsCardInfoIconClick(
    private val onInfoIconClicked: (InformationType, String) -> Unit
) :
    (InformationType, String) -> Unit {
    override fun invoke(type: InformationType, message: String) {
        onInfoIconClicked.invoke(type, message)
    }

}
