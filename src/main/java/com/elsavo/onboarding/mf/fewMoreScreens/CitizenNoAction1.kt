/*
 * Zero-argument callback that closes the info popup by passing false with no data, then records No
 * as the citizen answer in the view model.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel

internal class CitizenNoAction1(
    private val errorMessagePopup: (Boolean, InfoData?) -> Unit,
    private val viewModel: FewMoreViewModel,
) : Function0<Unit> {
    override fun invoke() {
        errorMessagePopup(false, null)
        viewModel.updateCitizenState(OBInvestorAffrimation.No)
    }
}
