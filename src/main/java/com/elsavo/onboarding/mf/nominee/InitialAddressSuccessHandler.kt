/*
 * Success callback for an AddressInfoData result: it passes the result to the view model and
 * stores it as addressInfo. When the primary state needs guardian fields, it applies the result's
 * guardian-address form to the current nominee list, then sets loading to false.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.toGuardianAddress

class InitialAddressSuccessHandler(
    private val viewModel: NomineeViewModelNew
) : (com.elsavo.network.model.response.AddressInfoData) -> Unit {

    override fun invoke(it: com.elsavo.network.model.response.AddressInfoData) {
                viewModel.updateAddressFromGetApi(it)
                viewModel.addressInfo = it
                val needsGuardian = viewModel.nomineeUIState.value.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded
                if (needsGuardian) {
                    viewModel.updateGuardianAddressForMinorsIfNeeded(
                        viewModel.nomineeUIState.value.nomineePrimaryUIState.nomineeList,
                        it.toGuardianAddress()
                    )
                }
                viewModel.updateLoading(false)
    }
}
