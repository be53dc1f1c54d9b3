/*
 * Shows a full-screen placeholder with one centered line of text in dark black. It takes no
 * parameters and holds no state.
 */
package com.elsavo.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elsavo.theme.fi_dark_black

@Composable
fun DoneScreen() {
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()){
        // The column wraps its content height and is centered in the full-size box, which puts the
        // text in the vertical middle of the screen.
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.Center)) {
            Text(
                text = "Completed screen Coming soon",
                modifier = Modifier
                    .fillMaxWidth()
                    .width(100.dp)
                    .wrapContentHeight(),
                color = fi_dark_black,
                style = TextStyle.Default,
                textAlign = TextAlign.Center
            )
        }
    }
}
