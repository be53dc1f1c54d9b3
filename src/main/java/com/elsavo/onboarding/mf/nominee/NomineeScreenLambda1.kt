/*
 * Lays out a row 60 dp wide with a dark grey fill and a 2 dp border of the same colour, both
 * clipped to 5 dp rounded corners. The caller's inner text field is placed inside it.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.theme.Dark_Grey

/**
 * Decoration for a narrow text field: a dark grey framed, end-aligned row that hosts the inner text field.
 */
internal object NomineeScreenLambda1 {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Padding is 5 dp at the top and bottom only, so with end arrangement the content sits
        // flush against the right edge of the 60 dp width.
        Row(
            modifier = Modifier
                .width(60.dp)
                .background(Dark_Grey, RoundedCornerShape(5.dp))
                .border(2.dp, Dark_Grey, RoundedCornerShape(5.dp))
                .padding(0.dp, 5.dp, 0.dp, 5.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // Without this call the framed row still draws but holds no editable field.
            innerTextField()
        }
    }
}
