/*
 * Defines the AnimatedContent transform used when the shown FormData changes. The incoming content
 * slides up into the container while the outgoing content slides out to the left.
 */
package com.elsavo.onboarding.equity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import com.elsavo.network.model.enumeration.FormData

/**
 * Both halves use 700 ms tweens, so the enter and exit animations finish together; EaseIn starts
 * slowly and EaseOut ends slowly.
 */
private val EqobFormSubmissionTransition:
    AnimatedContentTransitionScope<FormData>.() -> ContentTransform = {
    slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Up,
        animationSpec = tween(700, easing = EaseIn)
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(700, easing = EaseOut)
    )
}
