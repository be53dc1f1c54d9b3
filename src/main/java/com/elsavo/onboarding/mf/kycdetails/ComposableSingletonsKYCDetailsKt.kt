/*
 * Holds two fixed composable lambdas: a snackbar renderer and an empty content block.
 */
package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.elsavo.theme.pumpkinOrange

object ComposableSingletonsKYCDetailsKt {
    /**
     * Draws the given snackbar data on pumpkin orange with white text.
     */
    internal val lambda_1: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            snackbarData = it,
            containerColor = pumpkinOrange,
            contentColor = Color.White
        )
    }

    /**
     * Empty content that emits no UI.
     */
    internal val lambda_2: @Composable () -> Unit = {}
}
