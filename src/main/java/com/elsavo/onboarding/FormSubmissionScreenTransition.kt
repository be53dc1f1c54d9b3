/*
 * Defines the AnimatedContent transition between onboarding blocks keyed by OBBlockName. The
 * incoming block slides up with EaseIn while the outgoing one slides out to the left with EaseOut.
 */
package com.elsavo.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween

import com.elsavo.network.model.enumeration.OBBlockName

/**
 * Both halves use the same 500 ms duration, so the entering and leaving content move for the same
 * length of time.
 */
val FormSubmissionScreenTransition: AnimatedContentTransitionScope<OBBlockName>.() -> ContentTransform = {
    slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Up,
        animationSpec = tween(500, easing = EaseIn)
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(500, easing = EaseOut)
    )
}
