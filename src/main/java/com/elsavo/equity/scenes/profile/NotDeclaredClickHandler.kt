/*
 * Takes the same Boolean answer as the declaration click handler. True calls the fragment's
 * nomineeFlowIntent with false, false and the view model's V3 switch, only when the button shows
 * the declaration label. False submits an online opt-out request.
 */
package com.elsavo.equity.scenes.profile

import com.fiadvisor.R
import com.elsavo.databinding.IncludeNomineeDeclarationBinding
import com.elsavo.equity.service.network.request.NomineeRequest
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType

internal class NotDeclaredClickHandler(
    private val binding: IncludeNomineeDeclarationBinding,
    private val fragment: ProfileFragment
) : Function1<Boolean, Unit> {

    override operator fun invoke(value: Boolean) {
        if (value) {
            if (binding.btnDeclaration.text == fragment.requireContext().getString(R.string.eq_nominee_declaration)) {
                fragment.nomineeFlowIntent(false, false,fragment.viewModel.isNomineeV3Enabled )
            }
        } else {
            // The investor ID is "null" when no user details exist.
            val nomineeRequest = NomineeRequest(
                Utils.getUserDetails()?.investorId.toString(), "", null,
                FINomineeDeclarationFormType.OptOut, FIProcessType.Online, null, "NA"
            )
            fragment.viewModel.fetchUpdateNominee(nomineeRequest)
        }
    }
}
