/*
 * Supplies a snackbar composable that draws the given snackbar data in fixed colors.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.elsavo.theme.pumpkinOrange

/**
 * The message and action come from the SnackbarData, with white content on pumpkinOrange.
 */
internal val panEntrySnackbar: @Composable (SnackbarData) -> Unit = {
    Snackbar(
        it,
        containerColor = pumpkinOrange,
        contentColor = Color.White
    )
}
