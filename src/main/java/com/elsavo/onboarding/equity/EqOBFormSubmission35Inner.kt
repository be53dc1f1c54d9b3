/*
 * Handles a profile-status result. On success it resets the profile blocks and then picks a
 * screen: it skips past KYC if a KYC screen exists, and otherwise jumps to the first incomplete
 * block. Non-success states do nothing.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOBFormSubmission35Inner(
    private val viewModel: EQOBUserFlowViewModel,) : (FIDataState<ProfileStatusData>) -> Unit {
    override fun invoke(state: FIDataState<ProfileStatusData>) {

        when(state)
        {
            is FIDataState.Success ->{
                // Runs before any getCurrentScreenIndex lookup, so those lookups happen after the
                // blocks are set.
                viewModel.setProfileBlocks()
                val kycIndex = viewModel.getCurrentScreenIndex(OBBlockName.Kyc)
                if(kycIndex==-1){
                    // No KYC screen: jump to the first incomplete block instead
                    (state.data.status.find {    blockStatus->
                        blockStatus?.status==OBStatusType.InComplete

                    }?.blockName)?.let { blockName ->
                        val currentIndex = viewModel.getCurrentScreenIndex(blockName)
                        // A result of -1 means the block has no screen, so the current question is
                        // left unchanged.
                        if(currentIndex!=-1){
                            viewModel.changeQuestion(currentIndex)
                        }
                    }
                }else{
                    // For a KYC screen at index 2, this moves to question 2, marks Kyc complete
                    // and then advances past it.
                    viewModel.changeQuestion(kycIndex)
                    viewModel.updateProfileBlockComplete(OBBlockName.Kyc)
                    viewModel.onNextPressed()
                }

            }
            else -> {

            }
        }
    }
}
