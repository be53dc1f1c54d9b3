/*
 * Draws one address choice as a card whose border and leading icon follow isSelected. The card
 * holds no selection state, so only a new isSelected from the caller changes its look. The address
 * text and the edit icon appear only when the AddressInfoState asks for them, and taps go straight
 * to the two callbacks.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.enumeration.AddressInfoState
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.contentText15spMedium
import com.elsavo.theme.light_Grey

/**
 * One selectable address option: a tick or an empty circle, the option's heading and address
 * text, and an edit icon when the option allows editing. Tapping the card reports true through
 * onCheckClicked; tapping the edit icon reports true through onEditIconClicked.
 */
@Composable
fun AddressCard(
    addressInfoState: AddressInfoState,
    isSelected: Boolean,
    onCheckClicked: (Boolean) -> Unit,
    onEditIconClicked: (Boolean) -> Unit
) {
    // The whole card is the tap target and uses noRippleClickable, so selecting shows no ripple.
    // Only the border and icon change: blue when selected, light grey otherwise.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .noRippleClickable { onCheckClicked(true) },
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, if (isSelected) brandeisBlue else light_Grey),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // Top alignment keeps the check icon and the edit icon level with the heading when the
        // address wraps over several lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both drawables are drawn at 20 dp, so switching selection does not shift the text.
            Image(
                painter = painterResource(
                    if (isSelected) R.drawable.ic_onboarding_round_blue_checkbox
                    else R.drawable.ic_onboarding_blue_outline_unselected
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            // weight(1f) gives the text column all the width the two icons leave, which pushes the
            // edit icon to the right end. The 10 dp side padding separates the text from both
            // icons.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp, end = 10.dp)
            ) {
                Text(text = addressInfoState.addressHeader, style = contentText15spBold)
                // An empty addressInfo skips the text and its 5 dp top padding, so a heading-only
                // card has no blank line.
                if (addressInfoState.addressInfo.isNotEmpty()) {
                    Text(
                        text = addressInfoState.addressInfo,
                        modifier = Modifier.padding(top = 5.dp),
                        style = contentText15spMedium
                    )
                }
            }
            // Without showEditIcon, the text still stops 10 dp short of the card's inner padding,
            // because the column's end padding remains.
            if (addressInfoState.showEditIcon) {
                // The click handler is built by AddressCardEditIconClick and remembered per
                // onEditIconClicked, so a new one is made only when that callback changes.
                Image(
                    painter = painterResource(R.drawable.ic_ob_edit_blue),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .noRippleClickable(remember(onEditIconClicked) { AddressCardEditIconClick(onEditIconClicked) })
                )
            }
        }
    }
}
