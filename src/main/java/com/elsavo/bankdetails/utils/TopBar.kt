/*
 * Draws a full-width 56dp title bar with the title between weighted spacers and an optional back
 * arrow on the left. The caller owns all state: it supplies the flag that shows the arrow and the
 * handler the arrow calls.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mfSemiBold13sp

@Composable
fun TopBar(
    showBackButton: Boolean,
    modifier: Modifier = Modifier,
    title: String,
    onBackClicked: () -> Unit
){
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(fi_milk_white_color),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The text has no weight, so it is measured first; the spacers share the leftover width in
        // proportion to their weights.
        if(showBackButton){
            IconButton(
                onClick = {
                    onBackClicked()
                },
                interactionSource = remember { MutableInteractionSource() }
            ){
                Icon(
                    painter = painterResource(id = R.drawable.left_night_arrow),
                    contentDescription = "Back Arrow",
                )
            }
            // With the arrow, the split is 0.7 to 1, so 170dp of free space gives 70dp on the left
            // and 100dp on the right. This offsets the arrow's width so the title stays roughly
            // centred.
            Spacer(modifier = Modifier.weight(weight = 0.7f))
        } else {
            // Without the arrow, the split is 1.1 to 1, which puts the title slightly right of the
            // exact centre.
            Spacer(modifier = Modifier.weight(weight = 1.1f))
        }
        Text(text = title,
            textAlign = TextAlign.Center,
            style = mfSemiBold13sp.copy(color = light_black_color, fontSize = 18.sp),

        )


        Spacer(modifier = Modifier.weight(weight = 1f))
    }
}
