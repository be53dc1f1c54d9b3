/*
 * Two small text composables that share the openSansContentMedium15sp base style.
 */
package com.elsavo.commonComponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.openSansContentMedium15sp

/**
 * Section heading, 17sp regular, on its own full-width line with 20dp above it.
 */
@Composable
fun TextView17spRegular(text: String) {
    // The copy changes only size and weight, so the font family and color of the base style stay.
    Text(
        text = text,
        style = openSansContentMedium15sp.copy(fontSize = 17.sp, fontWeight = FontWeight.Normal),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
    )
}

/**
 * A check box row: the drawable (the checked or unchecked box the caller picks) before 15sp
 * medium text; tapping either calls onCheckBoxClick.
 */
@Composable
fun TextView15spMediumWithDrawableStart(
    text: String,
    @DrawableRes drawableStart: Int,
    onCheckBoxClick: () -> Unit
) {
    // Padding comes before the click modifier, so the 15dp gap above the row does not take taps;
    // the image, the spacer and the text do.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .noRippleClickable(onCheckBoxClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description is given; the checked state is shown only by which drawable the
        // caller passes.
        Image(
            painter = painterResource(drawableStart),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(10.dp))
        // The text keeps the base style unchanged, 15sp medium.
        Text(text = text, style = openSansContentMedium15sp)
    }
}
