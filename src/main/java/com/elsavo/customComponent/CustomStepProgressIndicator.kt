/*
 * Draws a horizontal row of rounded line segments on a Canvas, one per step, splitting the width
 * evenly after reserving a fixed gap between neighbours. Every segment first gets a faint gray
 * track, segments with index below completedStep are overdrawn in light green, and the segment for
 * currentStep (1-based, truncated) is filled from its left edge in darker green up to an animated
 * fraction. That fraction is animated toward progress over 1000 ms whenever progress changes.
 */
package com.elsavo.customComponent

import androidx.annotation.FloatRange
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CustomStepProgressIndicator(
    modifier: Modifier = Modifier,
    @FloatRange(from = 0.0, to = 1.0) progress: Float = 1f,
    totalStep: Int,
    currentStep: Float,
    margin: Dp = 0.dp,
    progressWidth : Float = 20f,
    completedStep : Int
) {

    // Starts at 0f and is kept across recompositions, so the first draw animates from empty to
    // progress.
    val targetPercentage = remember { Animatable(0f) }

    LaunchedEffect(progress) {
        targetPercentage.animateTo(progress, tween(durationMillis = 1000, easing = LinearOutSlowInEasing))
    }

    Canvas(modifier) {
        // Number of gaps between segments; for example a 300px width, 10px margin and 4 steps give
        // 300 - 30 = 270, so each segment is 67.5px.
        val totalSegments = ((totalStep -1).toFloat())
        val segmentWidthWithoutMargin = size.width - margin.toPx() * totalSegments
        val segmentWidth = segmentWidthWithoutMargin / totalStep

        repeat(totalStep) { index ->
            val color = Color.LightGray.copy(alpha = 0.5f)
            val lineStartX = segmentWidth * index
            val lineStartY = size.height / 2
            val lineEndX = lineStartX + segmentWidth
            val lineEndY = size.height / 2
            // Each earlier gap shifts the segment right, so index 2 starts at 135 + 20 = 155px.
            val start = Offset(
                x =  lineStartX + margin.toPx() * index,
                y = lineStartY
            )
            val end = Offset(x = lineEndX + margin.toPx() * index, y = lineEndY)
            drawLine(
                color = color,
                start = start,
                end = end,
                strokeWidth = progressWidth,
                cap = StrokeCap.Round
            )

            // With completedStep = 2, only indices 0 and 1 are drawn as completed.
            if(index < completedStep){
                drawLine(
                    color = Color(0xFF7FEBBC),
                    start = start,
                    end = end,
                    strokeWidth = progressWidth,
                    cap = StrokeCap.Round
                )
            }

            // The current step's segment is filled up to the animated progress
            if(index == currentStep.toInt() - 1){
                val currentColor = Color(0xFF22D77A)

                // The fill ends at the segment start plus segmentWidth times the animated value,
                // so 0.5 covers half the segment.
                drawLine(
                    color = currentColor,
                    start = Offset(x =  lineStartX + margin.toPx() * index,
                        y = size.height / 2),
                    end = Offset((lineStartX + margin.toPx() * index) + (segmentWidth * targetPercentage.value),size.height / 2),
                    strokeWidth = progressWidth,
                    cap = StrokeCap.Round
                )
            }

        }
    }
}
