package com.elsavo.util

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.elsavo.theme.UNSELECTEDGRAY
import com.elsavo.theme.brandeisBlue
import kotlin.math.abs

/**
 * A horizontal slider whose track and thumb are drawn by the caller's composables. value lies in
 * valueRange (a percentage by default, as the nominee share sliders use it); dragging or tapping
 * along the slider calls onValueChange with the new value (snapped to the steps, if any) and
 * onValueChangeFinished when the drag ends. track gets the modifier to draw in, the filled
 * fraction, the interaction source, the tick fractions and enabled; thumb gets its modifier
 * (offset and size already applied), its offset, the interaction source, enabled and its size.
 * With thumbHeightMax the thumb takes the slider's full height.
 */
@Composable
fun SliderValueHorizontal(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    thumbSizeInDp: DpSize = DpSize(24.dp, 24.dp),
    thumbHeightMax: Boolean = false,
    track: @Composable (Modifier, Float, MutableInteractionSource, List<Float>, Boolean) -> Unit =
        ComposableSingletonsSliderValueHorizontalKt.lambda_1,
    thumb: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit =
        ComposableSingletonsSliderValueHorizontalKt.lambda_2
) {
    val tickFractions = remember(steps) {
        if (steps <= 0) emptyList() else List(steps + 2) { it.toFloat() / (steps + 1) }
    }
    val span = valueRange.endInclusive - valueRange.start
    val fraction = if (span == 0f) 0f else ((value - valueRange.start) / span).coerceIn(0f, 1f)

    BoxWithConstraints(
        modifier = modifier.heightIn(min = thumbSizeInDp.height),
        contentAlignment = Alignment.CenterStart
    ) {
        val density = LocalDensity.current
        val thumbSize = if (thumbHeightMax) DpSize(thumbSizeInDp.width, maxHeight) else thumbSizeInDp
        val widthPx = constraints.maxWidth.toFloat()
        val thumbWidthPx = with(density) { thumbSize.width.toPx() }
        // The thumb's centre travels from half a thumb in at the start to half a thumb in at the end.
        val travelPx = (widthPx - thumbWidthPx).coerceAtLeast(0f)

        val currentOnValueChange by rememberUpdatedState(onValueChange)
        val currentFraction by rememberUpdatedState(fraction)
        var dragPosition by remember { mutableStateOf(0f) }

        fun valueAt(positionPx: Float): Float {
            var newFraction = if (travelPx == 0f) 0f else (positionPx / travelPx).coerceIn(0f, 1f)
            if (tickFractions.isNotEmpty()) {
                newFraction = tickFractions.minByOrNull { abs(it - newFraction) } ?: newFraction
            }
            return valueRange.start + newFraction * span
        }

        val draggableState = rememberDraggableState { delta ->
            dragPosition = (dragPosition + delta).coerceIn(0f, travelPx)
            currentOnValueChange(valueAt(dragPosition))
        }

        val sliderModifier = Modifier
            .fillMaxWidth()
            .draggable(
                state = draggableState,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                interactionSource = interactionSource,
                startDragImmediately = true,
                onDragStarted = { offset: Offset ->
                    dragPosition = (offset.x - thumbWidthPx / 2).coerceIn(0f, travelPx)
                    currentOnValueChange(valueAt(dragPosition))
                },
                onDragStopped = {
                    dragPosition = currentFraction * travelPx
                    onValueChangeFinished?.invoke()
                }
            )

        Box(modifier = sliderModifier, contentAlignment = Alignment.CenterStart) {
            track(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = thumbSize.width / 2),
                fraction,
                interactionSource,
                tickFractions,
                enabled
            )
            val thumbOffset = with(density) { (fraction * travelPx).toDp() }
            thumb(
                Modifier
                    .offset(x = thumbOffset)
                    .size(thumbSize),
                thumbOffset,
                interactionSource,
                enabled,
                thumbSize
            )
        }
    }
}

/**
 * The plain track: a rounded grey line, filled in the brand blue up to fraction, with a dot at
 * each tick.
 */
@Composable
internal fun DefaultTrack(
    modifier: Modifier,
    fraction: Float,
    interactionSource: MutableInteractionSource,
    tickFractions: List<Float>,
    enabled: Boolean
) {
    val activeColor = if (enabled) brandeisBlue else UNSELECTEDGRAY
    Canvas(modifier = modifier.height(4.dp)) {
        val y = size.height / 2
        val stroke = size.height
        drawLine(UNSELECTEDGRAY, Offset(0f, y), Offset(size.width, y), stroke, StrokeCap.Round)
        drawLine(activeColor, Offset(0f, y), Offset(size.width * fraction, y), stroke, StrokeCap.Round)
        tickFractions.forEach { tick ->
            drawCircle(
                color = if (tick <= fraction) Color.White else activeColor,
                radius = stroke / 2,
                center = Offset(size.width * tick, y)
            )
        }
    }
}

/**
 * The plain thumb: a white-ringed circle in the brand blue, raised while pressed or dragged.
 */
@Composable
internal fun DefaultThumb(
    modifier: Modifier,
    offset: Dp,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    thumbSize: DpSize
) {
    var pressed by remember { mutableStateOf(false) }
    ListenOnPressed(interactionSource) { pressed = it }
    Box(
        modifier = modifier
            .shadow(if (pressed) 6.dp else 2.dp, CircleShape)
            .background(if (enabled) brandeisBlue else UNSELECTEDGRAY, CircleShape)
            .border(2.dp, Color.White, CircleShape)
    )
}

/**
 * Reports whether the slider is held: true when a press or a drag starts on interactionSource,
 * false when it ends or is cancelled.
 */
@Composable
fun ListenOnPressed(interactionSource: InteractionSource, onPressChange: (Boolean) -> Unit) {
    val currentOnPressChange by rememberUpdatedState(onPressChange)
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press, is DragInteraction.Start -> currentOnPressChange(true)
                is PressInteraction.Release, is PressInteraction.Cancel,
                is DragInteraction.Stop, is DragInteraction.Cancel -> currentOnPressChange(false)
            }
        }
    }
}
