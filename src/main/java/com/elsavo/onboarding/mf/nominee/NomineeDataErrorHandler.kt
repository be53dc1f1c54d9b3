/*
 * Handles a failed nominee fetch by clearing the loading flag. When the throwable carries no
 * message, it also replaces the nominee list with a single entry prefilled from the user's email,
 * mobile and first known address. That state is marked empty with an undefined error and a
 * mandatory guardian, then pushed back to the view model.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.request.toAddressNew
import com.elsavo.network.model.response.newNominee.AddressNew
import com.elsavo.onboarding.mf.nominee.nomineeState.DataState
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState

//On Error Actions
//Pre populate the first Nominee from the Address
class NomineeDataErrorHandler(private val viewModel: NomineeViewModelNew) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.updateLoading(false)

        // A throwable that has a message only clears loading and leaves the nominee state
        // untouched.
        if (it.message == null) {
            // The first actual address wins, and kyc is tried only when actual is null or empty;
            // for example, an empty actual list falls through to the first kyc entry.
            val address =
                viewModel.addressInfo?.actual?.firstOrNull() ?: viewModel.addressInfo?.kyc?.firstOrNull()
            // An address whose first line is null or empty is dropped, so every address field
            // below falls back to an empty string.
            val addressNew: AddressNew? =
                if (address != null && address.addressLine1.isNullOrEmpty().not()) address.toAddressNew()
                else null

            val uiData = listOf(
                NomineeData(
                    nomineeDetail = NomineeDetail(
                        email = TextFieldState(viewModel.email),
                        mobile = TextFieldState(viewModel.mobile),
                        address = TextFieldState(addressNew?.addressLine1?:""),
                        city = TextFieldState(addressNew?.city?:""),
                        state = TextFieldState(addressNew?.state?:""),
                        country = TextFieldState(addressNew?.country?:""),
                        countryID = TextFieldState(addressNew?.countryId?:""),
                        pinCode = TextFieldState(addressNew?.pincode?:"")
                    )
                )
            )

            // The nominee list is replaced by the single prefilled entry.
            val nomineeUIState = viewModel.nomineeUIState.value.nomineePrimaryUIState
                .copy(
                    dataState = DataState.Empty,
                    unDefinedError = true,
                    nomineeList = uiData,
                    isGuardianMandatory = true
                )
            viewModel.updateNomineeUiState(nomineeUIState)
        }
    }
}
