/*
 * Keeps reusable Compose content blocks as lambda values on one object. Four of them take a
 * ColumnScope receiver, so they can only be invoked inside a Column-like scope; the other two take
 * no receiver, and one of those takes a String argument. Two blocks show looping Lottie animations
 * loaded from raw resources, two build action labels from text or an icon and text, one draws a
 * dropdown arrow, and one draws nothing. The blocks share no state, and each one reads its own
 * strings, drawables and theme styles when it is composed.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interSemiBold
import com.elsavo.accountaggregator.dashboard.theme.wealth_card_color
import com.elsavo.accountaggregator.dashboard.theme.wealth_light_green
import com.elsavo.accountaggregator.dashboard.theme.wealth_medium_green
import com.elsavo.theme.openSansHeaderSemiBold
import com.elsavo.mutualfund.theme.openSansRegular13sp

/**
 * Composable lambdas used by the account aggregator dashboard UI.
 */
object ComposableSingletonsUIKt {

    /**
     * Shows the animation in a full-width box that is 120dp tall, anchored to the start edge and
     * centered vertically.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // rememberLottieComposition loads the raw resource asynchronously, so the delegated
            // value is null until loading finishes. Reading it through by makes this block
            // recompose once the composition arrives.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    R.raw.ic_lottie_animation
                )
            )
            // The offset of -75dp moves the drawing without changing the layout, and the later
            // start padding of 20dp insets the content. The animation's left edge therefore sits
            // about 55dp to the left of the box start. It plays ten loops and then stops.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .wrapContentWidth()
                    .offset(x = (-75).dp)
                    .fillMaxHeight()
                    .padding(start = 20.dp),
                isPlaying = true,
                iterations = 10
            )
        }
    }

    /**
     * Renders the add label as padded text. The copy call keeps the interSemiBold font settings
     * and only changes the size to 12sp.
     */
    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.acc_agg_add),
            Modifier
                .padding(horizontal = 18.dp, vertical = 10.dp),
            color = Color(0xFF05A145),
            style = interSemiBold.copy(
                fontSize = 12.sp
            )
        )
    }

    /**
     * Emits no UI when it is invoked.
     */
    internal val lambda_3: @Composable () -> Unit = {
    }

    /**
     * Lays out a loading animation beside two lines of status text.
     */
    internal val lambda_4: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {

            // This weight comes from the enclosing Row. With weights of 1 and 1.7, this column
            // gets 1/2.7 of the row width (about 37%), and the text column gets the remaining 63%
            // or so.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(
                        R.raw.boating_loading
                    )
                )

                // The padding in the Card's own modifier sits outside its surface, so it acts as a
                // margin of 15dp vertically and 20dp horizontally. The 50dp bottom radii round the
                // lower corners much more than the 20dp top radii.
                Card(
                    colors = CardDefaults.cardColors(containerColor = wealth_card_color),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(vertical = 15.dp, horizontal = 20.dp),
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 50.dp,
                        bottomStart = 50.dp
                    )
                ) {
                    // A size of 100dp with 10dp of padding leaves an 80dp square for the
                    // animation, which repeats 500 times.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .size(100.dp)
                            .padding(10.dp),
                        isPlaying = true,
                        iterations = 500
                    )
                }
            }

            // Text column, pushed down 20dp from the top so that it lines up with the carded
            // animation.
            Column(
                modifier = Modifier
                    .weight(1.7f)
                    .padding(top = 20.dp, end = 15.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.acc_agg_retrieving_data),
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color.Black,
                    style = openSansHeaderSemiBold
                )
                Text(
                    text = stringResource(id = R.string.acc_agg_information_available_shortly),
                    modifier = Modifier.padding(top = 5.dp),
                    style = openSansRegular13sp.copy(
                        color = Color(
                            0xFF8E8F91
                        )
                    )
                )
            }
        }
    }

    /**
     * The background is set on the Box, so the green fill also covers the Row's padding of 10dp
     * vertically and 15dp horizontally around the icon and text.
     */
    internal val lambda_5: @Composable ColumnScope.() -> Unit = {
        Box(Modifier.background(wealth_light_green)) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp, horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // A null content description keeps the icon out of accessibility, and the text
                // next to it names the action. align is taken from the Row's scope.
                Image(
                    painter = painterResource(id = R.drawable.ic_plus_green),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 5.dp, end = 3.dp)
                )

                Text(
                    text = stringResource(id = R.string.acc_agg_link_more),
                    Modifier.align(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    style = interSemiBold.copy(
                        color = wealth_medium_green
                    )
                )
            }
        }
    }

    /**
     * Draws an 8dp dropdown arrow whose accessibility label comes from a string resource.
     */
    internal val lambda_6: @Composable (String) -> Unit = { it: String ->
        Image(
            painter = painterResource(id = R.drawable.ic_drop_arrow_black),
            contentDescription = stringResource(id = R.string.acc_agg_dropdown),
            modifier = Modifier
                .size(8.dp)
        )
    }


}
