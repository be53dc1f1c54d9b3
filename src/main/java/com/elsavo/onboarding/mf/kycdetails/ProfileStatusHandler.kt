/*
 * Function object that ignores the profile status data it receives and calls the view model's
 * onNextPressed.
 */
package com.elsavo.onboarding.mf.kycdetails

import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

class ProfileStatusHandler(
    private val formViewModel: FormViewModel
) : (ProfileStatusData) -> Unit {
    override fun invoke(it: ProfileStatusData) {
        formViewModel.onNextPressed()
    }
}
