package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

/**
 * Handles setting the step progress.
 *
 * @param showProgressStep A mutable state to hold the current step progress.
 */
class ShowProgressStepSetter(
    private val showProgressStep: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(stepProgress: Float) {
        // The value is stored as given, with no clamping or range check.
        showProgressStep.value = stepProgress
    }
}
