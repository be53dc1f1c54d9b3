/*
 * Three click modifiers that drop the ripple by passing a null indication. Each one uses composed,
 * so its interaction source and any per-click state are remembered per element. One of them
 * ignores quick repeat taps within a time window. Another scales the element while pressed, driven
 * by its own pointer-input loop.
 */
package com.elsavo.extensions

import android.os.SystemClock
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

/**
 * A click without the ripple indication.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // The interaction source is remembered, so the same one survives recomposition.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/**
 * A click without ripple that ignores further taps until [intervalMillis] has passed since the
 * last accepted one.
 */
fun Modifier.noRippleDebouncedClickable(intervalMillis: Long = 1200L, onClick: () -> Unit): Modifier = composed {
    // Starts at zero, and elapsedRealtime counts from boot, so the first tap is normally accepted.
    var lastClickTime by remember { mutableStateOf(0L) }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
    ) {
        val now = SystemClock.elapsedRealtime()
        // Ignored taps leave lastClickTime unchanged. With the 1200 ms default, taps at 5000, 5800
        // and 6200 ms run the callback at 5000 and 6200 only.
        if (now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            onClick()
        }
    }
}

/**
 * Shrinks the element while it is pressed and runs [clickCallback] on the click, without ripple.
 */
fun Modifier.bounceClick(clickCallback: () -> Unit): Modifier = composed {
    var pressed by remember { mutableStateOf(false) }
    // Animates toward 0.95 while pressed and back to 1 on release.
    val scale by animateFloatAsState(if (pressed) 0.95f else 1f, label = "bounceClick")
    // A graphics-layer scale changes only the drawing, not the layout or the touch area.
    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = clickCallback
        )
        .pointerInput(pressed) {
            awaitPointerEventScope {
                pressed = if (pressed) {
                    waitForUpOrCancellation()
                    false
                } else {
                    // Passing false lets it see the down even when the clickable has already
                    // consumed it.
                    awaitFirstDown(false)
                    true
                }
            }
        }
}
