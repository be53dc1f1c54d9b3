package com.elsavo.onboarding.equity.success

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/* Transition spec for the arrow rotation of ExpandableCard: a 450 ms tween. */
internal val ExpandableCardArrowRotation: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
    { tween(durationMillis = 450) }
