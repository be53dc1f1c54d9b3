package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.response.validation.IdentityValidationRule

/** On Success Actions
 * Saving the validation , updating the state
 * */
class IdentityListHandler(private val viewModel: NomineeViewModelNew) : (List<IdentityValidationRule>) -> Unit {
    /**
     * Stores the rules on the view model before clearing loading.
     */
    override fun invoke(identityListData: List<IdentityValidationRule>) {
        viewModel.identityList = identityListData
        viewModel.updateLoading(false)
    }
}
