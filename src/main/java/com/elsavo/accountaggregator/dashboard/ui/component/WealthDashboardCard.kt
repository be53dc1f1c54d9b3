/*
 * Draws the wealth dashboard card: a white, rounded, gray-bordered Card stacking its content top
 * to bottom, with taps on the activation button passed to the caller's onClick.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray

// Bordered card with a two-column row, a banner and a call-to-action button.
@Composable
fun WealthDashboardCard(
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(24.dp)
    val borderStroke = BorderStroke(1.dp, wealth_border_gray)
    val cardColors = CardDefaults.cardColors(containerColor = Color.White)
    // The 12dp top padding sits before the card's own border and background in the chain, so it
    // leaves a gap above the card rather than inside it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp),
        shape = shape,
        colors = cardColors,
        border = borderStroke,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TwoColumnRow()
            // The -25dp offset moves only where the banner is drawn, not its 60dp layout slot, so
            // it overlaps the row above while its slot's bottom 25dp stays empty; a null
            // contentDescription makes screen readers skip it.
            Image(
                painter = painterResource(R.drawable.ic_supportedby_banner),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 15.dp)
                    .offset(x = 0.dp, y = (-25).dp)
            )
            // The -15dp offset raises the button too, ending 10dp below the banner's drawn bottom
            // (25 minus 15), plus 5dp padding; each tap calls onClick.
            WealthCTA(
                Modifier
                    .wrapContentSize()
                    .offset(x = 0.dp, y = (-15).dp)
                    .padding(start = 18.dp, top = 5.dp, end = 18.dp, bottom = 5.dp),
                25.dp,
                stringResource(R.string.agg_activate),
                { onClick() }
            )

        }
    }
}
