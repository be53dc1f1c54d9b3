/*
 * Responds to a profile-status result by switching the form to the first incomplete block's
 * screen.
 */
package com.elsavo.onboarding

import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class FirstIncompleteBlockProfileCallback(
    private val viewModel: FormViewModel,
) : (ProfileStatusData) -> Unit {
    override fun invoke(_statusData: ProfileStatusData) {
        // A null block or a -1 screen index leaves the current question unchanged.
        viewModel.getFirstIncompleteBlock()?.let { incompleteBlock ->
            val incompleteBlockIndex = viewModel.getCurrentScreenIndex(incompleteBlock)
            if (incompleteBlockIndex != -1) {
                viewModel.changeQuestion(incompleteBlockIndex)
            }
        }
    }
}
