/*
 * Animates an Animatable toward the value in a shared float state using a linear 60000 ms tween.
 * Call invoke from a coroutine, because animateTo suspends.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

/**
 * Animates linearly over one minute towards the current component height.
 */
class AnimateComponentHeight {
    suspend operator fun invoke(
        animatable: Animatable<Float, AnimationVector1D>,
        componentHeight: MutableFloatState
    ) {
        // The target is read only once, so later writes to componentHeight do not redirect an
        // animation already running.
        val targetValue = componentHeight.floatValue
        val animationSpec = tween<Float>(durationMillis = 60000, easing = LinearEasing)
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = animationSpec
        )
    }
}
