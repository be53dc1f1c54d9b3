/*
 * Handles edit redirections from the review screen for addresses. The overseas and RI actions each
 * pick their address screen in the shared state, then open the Address block for editing; any
 * other action is ignored.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.reviewscreen.ReviewRedirectionAction
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

private class ReviewRedirectHandler(
    private val viewModel: FormViewModel,
    private val remSelectedDataDelegate: MutableState<String>
) : (ReviewRedirectionAction) -> Unit {
    override fun invoke(it: ReviewRedirectionAction) {
        when (it) {
            is ReviewRedirectionAction.AddressOverseasRedirection -> {
                remSelectedDataDelegate.value = "nriAddressScreen"
                viewModel.onEditClickedFromReviewScreen(OBBlockName.Address)
                // The value is set again after the edit call, so the state always ends as
                // nriAddressScreen no matter what was written during that call.
                remSelectedDataDelegate.value = "nriAddressScreen"
            }

            is ReviewRedirectionAction.AddressRIRedirection -> {
                remSelectedDataDelegate.value = "riAddressScreen"
                viewModel.onEditClickedFromReviewScreen(OBBlockName.Address)
                // Follows the same before-and-after write as the overseas branch, but with
                // riAddressScreen.
                remSelectedDataDelegate.value = "riAddressScreen"
            }
            else -> {
                return
            }
        }
    }
}
