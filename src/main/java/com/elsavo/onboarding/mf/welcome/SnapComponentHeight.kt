/*
 * Moves an Animatable at once, with no animation, to the value in a shared float state. invoke
 * suspends, so callers such as ResendOtpAction run it in a coroutine.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * Snaps the animation to the current component height.
 */
class SnapComponentHeight {
    suspend operator fun invoke(
        animatable: Animatable<Float, AnimationVector1D>,
        componentHeight: MutableFloatState
    ) {
        val targetValue = componentHeight.floatValue
        animatable.snapTo(
            targetValue = targetValue
        )
    }
}
