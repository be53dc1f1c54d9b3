/*
 * Supplies the animation spec for a Boolean transition's Float values: every segment, in either
 * direction, gets the same 450 ms tween.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween

object ArrowRotationSpec : (Transition.Segment<Boolean>) -> FiniteAnimationSpec<Float> {

    override fun invoke(transitionSegment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
        return tween(durationMillis = 450)
    }
}
