/*
 * Draws the unselected look of a custom round radio button: a gray-ringed circle with a small
 * check icon centred in it, taking no parameters and handling no clicks.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.mutualfund.theme.mf_white_color

/**
 * Because the function takes no parameters, it can serve directly as its own preview.
 */
@Preview
@Composable
fun WealthUnSelectedCustomRadioButton() {
    // The 1dp ring is drawn inside the 20dp box, and centring leaves 5dp on each side of the 10dp
    // icon.
    Box(
        modifier = Modifier
            .size(20.dp)
            .border(1.dp, wealth_border_gray, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The icon's circular white background is drawn behind the glyph, and the glyph itself is
        // tinted white too.
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = stringResource(R.string.onboarding_content_description),
            modifier = Modifier
                .size(10.dp)
                .background(mf_white_color, CircleShape),
            tint = Color.White
        )
    }
}
