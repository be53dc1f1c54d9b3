/*
 * Renders an empty-state view with a drawable above a centered message on a light grey background.
 * Both parameters have defaults, which lets @Preview render it with no arguments.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.eqTextStyle

@Preview
@Composable
fun IPOEmptyScreen(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(id = R.drawable.eq_ipo_no_currently_open),
) {
    // The background is chained after the caller's modifier, so any padding the caller set stays
    // outside the grey fill.
    Column(
        modifier = modifier.background(Color(0xFFF6F7FB)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it and read only the text.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        // Copies the shared eqTextStyle, overriding only size and colour, and pads 25dp on every
        // side so long messages wrap clear of the edges.
        Text(
            text = stringResource(id = R.string.eq_no_currently_open_ipo),
            modifier = Modifier
                .padding(25.dp)
                .align(Alignment.CenterHorizontally),
            style = eqTextStyle.copy(fontSize = 15.sp, color = Color.Black),
            textAlign = TextAlign.Center
        )
    }
}
