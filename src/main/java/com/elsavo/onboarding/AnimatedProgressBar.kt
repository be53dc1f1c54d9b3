/*
 * Draws a thin row of equal-width step segments, each a light rounded track with a
 * primary-coloured fill. Each fill width animates toward its target over 500 ms. Each target comes
 * from the segment's index compared with the current step and the completed count. Changing any
 * input therefore re-targets the running animations instead of jumping.
 */
package com.elsavo.onboarding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.whiteLilac

/**
 * The onboarding step bar: one segment per step. Steps before the current one (currentStep is
 * 1-based) and the first completedSteps steps are full; the current step fills to
 * currentStepPercent (0..1), animated; later steps are empty.
 */
@Composable
fun AnimatedProgressBar(
    totalSteps: Int,
    currentStep: Float,
    currentStepPercent: Float,
    completedSteps: Int
) {
    // currentStep is truncated before use. For example, 2.7 gives index 1, so the second segment
    // is the partly filled one.
    val currentIndex = currentStep.toInt() - 1
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // At least one segment is drawn even when totalSteps is zero or negative.
        repeat(totalSteps.coerceAtLeast(1)) { index ->
            val target = when {
                // completedSteps takes precedence over the current step. With currentStep 2 and
                // completedSteps 3, index 1 is drawn full rather than at currentStepPercent.
                index < currentIndex || index < completedSteps -> 1f
                index == currentIndex -> currentStepPercent.coerceIn(0f, 1f)
                else -> 0f
            }
            val fill by animateFloatAsState(targetValue = target, animationSpec = tween(500), label = "step$index")
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .background(whiteLilac)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fill)
                        .background(fi_theme_light_primary)
                )
            }
        }
    }
}
