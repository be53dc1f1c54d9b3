/*
 * Handles a Boolean answer from the nominee declaration prompt. True opens the nominee screen, but
 * only while the button still shows the declaration label, and its result comes back through the
 * fragment's launcher. False sends an online opt-out nominee request through the view model.
 */
package com.elsavo.equity.scenes.profile

import android.content.Intent
import com.fiadvisor.R
import com.elsavo.databinding.IncludeNomineeDeclarationBinding
import com.elsavo.equity.scenes.compose.EQNomineeActivity
import com.elsavo.equity.service.network.request.NomineeRequest
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType

internal class NomineeDeclarationClickHandler(
    private val binding: IncludeNomineeDeclarationBinding,
    private val fragment: ProfileFragment
) : Function1<Boolean, Unit> {

    override operator fun invoke(value: Boolean) {
        if (value) {
            if (binding.btnDeclaration.text == fragment.requireContext()
                    .getString(R.string.eq_nominee_declaration)
            ) {
                val intent = Intent(fragment.context, EQNomineeActivity::class.java)
                // Both flags are sent as false, and the V3 switch is read from the view model at
                // click time.
                intent.putExtra("NomineePostLogin", false)
                intent.putExtra("NomineeOptOutSuccess", false)
                intent.putExtra("isEQNomineeV3Enabled",fragment.viewModel.isNomineeV3Enabled)
                fragment.startComposeActivity.launch(intent)
            }
        } else {
            // With no user details the investor ID becomes the string "null", because toString is
            // called on a null value.
            val nomineeRequest =
                NomineeRequest(
                    Utils.getUserDetails()?.investorId.toString(), "", null,
                    FINomineeDeclarationFormType.OptOut, FIProcessType.Online, null, "NA"
                )
            fragment.viewModel.fetchUpdateNominee(nomineeRequest)
        }
    }
}
