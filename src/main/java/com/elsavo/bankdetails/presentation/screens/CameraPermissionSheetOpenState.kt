/*
 * Each call creates a new MutableState<Boolean> set to false, so no instance is shared between
 * callers.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CameraPermissionSheetOpenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
