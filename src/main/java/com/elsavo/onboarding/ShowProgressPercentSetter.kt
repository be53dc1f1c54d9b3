package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

/**
 * Handles setting the progress percentage.
 *
 * @param showProgressPercent A mutable state to hold the current progress percentage.
 */
class ShowProgressPercentSetter(
    private val showProgressPercent: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(percentProgress: Float) {
        // The value is stored unchanged, with no clamping to any percentage range.
        showProgressPercent.value = percentProgress
    }
}
