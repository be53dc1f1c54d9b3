/*
 * Produces a new Compose state starting at false on every call, so each caller gets its own
 * holder.
 */
package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object PermissionAlreadyRequestedInitializer : Function0<MutableState<Boolean>> {
    public override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
