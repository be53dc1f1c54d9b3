/*
 * Each invocation returns a new observable Compose state that starts as false, so no two calls
 * share one holder.
 */
package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CameraPermissionSheetStateInitializer : Function0<MutableState<Boolean>> {
    public override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
