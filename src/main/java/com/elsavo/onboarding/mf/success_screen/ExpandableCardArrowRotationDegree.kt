/*
 * Gives every Boolean transition segment a 450 ms tween for its float animation, whichever way the
 * state changes.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

val ExpandableCardArrowRotationDegree: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {

    tween(

        durationMillis = 450

    )

}
