/*
 * Callable action that removes the USA tax residence and records the citizen state as No in the
 * shared view model.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel

internal class FewMoreScreenCitizenStateInfoData5(
    private val viewModel: FewMoreViewModel,
    private val errorMessagePopup: (Boolean, InfoData?) -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.removeUSATaxResidence()
        viewModel.updateCitizenState(OBInvestorAffrimation.No)
        // Runs last, closing the popup with no info.
        errorMessagePopup(false, null)
    }
}
