package com.elsavo.onboarding.equity.nomineee

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.GRAY
import com.elsavo.theme.light_Blue
import com.elsavo.theme.mobileNumberTextStyle

/**
 * Opt in / opt out buttons; the current choice is highlighted and either
 * button reports the toggled choice.
 */
@Composable
fun NomineeOptInAndOutViews(
    optIn: Boolean,
    onOptInOutClick: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.dp,
                end = 5.dp
            ), horizontalArrangement = Arrangement.spacedBy(
            space = 10.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selected button gets a light_Blue fill with a brandeisBlue border. The unselected
        // one uses GRAY for both fill and border, so its outline blends into the fill.
        OutlinedButton(
            onClick = { onOptInOutClick.invoke(!optIn) },
            modifier = Modifier.wrapContentSize(),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = if (optIn) light_Blue else GRAY
            ),
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(
                width = 1.dp,
                color = if (optIn) brandeisBlue else GRAY
            )
        ) {
            // Selected text is brandeisBlue to match the border; unselected text falls back to
            // black.
            Text(
                text = stringResource(id = R.string.opt_in),
                style = mobileNumberTextStyle.copy(
                    color =
                    if (optIn) {
                        brandeisBlue
                    } else {
                        Color.Black
                    }
                )
            )
        }

        // spacedBy also puts 10 dp on each side of this spacer, so the buttons end up 21 dp apart
        // (10 + 1 + 10), not 1 dp.
        Spacer(modifier = Modifier.width(1.dp))

        // This mirrors the opt-in button with every condition negated, so exactly one of the two
        // is highlighted for any value of optIn.
        OutlinedButton(
            onClick = { onOptInOutClick.invoke(!optIn) },
            modifier = Modifier.wrapContentSize(),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = if (!optIn) light_Blue else GRAY
            ),
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(
                width = 1.dp,
                color = if (!optIn) brandeisBlue else GRAY
            )
        ) {
            Text(
                text = stringResource(id = R.string.opt_out),
                style = mobileNumberTextStyle.copy(
                    color = if (!optIn) {
                        brandeisBlue
                    } else {
                        Color.Black
                    }
                )
            )
        }

    }
}
