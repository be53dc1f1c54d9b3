/*
 * Third step of the chain started by InitiateTorvenorRequest: when profile status arrives, the
 * form's profile blocks are set and DigiLocker is launched with the initiate response captured
 * earlier.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

@Suppress("FunctionName")
internal fun ProfileStatusReceived(
    formViewModel: FormViewModel,
    torvenorInitiate: TorvenorInitate,
    viewModel: TorvenorViewModel,
) = { status: ProfileStatusData ->
    formViewModel.setProfileBlocks()
    viewModel.launchDigiLocker(torvenorInitiate)
}
