/*
 * Returns a suspend action that asks the view model for an offset for the item at errorIndex. It
 * then animates the list so that item is shown, shifted by that offset in pixels.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun populateDataScrollToError(
    viewModel: EQPostLoginNomineeViewModel,
    errorIndex: Int,
    nomineeListState: LazyListState
): suspend (CoroutineScope) -> Unit = {
    val offset = viewModel.validateInnerFieldsOffset(errorIndex)
    nomineeListState.animateScrollToItem(
        index = errorIndex,
        scrollOffset = offset
    )
}
