/*
 * Shows a Material3 button with a centered text label and ignores repeat taps for a cooling-off
 * period. A tap clears the remembered flag and runs the callback. The effect keyed on that flag
 * waits `delayCounter` milliseconds and then sets it back. The `enabled` parameter is not passed
 * to `Button`, so it only gates the tap handler and the press indication of the added `clickable`.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.primaryCtaBtnTextStyle
import kotlinx.coroutines.delay

@Composable
fun SecondaryBlueCTABtn(
    onclick: () -> Unit,
    modifier: Modifier,
    buttonText: String,
    enabled: Boolean = true,
    contentPaddingValues: PaddingValues = PaddingValues(
        start = 0.dp, top = 15.dp,
        end = 0.dp, bottom = 15.dp
    ),
    delayCounter: Long = 3_000L
){
    // Starts as true; afterwards only the tap handler and the timer below change it.
    var isButtonEnabled by remember { mutableStateOf(true) }

    // With `enabled` false the extra `clickable` gets no indication, so a press shows no ripple
    // from it.
    val indication = if (enabled) LocalIndication.current else null
    val interactionSource = remember { MutableInteractionSource() }
    Button(
        onClick = {
            if (enabled && isButtonEnabled) { // Check if the button is enabled
                // The flag is cleared before the callback runs, so any further tap is dropped
                // until the timer below restores it.
                isButtonEnabled = false // Disable the button
                onclick() // Execute the provided onClick callback
            }
        },
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = {}
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = fi_primary_button_light_color
        ),
        contentPadding = contentPaddingValues
    ) {
        Text(
            text = buttonText,
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = primaryCtaBtnTextStyle
        )
    }
    // Keyed on the flag, so each change restarts the effect. With the default 3000, taps are
    // ignored for three seconds after one is accepted.
    LaunchedEffect(isButtonEnabled) {
        if (!isButtonEnabled) {
            delay(delayCounter) // Keep the button disabled for delayCounter milliseconds
            isButtonEnabled = true // Re-enable the button
        }
    }
}
