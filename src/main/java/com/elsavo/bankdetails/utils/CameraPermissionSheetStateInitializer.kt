/*
 * Each call creates a new mutable Boolean state set to false, so no two callers share one
 * instance.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CameraPermissionSheetStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
