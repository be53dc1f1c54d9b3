/*
 * Provides three stateless Compose pieces for the account-aggregation dashboard: a tappable card
 * that forwards clicks to a callback, a label-and-amount row, and a label row with a sandclock
 * animation and a fetching message. Both rows use the same 0.7 to 1.3 weight split, so the label
 * takes 35% of the width and the right side 65%. This keeps columns aligned when the rows are
 * stacked.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_mild_gray

/**
 * Taps anywhere on the card run onAddClicked. The card has an empty content block, so its size
 * comes only from the modifiers its caller passes around it.
 */
@Composable
fun AddCardComponent(onAddClicked: () -> Unit) {
    Card(
        modifier = Modifier.noRippleClickable { onAddClicked() },
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF3FDF8))
    ) {
    }
}

@Composable
fun DataCompletedValue(title: String, value: String) {
    // The 10dp offset moves the drawn row down without changing its measured size, so it can
    // overlap whatever sits below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp)
            .offset(0.dp, 10.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            title,
            Modifier.weight(0.7f), style = interLightGrey.copy(
                color = mf_mild_gray,
                fontSize = 13.sp
            )
        )
        // The rupee sign is added here, so callers pass the bare amount string. If value is empty,
        // only the symbol shows.
        Text(
            "₹${value}",
            Modifier
                .weight(1.3f)
                .align(Alignment.CenterVertically), textAlign = TextAlign.End,
            style = interMedium15sp
        )

    }

}

@Composable
fun DataFetchCard(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            title,
            Modifier
                .weight(0.7f)
                .align(Alignment.CenterVertically), style = interLightGrey.copy(
                color = mf_mild_gray,
                fontSize = 13.sp
            )
        )

        // This matches the 1.3 weight of DataCompletedValue, so the animation starts where an
        // amount would sit.
        Row(
            Modifier.weight(1.3f),
            horizontalArrangement = Arrangement.Start
        ) {
            // The composition loads asynchronously and stays null until it is ready, so the
            // animation draws nothing at first.
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.ic_sandclock_loading))
            // With a count of 1000, playback stops after 1000 loops instead of repeating forever.
            LottieAnimation(
                composition,
                modifier = Modifier
                    .size(19.dp)
                    .align(Alignment.CenterVertically),
                iterations = 1000
            )
            Text(
                stringResource(R.string.acc_agg_fetch_data),
                modifier = Modifier.padding(start = 5.dp),
                style = interRegular15sp.copy(fontSize = 11.sp)
            )
        }

    }

}
