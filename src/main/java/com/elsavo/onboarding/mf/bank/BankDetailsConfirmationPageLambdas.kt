/*
 * Supplies a Material 3 snackbar renderer for the bank details confirmation page, with the
 * pumpkinOrange container and white text and actions.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.elsavo.theme.pumpkinOrange

/**
 * Each SnackbarData carries its own message and action; the white action and dismiss colours keep
 * those controls readable on orange.
 */
internal val bankDetailsSnackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        containerColor = pumpkinOrange,
        contentColor = Color.White,
        actionColor = Color.White,
        dismissActionContentColor = Color.White
    )
}
