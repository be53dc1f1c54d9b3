/*
 * Routes address redirection actions straight to the view model, without fetching profile status.
 * Back goes to onBackPressed, the verification action jumps to the Address screen, and every other
 * action is ignored.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.address.AddressRedirectionAction
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

private class AddressScreenRedirectHandler(
    private val viewModel: FormViewModel,
    private val remSelectedDataDelegate: MutableState<String>
) : ((AddressRedirectionAction) -> Unit) {
    override fun invoke(redirectAction: AddressRedirectionAction) {
        when (redirectAction) {
            AddressRedirectionAction.OnBackPressed -> viewModel.onBackPressed()
            AddressRedirectionAction.AddressVerificationScreen -> {
                val index =
                    viewModel.getCurrentScreenIndex(OBBlockName.Address)
                // An index of -1 means no Address screen was found. Navigation then falls back to
                // the first incomplete block, if there is one.
                if (index != -1) {
                    // This is written before changeQuestion, so the shared state already names
                    // addressVerification when the screen changes.
                    remSelectedDataDelegate.value = "addressVerification"
                    viewModel.changeQuestion(index)
                } else {
                    viewModel.getFirstIncompleteBlock()?.let { block ->
                        val screenIndex =
                            viewModel.getCurrentScreenIndex(block)
                        // If the fallback target is Review, the edit flow is turned off before
                        // navigating. A block whose screen index is -1 is not navigated to.
                        if (block == OBBlockName.Review) viewModel.disableEditFlow()
                        if (screenIndex != -1) viewModel.changeQuestion(screenIndex)
                    }
                }
            }
            else -> return
        }
    }
}
