/*
 * Callback that stores each reported progress step in Compose state exactly as given.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState

internal class ProgressStepSetter(private val showProgressStep: MutableState<Float>) : Function1<Float, Unit> {
    override fun invoke(progressStep: Float) {
        showProgressStep.value = progressStep
    }
}
