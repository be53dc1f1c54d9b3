/*
 * Renders a tappable wealth summary card from an account-aggregation status response. A Lottie
 * animation fills the left half; the right half shows a label, the overall wealth amount prefixed
 * with the rupee sign, the fetch date, an info icon and a proceed arrow. Tapping the card calls
 * onClick. One remembered flag links the info icon, a full-size scrim and InfoBottomSheet: the
 * icon sets it, and both a scrim tap and the sheet's onDismiss clear it, so the scrim and sheet
 * come and go together.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAStatusResponse
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.accountaggregator.dashboard.utils.Utils
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_content_color
import com.elsavo.theme.openSansContentMedium13sp
import com.elsavo.theme.openSansHeaderBold
import com.elsavo.mutualfund.theme.openSansRegular13sp

@Composable
fun WealthSummaryCard(data: AAStatusResponse, onClick: () -> Unit) {
    // Kept with remember, so it survives recomposition but starts false again whenever the card
    // re-enters composition; it is the only state in this composable.
    var showInfoBottomSheet by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(24.dp)
    val borderStroke = BorderStroke(1.dp, wealth_border_gray)
    val cardColors = CardDefaults.cardColors(containerColor = Color.White)

    Card(modifier = Modifier
        .fillMaxWidth()
        .noRippleClickable(onClick), shape = shape, colors = cardColors, border = borderStroke) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Both columns take weight(1f), so each gets half the row width whatever its content,
            // and the 160dp animation is laid out within that half.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The composition loads from the raw resource and is null until ready, so
                // LottieAnimation draws nothing on the first frames.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ic_account_aggregator))
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .width(160.dp)
                        .padding(start = 4.dp)
                        .height(100.dp)
                        .offset(y = 5.dp)
                )

            }
            Column(
                modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.agg_my_wealth),
                    color = mf_content_color,
                    style = openSansRegular13sp,
                    modifier = Modifier.padding(top = 10.dp)
                )
                // A null overallWealthFormatted becomes an empty string, so only the rupee sign
                // shows; the value is displayed as given, with no formatting here.
                Text(
                    text = "₹${data.overallWealthFormatted ?: ""}",
                    style = openSansHeaderBold,
                    modifier = Modifier.padding(top = 5.dp)
                )
                Row(
                    modifier = Modifier.padding(top = 5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        modifier = Modifier.padding(top = 5.dp), verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.as_on),
                            color = mf_content_color,
                            style = openSansRegular13sp
                        )

                        // The date text is emitted only when fetchedOn is non-null; it is passed
                        // through toString before Utils.formatDate, and the leading space
                        // separates it from the preceding label.
                        data.fetchedOn?.let {
                            Text(
                                text = " ${(Utils.formatDate(it.toString()))}",
                                color = Color.Black,
                                style = openSansContentMedium13sp
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        // The icon has its own click handler, which only sets the flag and leaves
                        // the card's onClick to the rest of the card surface.
                        Icon(
                            painter = painterResource(R.drawable.ic_acc_agg_info_icon),
                            contentDescription = "Info",
                            modifier = Modifier
                                .size(16.dp)
                                .noRippleClickable { showInfoBottomSheet = true }
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // contentDescription is null, so accessibility services treat this arrow as
                    // decorative.
                    Image(
                        painter = painterResource(R.drawable.ic_account_proceed),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
    // The scrim is emitted after the Card, so it draws over it, filling whatever space the
    // caller's layout gives this composable; tapping it clears the flag, which removes the scrim
    // on the next recomposition.
    if (showInfoBottomSheet) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(DrawerDefaults.scrimColor)
                .noRippleClickable {
                    showInfoBottomSheet = false
                }
        )
    }

    // The sheet is called on every recomposition and given the flag, rather than being wrapped in
    // the if above, so it receives the shown state itself; its onDismiss clears the same flag as
    // the scrim, so either way of closing hides both.
    InfoBottomSheet(
        data.message,
        showInfoBottomSheet,
        onDismiss = {
            showInfoBottomSheet = false
        }
    )
}
