/*
 * Supplies the animation spec for the Others arrow's rotation: a 450 ms tween, the same for every
 * Boolean segment, matching the list's 450 ms expand and collapse.
 */
package com.elsavo.onboarding.mf.bottomsheet

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

object ExpandableOccupationArrowRotationDegree {
    @Composable
    operator fun invoke(
        segment: Transition.Segment<Boolean>,
    ): FiniteAnimationSpec<Float> = tween(450)
}
