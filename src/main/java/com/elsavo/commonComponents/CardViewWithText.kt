/*
 * Draws a tappable grey rounded card that stacks a fixed heading, an optional edit icon and the
 * caller's text, passing both text parts to shared text helpers with centred alignment and fixed
 * spacing.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fiadvisor.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elsavo.theme.cardGrey

/**
 * Shows a fixed "Address" heading above the given text, both centred, inside a grey rounded card.
 * With showImage the card carries the edit icon; a tap on the card calls onClick.
 */
@Composable
fun CardViewWithText(text: String, showImage: Boolean = false, onClick: () -> Unit = {}) {
    // remember keeps one interaction source across recompositions; together with indication = null
    // the card still reacts to taps but shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes before fillMaxWidth and has no end value, so the card is inset 20dp on the
    // left only and runs to the parent's right edge.
    Card(
        modifier = Modifier
            .padding(start = 20.dp, top = 2.dp, bottom = 20.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = cardGrey,),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // The heading is always the literal "Address", whatever text is passed.
            TextView17spBold(
                "Address", TextAlign.Center,
                top = 22.dp
            )
            // With showImage false nothing is emitted here, so the text sits 15dp below the
            // heading; with true the icon sits between them and pushes the text down.
            if (showImage) {
                // The icon has no click handler of its own, so a tap on it reaches the card's
                // onClick.
                Image(
                    painter = painterResource(id = R.drawable.ic_nominee_edit),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 20.dp)
                )
            }
            TextView15spMedium(
                text, marginTop = 15.dp,
                textAlign = TextAlign.Center,
                startPadding = 20.dp,
                endPadding = 20.dp
            )
            // The Column has no padding, so this spacer alone gives the 10dp gap above the card's
            // bottom edge.
            Spacer(Modifier.height(10.dp))
        }
    }
}
