package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.compose.mandate.component.ShowWarning
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.green
import com.elsavo.theme.mfMandateSetupTextStyle

/**
 * Card for one mandate type. Tapping the card or its arrow reports the same mandateType. Only the
 * info icon has its own callback.
 */
@Composable
fun MandateSetUpCard(
    image: Painter,
    mandateType: MFMandateType,
    onClick: (MFMandateType) -> Unit,
    infoOnClick: (() -> Unit)? = null,
    isPreferred: Boolean = false,
    isDisabled: Boolean = false,
    errorMsg: String = "",
) {
    // Disabling only dims the card to 30% opacity. Clicks still reach onClick, so the caller must
    // check the disabled state itself.
    val alphaVal = if (isDisabled) 0.3f else 1f
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                // The whole card is the tap target, with no ripple. The arrow's own handler sends
                // the same value.
                onClick(mandateType)
            },
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = fi_white_color,
            contentColor = Color.Transparent
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // The end padding is 0 so the arrow row reaches the card's edge.
            Row(
                modifier = Modifier
                    .background(color = fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 0.dp, top = 20.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .alpha(alphaVal),
                    painter = image,
                    contentDescription = ""
                )
                Spacer(Modifier.width(15.dp))
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(2f),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .alpha(alphaVal),
                        text = MFMandateType.getDisplayValue(mandateType),
                        textAlign = TextAlign.Center,
                        style = mfMandateSetupTextStyle.copy(
                            fontSize = 16.sp
                        )
                    )

                    // The info icon appears only when a handler is given. It stays fully opaque
                    // even when the card is disabled.
                    if (infoOnClick != null) {
                        Image(
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .align(Alignment.CenterVertically)
                                .noRippleClickable {
                                    infoOnClick()
                                }
                                .alpha(1f),
                            painter = painterResource(id = R.drawable.ic_mf_info_active),
                            contentDescription = null
                        )
                    }
                    // The badge is dimmed with the rest of the card when disabled.
                    if (isPreferred) {
                        // The 125dp corner radius is larger than the badge height, so the badge
                        // renders as a pill.
                        Card(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .wrapContentSize()
                                .padding(start = 5.dp)
                                .alpha(alphaVal),
                            shape = RoundedCornerShape(125.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = green,
                                contentColor = Color.Transparent
                            ),
                        ) {
                            Text(
                                modifier = Modifier.padding(
                                    horizontal = 10.dp,
                                    vertical = 1.dp
                                ),
                                text = "Preferred",
                                textAlign = TextAlign.Center,
                                style = mfMandateSetupTextStyle.copy(
                                    color = fi_white_color,
                                    fontSize = 8.sp
                                )
                            )
                        }
                    }
                }
                // The label row has weight 2f and this row 0.5f, so they split the width left
                // after the icon and spacer 4:1. For example, 250dp would split into 200dp and
                // 50dp.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.5f)
                        .alpha(alphaVal),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The 12dp start padding is applied after the 20dp size, so the arrow is drawn
                    // in the remaining 8dp width.
                    Image(
                        modifier =
                            Modifier
                                .size(20.dp)
                                .padding(start = 12.dp)
                                .align(Alignment.CenterVertically)
                                .noRippleClickable {
                                    onClick(mandateType)
                                },
                        painter = painterResource(id = R.drawable.ic_mf_next),
                        contentDescription = null
                    )
                }
            }
            // The warning sits below the header row. A blank message, including the default "",
            // shows nothing.
            if (errorMsg.isNotBlank()) {
                ShowWarning(errorMsg)
            }
        }
    }
}
