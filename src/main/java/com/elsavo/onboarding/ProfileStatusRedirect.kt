/*
 * Profile-status callback that carries out a stored address redirection action when it receives
 * profile data; the data itself is never read. The next, redirect-to-incomplete and Torvenor
 * actions navigate through the view model's screen indexes. The back action either steps back in
 * the form or closes the activity. The verification and None actions do nothing.
 */
package com.elsavo.onboarding

import android.app.Activity

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.address.AddressRedirectionAction
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

class ProfileStatusRedirect(private val action: AddressRedirectionAction, private val viewModel: FormViewModel, private val activity: Activity) : (ProfileStatusData) -> Unit {
    override fun invoke(profileData: ProfileStatusData) {
        when (action) {
            is AddressRedirectionAction.OnNextPressed -> viewModel.onNextPressed()

            is AddressRedirectionAction.AddressVerificationScreen -> {
                // Receiving the profile status has no effect for the verification-screen action.
                return
            }

            AddressRedirectionAction.RedirectToIncomplete -> {
                // If there is no incomplete block, nothing happens. A block whose screen index is
                // -1 is also skipped.
                viewModel.getFirstIncompleteBlock()?.let { block ->
                    val index =
                        viewModel.getCurrentScreenIndex(block)
                    // Unlike the Torvenor fallback below, reaching Review through this path turns
                    // off the edit flow first.
                    if (block == OBBlockName.Review) viewModel.disableEditFlow()
                    if (index != -1) viewModel.changeQuestion(index)
                }
            }

            is AddressRedirectionAction.TorvenorRedirection -> {
                val index =
                    viewModel.getCurrentScreenIndex(OBBlockName.TorvenorSelection)
                // Without a Torvenor selection screen, falls back to the first incomplete block.
                if (index != -1)
                    viewModel.changeQuestion(index)
                else {
                    viewModel.getFirstIncompleteBlock()?.let { block ->
                        val screenIndex =
                            viewModel.getCurrentScreenIndex(block)
                        // There is no Review check here, so the edit flow is left as it is.
                        if (screenIndex != -1) viewModel.changeQuestion(screenIndex)
                    }
                }
            }

            AddressRedirectionAction.OnBackPressed -> {
                // When onBackPressed returns false, the activity is finished instead of staying
                // open.
                if (!viewModel.onBackPressed()) {
                    activity.finish()
                }
            }

            AddressRedirectionAction.None -> {
                return
            }
        }
        return
    }
}
