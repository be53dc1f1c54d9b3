/*
 * Renders a message card whose outline color and leading icon depend on the given InformationType.
 * The type is checked twice: once to build the border modifier and once inside the row to pick an
 * icon. The two checks match different constants, so BANK_INFO (the default) gets an orange
 * outline and no icon, SUCCESS_STATE gets a green outline and tick, and every other type gets a
 * gray outline, with an icon only for BANK_TYPE. The message text follows any icon.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.accountaggregator.dashboard.theme.wealth_medium_green
import com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet.InformationType
import com.elsavo.theme.fi_milk_white_color
import com.fiadvisor.R

@Composable
fun AccountAggCustomSnackBar(
    informationType: InformationType = InformationType.BANK_INFO, errorMessage: String
) {
    val shape = RoundedCornerShape(17.dp)
    // Each branch draws a 1dp outline with the card's 17dp radius, so the outline follows the
    // rounded corners. Only the color changes.
    val borderModifier = when (informationType) {
        InformationType.BANK_INFO -> Modifier.border(
            width = 1.dp,
            color = Color(0xFFF29F58),
            shape = RoundedCornerShape(17.dp)
        )

        InformationType.SUCCESS_STATE -> {
            Modifier.border(
                width = 1.dp, color = wealth_medium_green, shape = RoundedCornerShape(17.dp)
            )
        }

        else -> {
            Modifier.border(
                width = 1.dp, color = wealth_border_gray, shape = RoundedCornerShape(17.dp)
            )
        }
    }
    // Padding comes before the border in the chain, so the 20dp gap lies outside the outline and
    // the border wraps the inset card.
    Card(
        modifier = Modifier
            .padding(20.dp)
            .then(borderModifier), shape = shape, colors = CardDefaults.cardColors(
            containerColor = fi_milk_white_color
        )
    ) {
        // The Box repaints the card's container color across the full width, so the content area
        // matches the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(fi_milk_white_color), contentAlignment = Alignment.Center
        ) {
            // Center arrangement keeps the optional icon and the text together as one group in the
            // middle.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp, vertical = 20.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Center
            ) {
                // Only BANK_TYPE and SUCCESS_STATE get an icon. Any other type, BANK_INFO
                // included, shows text alone. The icons are decorative, so they have no content
                // description.
                when (informationType) {
                    InformationType.BANK_TYPE -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_current_banktype),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            alignment = Alignment.Center
                        )
                    }

                    InformationType.SUCCESS_STATE -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_success_green_tick),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            alignment = Alignment.Center
                        )
                    }

                    else -> {}
                }
                // The 5dp start padding separates the text from the icon, and it still applies
                // when no icon is drawn. The same text shows for every type, success included.
                Text(
                    text = errorMessage,
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .align(Alignment.CenterVertically),
                    style = interRegular15sp
                )
            }
        }
    }
}
