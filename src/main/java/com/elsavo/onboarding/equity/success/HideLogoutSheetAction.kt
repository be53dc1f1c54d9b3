/*
 * A callable object that sets the Compose boolean state passed to it to false each time it is
 * invoked.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState

internal class HideLogoutSheetAction(
    private val isLogoutSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isLogoutSheetVisible.value = false
    }
}
