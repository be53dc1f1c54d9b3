/*
 * Lays out one review line as two equal halves: a plain label on the left, and a blue semibold
 * value on the right whose whole half is a tap target for a preview callback. Both texts use the
 * same base style at 18sp, so they read at the same size.
 */
package com.elsavo.onboarding.commoncomponent.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.trueBlue
import com.elsavo.theme.mobileNumberHintTextStyle

@Composable
fun CardContentWithActionForPreview(name: String, value: String, onPreview: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1f here and on the inner Row splits the width 50/50, so a long name wraps within
        // its half instead of pushing the value aside.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp, top = 10.dp, bottom = 5.dp),
            text = name,
            style = mobileNumberHintTextStyle.copy(
                fontSize = 18.sp
            )
        )
        Row(
            modifier = Modifier
                .weight(1f)
                .noRippleClickable {
                    // Fires on each tap anywhere in the right half, with no ripple shown; the
                    // label half takes no taps.
                    onPreview()
                },
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 10.dp, end = 15.dp),
                text = value,
                style = mobileNumberHintTextStyle.copy(
                    color = trueBlue,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp
                )
            )
        }

    }
}
