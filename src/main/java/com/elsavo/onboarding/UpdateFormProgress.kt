/*
 * Maps the current onboarding block to a progress value and a back-button visibility, and sends
 * both out through the given callbacks. Most blocks take progress from getCurrentStep, but Kyc,
 * Fatca, Nominee and Address switch to the review step index in the edit flow. Only Review reports
 * a percent.
 */
package com.elsavo.onboarding

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal fun updateFormProgress(
    formType: OBBlockName,
    updateProgress: (Float) -> Unit,
    viewModel: FormViewModel,
    backButtonVisible: (Boolean) -> Unit,
    updateProgressPercent: (Float) -> Unit
) {

    // Branches compare the block's value field, and a value that matches none of them calls no
    // callback at all.
    when (formType.value) {
        OBBlockName.PanSearch.value -> {
            val progress = viewModel.getCurrentStep(formType)
            updateProgress.invoke(progress)
            // PanSearch hides the back button whether or not the edit flow is active.
            backButtonVisible.invoke(false)
        }
        OBBlockName.Kyc.value -> {
            if (viewModel.isFromEditFlow) {
                // The integer review index becomes the progress, for example 5 is sent as 5.0f.
                updateProgress.invoke(viewModel.getReviewStepIndex().toFloat())
            } else {
                val progress = viewModel.getCurrentStep(formType)
                updateProgress.invoke(progress)
            }
            // The back button shows only outside the edit flow.
            backButtonVisible.invoke(!viewModel.isFromEditFlow)
        }
        OBBlockName.Fatca.value -> {
            if (viewModel.isFromEditFlow) {
                updateProgress.invoke(viewModel.getReviewStepIndex().toFloat())
            } else {
                val progress = viewModel.getCurrentStep(formType)
                updateProgress.invoke(progress)
            }
            backButtonVisible.invoke(!viewModel.isFromEditFlow)
        }
        OBBlockName.Nominee.value ->{
            if (viewModel.isFromEditFlow) {
                updateProgress.invoke(viewModel.getReviewStepIndex().toFloat())
            } else {
                val progress = viewModel.getCurrentStep(formType)
                updateProgress.invoke(progress)
            }
            // Nominee hides the back button in both flows, unlike Kyc and Fatca.
            backButtonVisible.invoke(false)
        }
        OBBlockName.Bank.value ->{
            // Bank always uses getCurrentStep and never the review index, even while editing.
            val progress = viewModel.getCurrentStep(formType)
            updateProgress.invoke(progress)
            backButtonVisible.invoke(!viewModel.isFromEditFlow)
        }
        // Address makes no back-button call in either flow.
        OBBlockName.Address.value -> {
            if (viewModel.isFromEditFlow) {
                updateProgress.invoke(viewModel.getReviewStepIndex().toFloat())
            } else {
                val progress = viewModel.getCurrentStep(formType)
                updateProgress.invoke(progress)
            }
        }
        // Handled the same way as Bank.
        OBBlockName.BankConfirmation.value -> {
            val progress = viewModel.getCurrentStep(formType)
            updateProgress.invoke(progress)
            backButtonVisible.invoke(!viewModel.isFromEditFlow)
        }
        OBBlockName.Review.value -> {
            val progress = viewModel.getCurrentStep(formType)
            updateProgress.invoke(progress)
            // The percent is fixed at 1f here, no matter what the step value is.
            updateProgressPercent.invoke(1f)
            // The back button on Review shows only when isMFREKYCFlow returns true.
            if (viewModel.isMFREKYCFlow()) {
                backButtonVisible.invoke(true)
            } else backButtonVisible.invoke(false)
        }
        // Progress is left unchanged for both Torvenor blocks.
        OBBlockName.TorvenorSelection.value, OBBlockName.Torvenor.value ->{
            // The back button is hidden in both flows.
            backButtonVisible.invoke(false)
        }
    }
}
