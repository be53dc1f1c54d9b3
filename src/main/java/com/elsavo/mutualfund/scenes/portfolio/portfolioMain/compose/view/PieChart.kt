/*
 * Draws a portfolio's allocation as a donut chart with a legend. PieChart turns each entry's
 * holdings text into a share with sliceShare and sums the shares. It shows an explore-funds link
 * in place of the chart when that sum is not positive. Otherwise it draws one arc per entry,
 * clockwise from the top. Each arc gets the fraction share/total of the circle, so the shares need
 * not add up to 100. LegendRow lays out the header row and one row per entry in three weighted
 * columns. Entries and colours are paired by index.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.mf_light_black
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mfContentTextStyle
import com.elsavo.theme.mfMandateSetupTextStyle
import com.elsavo.utils.Utils

/**
 * Share of one slice, read from its holdings text ("42.5", "42.5%"); text that is not a number
 * counts as 0.
 */
internal fun PieChartUIModel.sliceShare(): Float =
    holdings?.replace("%", "")?.trim()?.toFloatOrNull()?.coerceAtLeast(0f) ?: 0f

/**
 * A donut chart of [dataList] (one slice per entry, sized by its holdings percentage) with a
 * legend table below it: the column labels come from the entries' header card, and each row
 * shows the entry's colour, name, percentage and current amount. With nothing to draw, the card
 * offers a link to explore funds instead.
 */
@Composable
fun PieChart(
    title: String,
    dataList: List<PieChartUIModel>,
    redirectToSchemeSearchScreen: () -> Unit
) {
    val context = LocalContext.current
    val colorIds = MFUtils.getColorList()
    // Colours cycle through the palette by index, so with five palette colours the sixth entry
    // (index 5) reuses the first.
    val colors = dataList.indices.map { colorResource(colorIds[it % colorIds.size]) }
    val shares = dataList.map { it.sliceShare() }
    // The shares' sum is the base for the arc sizes, not 100. For example, shares 50, 50 and 20
    // give a total of 120.
    val total = shares.sum()

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color)
    ) {
        Column(modifier = Modifier.padding(15.dp)) {
            Text(text = title, style = mfMandateSetupTextStyle.copy(fontSize = 17.sp))
            Spacer(modifier = Modifier.height(15.dp))
            // Also true for an empty list, or when every holdings text is zero, negative or not a
            // number.
            if (total <= 0f) {
                Text(
                    text = stringResource(R.string.mf_empty_state_description_portfolio),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { redirectToSchemeSearchScreen() },
                    style = mfContentTextStyle.copy(color = mf_light_black),
                    textAlign = TextAlign.Center
                )
                // Leaves the Column early, so neither the chart nor the legend is drawn.
                return@Column
            }
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Canvas(modifier = Modifier.size(160.dp)) {
                    // The ring is a fifth of the canvas's smaller side, so 32dp thick on the 160dp
                    // canvas.
                    val strokeWidth = size.minDimension / 5f
                    // Starting at -90 degrees puts the first slice at twelve o'clock.
                    var startAngle = -90f
                    shares.forEachIndexed { index, share ->
                        val sweep = share / total * 360f
                        drawArc(
                            color = colors[index],
                            startAngle = startAngle,
                            sweepAngle = sweep,
                            useCenter = false,
                            topLeft = androidx.compose.ui.geometry.Offset(strokeWidth / 2, strokeWidth / 2),
                            size = androidx.compose.ui.geometry.Size(
                                size.width - strokeWidth,
                                size.height - strokeWidth
                            ),
                            style = Stroke(width = strokeWidth)
                        )
                        // Each slice starts where the previous one ended. In the example above,
                        // the starts are -90, 60 and 210 degrees.
                        startAngle += sweep
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            // The column labels come from the first entry's headerInfoCard only. Without one, no
            // header row is drawn.
            dataList.firstOrNull()?.headerInfoCard?.let { header ->
                LegendRow(
                    color = null,
                    first = header.type.orEmpty(),
                    second = header.allocationType.orEmpty(),
                    third = header.currentValue.orEmpty(),
                    isHeader = true
                )
            }
            dataList.forEachIndexed { index, item ->
                LegendRow(
                    color = colors[index],
                    first = item.header.orEmpty(),
                    second = item.holdings?.let { if (it.contains("%")) it else "$it%" } ?: "-",
                    third = item.current?.let { Utils.getRupeeFormattedString(context, it) } ?: "-",
                    isHeader = false
                )
            }
        }
    }
}

@Composable
private fun LegendRow(color: Color?, first: String, second: String, third: String, isHeader: Boolean) {
    // The header row uses a lighter, smaller text style than the entry rows.
    val style = if (isHeader) mfContentTextStyle.copy(color = mf_light_black, fontSize = 12.sp)
    else mfContentTextStyle.copy(color = Color.Black)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(color ?: Color.Transparent, CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weights 1.2:1:1 give the name column 1.2/3.2, or 37.5%, of the width left after the
        // dot and spacer.
        Text(text = first, modifier = Modifier.weight(1.2f), style = style)
        Text(text = second, modifier = Modifier.weight(1f), style = style, textAlign = TextAlign.Center)
        Text(text = third, modifier = Modifier.weight(1f), style = style, textAlign = TextAlign.End)
    }
}
