/*
 * Supplies the spec for an arrow's rotation transition. Whatever segment it gets, the rotation
 * runs as a 450 ms tween with the default easing.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Animation spec for arrow rotation.
 */
internal object ArrowRotationSpec {
    @Composable
    operator fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
        return tween(durationMillis = 450)
    }
}
