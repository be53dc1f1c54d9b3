/*
 * Callback that sets the citizen answer to Yes in the view model first, then hides the info popup
 * by passing false with null data.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel

internal class CitizenYesAction1(
    private val viewModel: FewMoreViewModel,
    private val errorMessagePopup: (Boolean, InfoData?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.updateCitizenState(OBInvestorAffrimation.Yes)
        errorMessagePopup(false, null)
    }
}
