/*
 * Animates the nominee list to the item at errorIndex, shifted by the pixel offset
 * validateInnerFieldsOffset returns for that index; it suspends, so it must be called from a
 * coroutine.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.lazy.LazyListState

class NomineeScaffoldScrollToError(
    private val viewModel: NomineeViewModel,
    private val errorIndex: Int,
    private val nomineeListState: LazyListState
) {
    suspend fun scrollToError() {
        val errorOffsetInnerField = viewModel.validateInnerFieldsOffset(errorIndex)
        nomineeListState.animateScrollToItem(
            index = errorIndex,
            scrollOffset = errorOffsetInnerField
        )
    }
}
