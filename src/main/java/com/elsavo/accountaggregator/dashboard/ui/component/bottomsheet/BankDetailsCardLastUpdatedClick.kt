/*
 * Turns a last-updated click into an info callback carrying FETCHED_ON_INFO and the card's
 * lastUpdatedMessage.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.UIDataModel

internal class BankDetailsCardLastUpdatedClick(
    private val onInfoIconClicked: (InformationType, String) -> Unit,
    private val uiData: UIDataModel
) :
    () -> Unit {
    override fun invoke() {
        // A null message is sent as an empty string, so the callback always gets a String.
        onInfoIconClicked.invoke(InformationType.FETCHED_ON_INFO, uiData.lastUpdatedMessage ?: "")
    }

}
