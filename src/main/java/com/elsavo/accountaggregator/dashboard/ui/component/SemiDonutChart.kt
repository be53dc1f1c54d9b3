/*
 * Draws an animated half-donut chart of labelled segments above a "My Wealth" total with a
 * clickable info icon. Segment percentages are first turned into sweep angles out of 180 degrees
 * and written back onto each segment object. The Canvas then draws the segments from left to
 * right, clipped by an animated angle that grows from 0 to 180. Each drawn segment with a positive
 * percentage gets a short category name from getProductAssetLabel and its percentage near the
 * middle of its arc. When isChartEmpty is true, a grey track and placeholder text replace the
 * segments and the total caption is hidden.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interSemiBold
import com.elsavo.extensions.noRippleClickable
import com.elsavo.utils.CrashlyticsUtils
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun SemiDonutChart(segments: List<WS>, onInfoIconClicked: () -> Unit,isChartEmpty: Boolean) {
    val context = LocalContext.current
    // The caption total is read only from the first segment; the same field on later segments is
    // ignored.
    val totalFormattedValue = segments.firstOrNull()?.totalFormattedValue
    // Holds the currently revealed angle in degrees. The Canvas reads its value, so each animation
    // frame redraws the chart.
    val pathPortion = remember { Animatable(0f) }
    // Recomputed only when segments changes. It overwrites sweepAngle on the caller's segment
    // objects and returns that same list.
    val normalizedSegments = remember(segments) {
        val totalPercentage = segments.sumOf { it.percentage.toDouble() }
        // Rescales the percentages so they sum to 100. A zero total keeps the factor at 1, which
        // avoids dividing by zero and leaves every sweep at 0.
        val scaleFactor = if (totalPercentage == 0.0) 1.0 else 100.0 / totalPercentage

        segments.forEach { segment ->
            val scaledPercentage = segment.percentage.toDouble() * scaleFactor
            val normalized = (scaledPercentage * 180.0) / 100.0
            // Any positive share gets at least 20 degrees, so a tiny slice stays visible and has
            // room for its label.
            segment.sweepAngle = if (normalized < 20.0 && segment.percentage.toDouble() > 0) 20.0 else normalized
        }

        val totalAllocated = segments.sumOf { it.sweepAngle.toDouble() }
        // The 20-degree minimum can push the total past the half circle. For example, shares of
        // 90, 5 and 5 give 162, 20 and 20, which sum to 202. Multiplying by 180/202 gives about
        // 144.4, 17.8 and 17.8, which sum to 180.
        if (totalAllocated > 180) {
            val finalScale = 180.0 / totalAllocated
            segments.forEach { it.sweepAngle = it.sweepAngle * finalScale }
        }

        segments
    }

    // Keyed on Unit, so this runs once when the chart enters composition. A later change to
    // segments does not replay the reveal.
    LaunchedEffect(Unit) {
        pathPortion.snapTo(0f)
        pathPortion.animateTo(180f, animationSpec = tween(1000))
    }

    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
            .width(205.dp)
            .height(110.dp)
            .fillMaxWidth()
            .align(Alignment.Center)
        ) {
            try {
                val canvas = drawContext.canvas.nativeCanvas

                if (isChartEmpty) {
                    // The oval is twice the canvas height with its top-left at the origin, so only
                    // its upper half falls inside the canvas, centred on the bottom edge. A start
                    // angle of 180 is the left side, and the sweep runs clockwise over the top to
                    // the right side.
                    drawArc(
                        color = Color.LightGray.copy(alpha = 0.3f),
                        startAngle = 180f,
                        sweepAngle = 180f,
                        useCenter = false,
                        size = Size(size.width, size.height * 2),
                        style = Stroke(width = 100f, cap = StrokeCap.Butt)
                    )

                    val emptyTextPaint = Paint().apply {
                        color = android.graphics.Color.GRAY
                        textAlign = Paint.Align.CENTER
                        textSize = 35f
                        typeface = ResourcesCompat.getFont(context, R.font.inter_light)
                    }

                    // The placeholder text is centred horizontally, one third of the way down the
                    // canvas.
                    canvas.drawText(
                        "No Data Found",
                        size.width / 2,
                        size.height / 3,
                        emptyTextPaint
                    )
                } else {
                    // Draw actual data
                    var startAngle = 180f
                    // This is the angle budget left for the reveal. Each segment uses up its
                    // share, and once the budget reaches zero the remaining segments are skipped,
                    // so segments appear one after another.
                    var remainingAnimatedSweep = pathPortion.value

                    // ✅ Draw segments
                    normalizedSegments.forEach { item ->
                        if (remainingAnimatedSweep <= 0f) return@forEach
                        // The segment that the reveal is currently passing through is drawn only
                        // up to the remaining budget.
                        val sweep = minOf(item.sweepAngle.toFloat(), remainingAnimatedSweep)

                        try {
                            drawArc(
                                color = item.color,
                                startAngle = startAngle,
                                sweepAngle = sweep,
                                useCenter = false,
                                size = Size(size.width, size.height * 2),
                                style = Stroke(width = 110f, cap = StrokeCap.Butt)
                            )
                        } catch (e: Exception) {
                            // A failed arc is logged and the loop carries on to the label and the
                            // next segment.
                            CrashlyticsUtils.logHandledException(e)
                        }

                        try {
                            // Segments with a zero share get no label and do not advance the start
                            // angle; their sweep is already 0.
                            if (item.percentage.toDouble() > 0) {
                                // The label sits at the middle of the drawn part, so it moves
                                // along the arc while the segment is being revealed.
                                val centerAngle = startAngle + sweep / 2
                                val angleRad = Math.toRadians(centerAngle.toDouble()).toFloat()

                                val baseRadiusFraction = 0.75f
                                val correctionFactor = if (centerAngle > 220f && centerAngle <= 300f) 0.85f else baseRadiusFraction
                                // For angles above 220 and up to 300, near the top, the radius is
                                // 0.6375 of the width; elsewhere it is 0.5625. With a 600 px width
                                // that gives 382.5 px or 337.5 px.
                                val radius = size.width * baseRadiusFraction * correctionFactor

                                val x = size.width / 2 + cos(angleRad).toFloat() * radius
                                // The position is measured from the bottom-centre point, where the
                                // oval's centre lies. For angles between 180 and 360 the sine is
                                // negative, which places the label above the bottom edge.
                                val y = size.height + sin(angleRad).toFloat() * radius

                                // Converts the dp sizes below into pixels, because
                                // android.graphics.Paint works in pixels.
                                val density = context.resources.displayMetrics.density

                                // Font resources are used from API level O upward; older devices
                                // fall back to a Typeface created by family name.
                                val titleFont = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ResourcesCompat.getFont(context, R.font.inter_semibold)
                                } else {
                                    Typeface.create("open-sans", Typeface.BOLD)
                                }

                                val valueFont = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ResourcesCompat.getFont(context, R.font.inter_18pt_light)
                                } else {
                                    Typeface.create("open-sans", Typeface.NORMAL)
                                }

                                val labelPaint = Paint().apply {
                                    color = android.graphics.Color.parseColor("#6E6E72")
                                    textAlign = Paint.Align.CENTER
                                    textSize = 10f * density
                                    typeface = valueFont
                                }

                                val valuePaint = Paint().apply {
                                    color = android.graphics.Color.BLACK
                                    textAlign = Paint.Align.CENTER
                                    textSize = 12f * density
                                    typeface = titleFont
                                }

                                // Lifts the label text by 2.2 times its text size when the angle
                                // is from 220 to 300 inclusive, and by 1.8 times otherwise.
                                val labelOffset = when {
                                    centerAngle in 220f..300f -> 2.2f
                                    else -> 1.8f
                                } * labelPaint.textSize

                                // Pushes labels on the left part of the arc 30 dp further left and
                                // labels on the right part 30 dp further right; labels near the
                                // top keep their x position.
                                val xOffset = when {
                                    centerAngle < 220f -> -30f * density
                                    centerAngle > 300f -> 30f * density
                                    else -> 0f
                                }

                                val label = getProductAssetLabel(item.label)
                                canvas.drawText(label, x + xOffset, y - labelOffset, labelPaint)
                                // The percentage line is drawn 1.5 label text sizes below the
                                // category name.
                                canvas.drawText(
                                    "${item.percentage}%",
                                    x + xOffset,
                                    (y - labelOffset) + labelPaint.textSize * 1.5f,
                                    valuePaint
                                )

                                // The angle and budget only advance here, after both text lines
                                // have been drawn.
                                startAngle += sweep
                                remainingAnimatedSweep -= sweep
                            }
                        } catch (e: Exception) {
                            CrashlyticsUtils.logHandledException(e)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure outside the per-segment blocks is logged, leaving that frame partly
                // drawn or blank.
                CrashlyticsUtils.logHandledException(e)
            }
        }

        if (!isChartEmpty) {
            Column(
                modifier = Modifier.offset(x=0.dp, y = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The total caption is shown only when the chart has data.
                Text(text = "My Wealth", style = interLightGrey.copy(fontSize = 12.sp))
                Row(
                    modifier = Modifier.padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "₹${totalFormattedValue}",
                        modifier = Modifier.padding(end = 5.dp),
                        style = interSemiBold.copy(fontSize = 15.sp)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_wealth_info),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .noRippleClickable {
                                // The info icon has no ripple effect and simply forwards the click
                                // to the caller.
                                onInfoIconClicked()
                            }
                    )
                }
            }
        }
    }
}


/**
 * Maps a segment label to its short display name, ignoring case. Any unknown name, including an
 * empty one, becomes "Others".
 */
fun getProductAssetLabel(name: String): String = when (name.uppercase()) {
    "DEPOSIT" -> "Bank"
    "MUTUAL_FUNDS" -> "MF"
    "DEBT" -> "Debt"
    "EQUITIES" -> "Stocks"
    "EQUITY" -> "Equity"
    else -> "Others"
}
