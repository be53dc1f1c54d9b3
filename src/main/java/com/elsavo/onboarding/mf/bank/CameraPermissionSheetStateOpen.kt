/*
 * A factory that creates a new Compose boolean state, starting false, on every call.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CameraPermissionSheetStateOpen : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
