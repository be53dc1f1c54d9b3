/*
 * Draws a padded block with a title line above a bulleted list, one row per string in the given
 * array. Each bullet comes from Dot, a small filled circle placed to the left of its text.
 */
package com.elsavo.onboarding.commoncomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.eqHighlightsTitleTextStyleMedium
import com.elsavo.theme.eqHighlightsTitleTextStyleSeventeenSP

/**
 * Draws a filled circle that is size wide and tall, because the background is clipped to
 * CircleShape within the sized box.
 */
@Composable
fun Dot(color: Color, size: Dp) {
    Box(
        modifier = Modifier
            .size(size)
            .background(color, CircleShape)
            .padding(top = 100.dp)
    )
}

@Composable
fun EquityHighLights(highLights:Array<String>,title:String){
    // The outer 7.dp padding surrounds the whole block, so it adds to every inner offset.
    Box(modifier = Modifier.padding(7.dp)){

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The title starts 65.dp in from the column's start edge, while the rows start only
            // 7.dp in.
            Text("$title",
                modifier= Modifier.padding(start = 65.dp, top=20.dp),
                style = eqHighlightsTitleTextStyleSeventeenSP,
                textAlign = TextAlign.Center
            )
            // Rows follow the array's order, and the index is not used. With an empty array, only
            // the title shows.
            highLights.forEachIndexed { _, it->
                Row(
                    modifier = Modifier.padding(start = 7.dp, top=25.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Vertical centering lines the 7.dp dot up with the middle of the text beside
                    // it, which starts 10.dp to the dot's right.
                    Dot(color = brandeisBlue, size = 7.dp)
                    Text("$it",
                        modifier= Modifier.padding(start = 10.dp),
                        style = eqHighlightsTitleTextStyleMedium,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }

}
