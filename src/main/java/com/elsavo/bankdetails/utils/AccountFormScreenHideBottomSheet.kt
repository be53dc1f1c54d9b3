/*
 * Hides the bottom sheet by setting the shared visibility state to false.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.runtime.MutableState

private suspend fun hideAccountFormBottomSheet(isBottomSheetVisible: MutableState<Boolean>) {
    isBottomSheetVisible.value = false
}
