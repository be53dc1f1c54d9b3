/*
 * Provides two stateless Compose elements for the wealth dashboard: a rounded primary
 * call-to-action button with centred text, and a fixed-size circular marker showing a selected
 * state. The button only forwards clicks to its caller, and the marker takes no input, so neither
 * holds state or needs any call order.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interBold15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_medium_green
import com.elsavo.accountaggregator.dashboard.theme.wealth_primary_cta_color

/**
 * Renders the caller's text inside a Material 3 Button with 12dp corners, filled with one solid
 * container colour; the default style is bold 15sp in white, and callers can replace it to change
 * the colour.
 */
@Composable
fun WealthPrimaryCTA(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    style: TextStyle = interBold15sp.copy(color = Color.White),
) {
    val wealthGradiant = wealth_primary_cta_color
    // wrapContentWidth is appended after the caller's modifier, so the button sizes to its content
    // unless that modifier already fixed a width.
    Button(
        onClick = { onClick() },
        modifier = modifier.wrapContentWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = wealthGradiant
        ),
    ) {
        var rowModifier = Modifier.padding(vertical = 5.dp)
        var arrangement = Arrangement.Center
        var alignment = Alignment.CenterVertically
        // fillMaxWidth here spans the button's content area, which with Arrangement.Center keeps
        // the text centred when a caller makes the button wider than the text.
        Row(
            modifier = rowModifier.fillMaxWidth(),
            horizontalArrangement = arrangement,
            verticalAlignment = alignment
        ) {

            Text(text = text, textAlign = TextAlign.Center, style = style)
        }
    }
}

/**
 * Draws a 20dp circle outlined at 0.5dp with a 10dp filled dot at its centre, with no parameters,
 * so it always shows the selected look.
 */
@Preview
@Composable
fun WealthSelectedCustomRadioButton() {
    var boxModifier: Modifier = Modifier
        .size(20.dp)
        .border(0.5.dp, wealth_medium_green, CircleShape)
    var contentAlignment = Alignment.Center
    Box(modifier = boxModifier, contentAlignment = contentAlignment) {
        // The icon's tint matches its circular background, so the check mark blends into the fill
        // and the 10dp icon shows as a solid dot.
        Icon(
            Icons.Filled.Check,
            contentDescription = stringResource(R.string.onboarding_content_description),
            modifier = Modifier
                .size(10.dp)
                .background(wealth_medium_green, CircleShape),
            tint = wealth_medium_green
        )
    }
}
