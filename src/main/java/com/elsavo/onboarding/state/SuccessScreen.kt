/*
 * Compose preview layouts for an onboarding screen. OtherProducts draws a shadowed, gray, rounded
 * card inside a 10dp padded box. SuccessScreen stacks two children inside one Box. The first is a
 * white rounded card offset 25dp from the top. The second is a full-size column that pushes its
 * content to the bottom: a full-width primary call-to-action button with the invest-now string,
 * then centered help text that can be tapped without a ripple. Neither function takes parameters,
 * so all content comes from theme values and string resources.
 */
package com.elsavo.onboarding.state

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.theme.GRAY
import com.elsavo.theme.needHelpTextStyle
import com.fiadvisor.R

@Preview
@Composable
fun OtherProducts() {
    Box(
        modifier = Modifier
            .padding(10.dp)
    ) {
        // Shadow comes first in the modifier chain, so it is drawn for the card's full-width
        // bounds; the fill color is the theme's GRAY.
        Card(
            modifier = Modifier
                .shadow(elevation = 8.dp, spotColor = Color.Black)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = GRAY),
        ) {

        }
    }
}

@Preview
@Composable
fun SuccessScreen() {

    // Padding comes before background, so the outer 5dp ring stays unpainted and only the inner
    // area is white. Box draws its children on top of one another, so the Column below overlaps
    // the Card.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .background(Color.White)
            .wrapContentHeight()
    ) {
        Card(
            modifier = Modifier
                .padding(top = 25.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {

        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            PrimaryCTABtn(
                onClick = {

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 10.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.onboarding_invest_now)
            )
            // The modifier is built first and handed to Text through also. remember keeps one
            // MutableInteractionSource across recompositions, and indication = null means a tap
            // shows no ripple.
            Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null
                ) {
                }.also {
                Text(
                    text = stringResource(id = R.string.onboarding_tail_help_text),
                    modifier = it,
                    textAlign = TextAlign.Center,
                    style = needHelpTextStyle
                )
            }
        }
    }

}
