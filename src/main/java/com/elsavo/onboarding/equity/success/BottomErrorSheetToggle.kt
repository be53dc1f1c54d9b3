/*
 * Each call inverts the shared error-sheet visibility flag, so two calls restore the original
 * value.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState

class BottomErrorSheetToggle(
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value
    }
}
