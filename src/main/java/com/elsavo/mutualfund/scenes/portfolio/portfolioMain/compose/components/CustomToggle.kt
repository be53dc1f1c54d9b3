/*
 * Draws a small on/off switch on a Canvas: a blue rounded track with a white circle whose
 * horizontal centre slides between two positions depending on isChecked. animateFloatAsState
 * animates that position. A tap only reports the current isChecked through onClick and changes
 * nothing itself, so the caller must flip the value and pass it back in.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.elsavo.theme.mf_primary_blue

@Composable
fun CustomToggle(isChecked: Boolean = false, onClick: (Boolean) -> Unit) {
    val trackWidth = 35.dp
    val thumbSize = 20.dp
    // The thumb radius is 20 / 2 - 2 = 8dp, which leaves a 2dp gap above and below the circle
    // inside the 20dp-high track.
    val circleRadius = thumbSize / 2f - 2.dp
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val offsetX by animateFloatAsState(
        targetValue = with(LocalDensity.current) {
            // The checked centre is 35 - 8 - 2 = 25dp and the unchecked centre is 2 + 8 = 10dp, so
            // each end keeps a 2dp margin; both are converted to pixels for the Canvas.
            if (isChecked) {
                (trackWidth - circleRadius - 2.dp).toPx()
            } else {
                (2.dp + circleRadius).toPx()
            }
        },
        label = ""
    )

    Canvas(modifier = Modifier
        .size(width = trackWidth, height = thumbSize)
        .clip(
            RoundedCornerShape(50.dp)
        )
        .scale(1f)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick(isChecked) }
        )
    ) {
        // The track colour is the same in both states, so only the circle's position shows whether
        // the switch is on.
        drawRoundRect(
            color = mf_primary_blue,
            cornerRadius = CornerRadius(12.dp.toPx(), 12.dp.toPx())
        )

        drawCircle(
            color = Color.White,
            center = Offset(offsetX, size.height / 2),
            radius = circleRadius.toPx()
        )
    }
}
