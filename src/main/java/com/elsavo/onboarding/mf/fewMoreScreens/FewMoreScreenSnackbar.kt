/*
 * Composable snackbar factory that renders the given data with pumpkin-orange background and white
 * text.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.elsavo.theme.pumpkinOrange

/**
 * Action and dismiss-icon colors are also set to white, so every foreground element matches.
 */
val FewMoreScreenSnackbar = @Composable { data: SnackbarData ->
    Snackbar(
        snackbarData = data,
        containerColor = pumpkinOrange,
        contentColor = Color.White,
        actionColor = Color.White,
        dismissActionContentColor = Color.White
    )
}
