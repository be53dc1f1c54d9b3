/*
 * Holds prebuilt composable lambdas that draw an account-activated message and an "Other Products"
 * section of cards with outlined buttons. lambda6 lays out a heading and two card-plus-button
 * pairs. It passes lambda2 and lambda4 as the card bodies and lambda3 and lambda5 as the button
 * labels, so those four are reached through it. lambda1 shows three text lines above a call to
 * OtherProducts(). Each value is created once when the object initializes and holds no state, so
 * the lambdas can be read in any order.
 */
package com.elsavo.onboarding.state

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.mobileNumberHint13spTextStyle
import com.elsavo.theme.pantoneGreen
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.toolBarTextStyle

/**
 * Shared composable content blocks for the success screen cards and product buttons.
 */
object ComposableSingletonsSuccessScreenKt {
    /**
     * The Box's 100dp top padding pushes the whole message block down, and the 20dp spacers
     * separate each line from the next; the ColumnScope receiver means the caller must invoke it
     * inside a column-style scope.
     */
    internal val lambda1: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier.padding(top = 100.dp)) {
            // wrapContentSize sizes this column to its widest child, so the first two texts, which
            // have no width modifier, are centered only within their own bounds.
            Column(modifier = Modifier.wrapContentSize(), verticalArrangement = Arrangement.Top) {
                Text(
                    text = "Mutual Fund Account has been activated",
                    style = toolBarTextStyle.copy(fontSize = 21.sp),
                    color = pantoneGreen,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = "Start investing right away to secure your future",
                    style = termsConditionTextStyle.copy(fontSize = 17.sp),
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
                // fillMaxWidth makes this text as wide as the column, so its centered alignment
                // applies across that full width rather than just the text's own width.
                Text(
                    text = "Mutual Fund Account has been activated",
                    style = termsConditionTextStyle.copy(fontSize = 17.sp),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
                OtherProducts()
            }
        }
    }

    /**
     * The ColumnScope receiver matches Card's content slot; the 40dp bottom padding leaves room
     * that the button below is shifted up into.
     */
    internal val lambda2: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 40.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // Both child rows carry weight(1f), so they split the width left after the 20dp side
            // paddings equally; for example, a 360dp row gives each half 160dp.
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start) {
                Image(painter = painterResource(R.drawable.ic_onboarding_equity), contentDescription = null)
                Text(
                    text = "Equity",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 20.dp),
                    style = mobileNumberHint13spTextStyle,
                    color = Color.Black
                )
            }
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start) {
                Image(painter = painterResource(R.drawable.ic_onboarding_msci), contentDescription = null)
                Text(
                    text = "MSCI",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 20.dp),
                    style = mobileNumberHint13spTextStyle,
                    color = Color.Black
                )
            }
        }
    }

    /**
     * The RowScope receiver matches OutlinedButton's content slot; the 10dp padding adds space
     * around the label inside the button border.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            "Open your Demat account",
            Modifier.padding(10.dp),
            style = primaryCtaBtnTextStyle.copy(color = brandeisBlue),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Like lambda2, this is a ColumnScope card body, but it has a single unweighted row, so the
     * icon and label sit together from the start edge.
     */
    internal val lambda4: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 40.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // The 100dp start padding is the only thing pushing the NPS icon in from the left,
            // because this row has no weights or centering.
            Image(
                painter = painterResource(R.drawable.ic_onboarding_nps),
                contentDescription = null,
                modifier = Modifier.padding(start = 100.dp)
            )
            Text(
                text = "NPS",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 20.dp),
                style = mobileNumberHint13spTextStyle,
                color = Color.Black
            )
        }
    }

    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            "Open your NPS account",
            Modifier.padding(10.dp),
            style = primaryCtaBtnTextStyle.copy(color = brandeisBlue),
            textAlign = TextAlign.Center
        )
    }

    /**
     * The heading spans the full width so its centered text sits mid-screen; each of the two
     * columns below it stacks one card and one button.
     */
    internal val lambda6: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Other Products",
            style = toolBarTextStyle.copy(fontSize = 21.sp),
            modifier = Modifier
                .padding(top = 20.dp, bottom = 20.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 25.dp, top = 25.dp, end = 25.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // lambda2 fills the card, so its 40dp bottom padding sets how much empty space sits
            // under the Equity and MSCI entries.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                content = lambda2
            )
            // offset moves the drawn button without changing its layout slot, so the gap is left
            // below the card; tracing y, the slot starts at the card's bottom edge, -35dp lifts
            // it, and the 5dp top padding puts the visible border 30dp above that edge, inside the
            // card's 40dp padding.
            OutlinedButton(
                onClick = {
                },
                border = BorderStroke(1.dp, brandeisBlue),
                colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White),
                modifier = Modifier
                    .offset(x = 20.dp, y = -35.dp)
                    .padding(top = 5.dp),
                content = lambda3
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 25.dp, end = 25.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // This column has no top padding, so its card follows directly after the first
            // button's unshifted layout slot.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                content = lambda4
            )
            // The same -35dp lift and 5dp padding as the first button make it overlap the NPS
            // card, but the 35dp x offset shifts it further right than the first button's 20dp.
            OutlinedButton(
                onClick = {
                },
                border = BorderStroke(1.dp, brandeisBlue),
                colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White),
                modifier = Modifier
                    .offset(x = 35.dp, y = -35.dp)
                    .padding(top = 5.dp),
                content = lambda5
            )
        }
    }
}
