/*
 * On a profile status result, moves the form to the screen of its first incomplete block.
 */
package com.elsavo.onboarding.mf.reviewscreen

import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

class FirstIncompleteBlockHandler(
    private val formViewModel: FormViewModel
) : (ProfileStatusData) -> Unit {
    override fun invoke(status: ProfileStatusData) {
        // When no block is incomplete, nothing changes.
        val block = formViewModel.getFirstIncompleteBlock() ?: return
        val screenIndex = formViewModel.getCurrentScreenIndex(block)
        // A result of -1 means the block has no screen, so the current question stays.
        if (screenIndex != -1) {
            formViewModel.changeQuestion(screenIndex)
        }
    }
}
