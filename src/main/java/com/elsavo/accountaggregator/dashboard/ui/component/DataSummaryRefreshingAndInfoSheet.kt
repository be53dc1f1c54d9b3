/*
 * Provides dashboard composables for the account aggregator: an empty bordered summary card, a
 * title-and-amount row with a refreshing indicator, and a conditional info bottom sheet. They
 * share no state. Each one draws only what its parameters say, and the caller decides when the
 * sheet is visible.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.theme.openSansHeaderSemiBold

@Composable
fun DataFetchSummaryCard() {
    // Full-width white card with 24dp rounded corners and a 1dp gray border; its content lambda is
    // empty, so only the frame is drawn.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, wealth_border_gray)
    ) {  }
}

@Composable
fun DataRefreshing(title:String,value: String) {
    // Emits two sibling Rows with no wrapping column, so whether they stack vertically depends on
    // the caller's parent layout.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 5.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Weights 1 and 1.5 split the row 2:3, so in a 300dp row the title gets 120dp and the
        // value 180dp.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = interLightGrey.copy(
                color = mf_mild_gray,
                fontSize = 13.sp
            )
        )
        // The value is placed after the rupee sign exactly as given, so the caller must pass an
        // already formatted amount; "1,200" shows as ₹1,200.
        Text(text = "₹${value}",
            modifier = Modifier
                .weight(1.5f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.End,
            style = interMedium15sp)
    }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 3.dp),
        horizontalArrangement = Arrangement.End) {
        // The composition is null until the raw resource loads, and LottieAnimation draws nothing
        // until then.
        val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.refresh_loading))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(35.dp)
                .align(Alignment.CenterVertically),
            iterations = 1000
        )
        Text(
            text = stringResource(R.string.acc_agg_refreshing),
            modifier = Modifier
                .padding(start = 5.dp)
                .align(Alignment.CenterVertically),
            style = interRegular15sp.copy(
                fontSize = 11.sp
            )
        )
    }
}

@Composable
fun InfoBottomSheet(
    message: String?,
    showInfoBottomSheet: Boolean,
    onDismiss: () -> Unit
) {
    // While the flag is false nothing is emitted; the sheet only disappears when the caller clears
    // the flag, typically from onDismiss.
    if (showInfoBottomSheet){
        // A null message falls back to the default update-info string resource.
        val msg = message ?: stringResource(com.fiadvisor.R.string.acc_agg_update_info_msg)
        ShowAccountAggInfoBottomSheet(
            textContent = msg,
            textStyle = openSansHeaderSemiBold,
            onDismissAction = onDismiss
        )
    }
}
