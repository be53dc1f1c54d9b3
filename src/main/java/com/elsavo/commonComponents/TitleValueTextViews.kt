/*
 * Two text pieces for label-over-value layouts: a full-width silver label, and a bold value
 * followed by a tappable info icon placed right after the text.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.darkSilver
import com.elsavo.theme.openSansContentMedium15sp
import com.fiadvisor.R

/**
 * Label text, 15sp medium in silver, as the title above a value.
 */
@Composable
fun TextView15spSilverMedium(text: String, textAlign: TextAlign = TextAlign.Start) {
    // Full width is what lets textAlign take effect: TextAlign.End, for example, pushes a short
    // label to the right edge, while a content-sized Text would show no difference.
    Text(
        text = text,
        style = openSansContentMedium15sp.copy(color = darkSilver),
        textAlign = textAlign,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Value text, 17sp bold like TextView17spBold, followed by an info icon; tapping the icon calls
 * onClick.
 */
@Composable
fun TextView17spBoldWithDrawableEnd(text: String, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f, fill = false) lets the text use at most the width the 16dp icon leaves, but
        // no more than it needs. A short value keeps the icon beside it, and a long one wraps
        // instead of pushing the icon off the row.
        Text(
            text = text,
            style = openSansContentMedium15sp.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Start,
            modifier = Modifier.weight(1f, fill = false)
        )
        Image(
            painter = painterResource(R.drawable.ic_info_new),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 6.dp)
                .size(16.dp)
                .noRippleClickable(onClick = onClick)
        )
    }
}
