/*
 * Builds a tooltip outline as one path. The box is shrunk by the tick height on the chosen side
 * and filled with a rounded rectangle. A triangle whose base lies on that shrunk edge then fills
 * the freed strip out to the outer bound.
 */
package com.elsavo.customComponent

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Speech-bubble outline for tooltips: a rounded rectangle with a triangular tick of
 * ticketHeight on the ticketOrientation side. The tick is centred on that side, or placed
 * tickOffset from its start (its top for START and END), and always kept clear of the corners.
 */
class ToolTipShape(
    private val cornerRadius: Dp,
    private val ticketHeight: Dp = 8.dp,
    private val ticketOrientation: TickOrientation = TickOrientation.BOTTOM,
    private val tickOffset: Dp? = null,
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.toPx() }
        val tick = with(density) { ticketHeight.toPx() }
        val offset = tickOffset?.let { with(density) { it.toPx() } }
        val body = when (ticketOrientation) {
            TickOrientation.TOP -> Rect(0f, tick, size.width, size.height)
            TickOrientation.BOTTOM -> Rect(0f, 0f, size.width, size.height - tick)
            TickOrientation.START -> Rect(tick, 0f, size.width, size.height)
            TickOrientation.END -> Rect(0f, 0f, size.width - tick, size.height)
        }
        val path = Path().apply {
            addRoundRect(RoundRect(body, CornerRadius(radius, radius)))
            when (ticketOrientation) {
                TickOrientation.TOP, TickOrientation.BOTTOM -> {
                    val centre = tickCentre(offset, tick, radius, size.width)
                    // For TOP the base sits on body.top, which equals tick, and the tip sits at 0;
                    // for BOTTOM the base is at height minus tick and the tip at height. Either
                    // way the tip touches the outer edge, and the base spans centre ± tick, twice
                    // the tick's height.
                    val baseY = if (ticketOrientation == TickOrientation.TOP) body.top else body.bottom
                    val tipY = if (ticketOrientation == TickOrientation.TOP) 0f else size.height
                    moveTo(centre - tick, baseY)
                    lineTo(centre, tipY)
                    lineTo(centre + tick, baseY)
                    close()
                }

                TickOrientation.START, TickOrientation.END -> {
                    val centre = tickCentre(offset, tick, radius, size.height)
                    val baseX = if (ticketOrientation == TickOrientation.START) body.left else body.right
                    val tipX = if (ticketOrientation == TickOrientation.START) 0f else size.width
                    moveTo(baseX, centre - tick)
                    lineTo(tipX, centre)
                    lineTo(baseX, centre + tick)
                    close()
                }
            }
        }
        return Outline.Generic(path)
    }

    /**
     * Gives the tick's centre along a side: offset + tick when an offset is set (so the base
     * starts at offset), else the midpoint. It is clamped to radius + tick .. length − radius −
     * tick so the base stays off the rounded corners. With radius 8, tick 8 and length 200 the
     * range is 16..184: no offset gives 100, and offset 4 gives 12, raised to 16. On a side
     * shorter than 2·(radius + tick) the lower bound is applied last and wins.
     */
    private fun tickCentre(offset: Float?, tick: Float, radius: Float, length: Float): Float {
        val wanted = if (offset != null) offset + tick else length / 2
        return wanted.coerceAtMost(length - radius - tick).coerceAtLeast(radius + tick)
    }
}
