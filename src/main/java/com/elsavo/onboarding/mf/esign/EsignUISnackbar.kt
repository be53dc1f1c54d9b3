/*
 * Composable snackbar factory that renders the given snackbar data on a pumpkin-orange container
 * with white content.
 */
package com.elsavo.onboarding.mf.esign

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.elsavo.theme.pumpkinOrange

internal val EsignUISnackbar = @Composable { data: SnackbarData ->
    Snackbar(
        snackbarData = data,
        containerColor = pumpkinOrange,
        contentColor = Color.White
    )
}
