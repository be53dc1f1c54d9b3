/*
 * Composable wrapper that draws the given painter as a 24 dp icon carrying the given content
 * description.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class PasswordVisibilityIcon(
    private val image: Painter,
    private val description: String
) {
    @Composable
    operator fun invoke() {
        // The fully qualified name selects the Material 3 Icon composable.
        androidx.compose.material3.Icon(
            painter = image,
            contentDescription = description,
            modifier = Modifier.size(24.dp)
        )
    }
}
