/*
 * Runs after a profile status fetch: it refreshes the form's profile blocks, then launches
 * DigiLocker with the initiate response captured at construction. The fetched profile data is not
 * read.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

class ProfileStatusCallback(
    private val formViewModel: FormViewModel,
    private val torvenorInitiate: TorvenorInitate,
    private val viewModel: TorvenorViewModel,
) : (ProfileStatusData) -> Unit {
    override fun invoke(profileStatusData: ProfileStatusData) {
        formViewModel.setProfileBlocks()
        viewModel.launchDigiLocker(torvenorInitiate)
    }
}
