/*
 * On a profile-status result, moves the form to the screen of the first incomplete block that the
 * view model reports.
 */
package com.elsavo.onboarding

import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class FirstIncompleteBlockCallback(
    private val viewModel: FormViewModel,
) : (ProfileStatusData) -> Unit {
    override fun invoke(_statusData: ProfileStatusData) {
        // Nothing happens when no incomplete block is returned (null) or its screen index is -1.
        viewModel.getFirstIncompleteBlock()?.let { incompleteBlock ->
            val incompleteBlockIndex = viewModel.getCurrentScreenIndex(incompleteBlock)
            if (incompleteBlockIndex != -1) {
                viewModel.changeQuestion(incompleteBlockIndex)
            }
        }
    }
}
