/*
 * Draws a circular thumb and tracks a remembered pressed flag for the given interaction source. A
 * remembered boolean state is bound once to a listener object, and ListenOnPressed receives the
 * source and that listener. Calling the listener with a flag stores it through setPressed. The
 * circle's fill colour comes from animateColorAsState aimed at brandeisBlue with a 200 ms tween.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.elsavo.theme.brandeisBlue
import com.elsavo.util.ListenOnPressed

/**
 * Slider thumb: a white bordered, shadowed circle filled with the animated brand colour.
 */
internal object NomineeScreenLambda4 {

    /**
     * The thumb's look comes from neither offset, enabled nor thumbSize.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier,
        offset: Dp,
        mutableSource: MutableInteractionSource,
        enabled: Boolean,
        thumbSize: DpSize,
    ) {
        // The state is made once, so the pressed flag survives recomposition.
        val isPressedDelegate = remember { mutableStateOf(false) }
        // Remembered so recompositions hand ListenOnPressed the same listener instance, bound to
        // the same state.
        val onPressedChange = remember { NomineeScreenLambda4Listener(isPressedDelegate) }
        ListenOnPressed(mutableSource, onPressedChange)
        isPressed(isPressedDelegate)
        // Spacer has no size of its own, so the caller's modifier must provide one or nothing is
        // visible. The fill comes first, then a 7 dp white border clipped to a circle, then a 10
        // dp circular shadow.
        Spacer(
            modifier
                .background(brandColor(animateColorAsState(brandeisBlue, TweenSpec(200), "")), CircleShape)
                .border(7.dp, Color.White, CircleShape)
                .shadow(10.dp, CircleShape)
        )
    }

    /**
     * Reading the state's value during composition subscribes this invoke to it, so any change of
     * the flag schedules recomposition.
     */
    private fun isPressed(isPressedDelegate: MutableState<Boolean>): Boolean = isPressedDelegate.value

    /**
     * Public so the listener class can store the flag.
     */
    fun setPressed(isPressedDelegate: MutableState<Boolean>, pressed: Boolean) {
        isPressedDelegate.value = pressed
    }

    /**
     * Reading the animated state's value in composition recomposes the thumb on each frame while
     * the colour is animating.
     */
    private fun brandColor(brandColorDelegate: State<Color>): Color = brandColorDelegate.value
}
