/*
 * Draws one fixed row with no parameters and no click handler of its own: a compass icon and the
 * "FAQ's" label grouped on the left, and a right-arrow icon on the far right.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp

@Composable
internal fun FaqRow() {
    Row(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) makes this inner group take all the width the arrow does not need, which
        // keeps the arrow at the end even with Arrangement.Start.
        Row(modifier = Modifier.weight(1f)) {
            // Padding applied after size(50.dp) sits inside that box, leaving 25dp of width (50 -
            // 10 - 15) for the drawn icon.
            Image(
                painter = painterResource(id = R.drawable.ic_compass),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(
                        start = 10.dp, end = 15.dp
                    )
            )

            Text(
                text = "FAQ's",
                modifier = Modifier.align(Alignment.CenterVertically),
                style = interMedium15sp
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_black_right_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 15.dp) // Adjust the padding to control the position
        )
    }
}
