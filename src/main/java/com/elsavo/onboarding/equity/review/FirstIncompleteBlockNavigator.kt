package com.elsavo.onboarding.equity.review

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

/**
 * Moves the user flow to the screen of the first incomplete onboarding block, if there is one.
 */
internal class FirstIncompleteBlockNavigator(
    private val formViewModel: EQOBUserFlowViewModel,
) : (FIDataState<ProfileStatusData>) -> Unit {

    /**
     * The emitted state is ignored; only the view model's first incomplete block decides the move,
     * so any emission can trigger it.
     */
    override fun invoke(it: FIDataState<ProfileStatusData>) {
        formViewModel.getFirstIncompleteBlock()?.let { blockName ->
            val currentIndex = formViewModel.getCurrentScreenIndex(
                OBBlockName.invoke(blockName)
            )
            // A result of -1 means the block has no screen in this flow, so the question stays
            // unchanged.
            if (currentIndex != -1) {
                formViewModel.changeQuestion(currentIndex)
            }
        }
    }
}
