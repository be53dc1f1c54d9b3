/*
 * Acts as a click handler that opens the invested scheme details by writing the chosen model's
 * folios and scheme data into shared Compose state.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund

import androidx.compose.runtime.MutableState

import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.UIDataModel
import com.elsavo.accountaggregator.dashboard.data.network.model.response.FolioDetails

class ShowInvestmentDetailsAction(
    private val model: UIDataModel,
    private val selectedFolios: MutableState<List<FolioDetails>>,
    private val selectedBankDetails: MutableState<Pair<String, String>>,
    private val showInvestedSchemeDetails: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedFolios.value = model.folioList
        // A null scheme name or AMC code becomes an empty string, so the pair never holds null.
        selectedBankDetails.value = Pair(model.schemeName.orEmpty(), model.amcCode.orEmpty())
        // The flag is set last, after the folios and bank details are in place.
        showInvestedSchemeDetails.value = true
    }
}
