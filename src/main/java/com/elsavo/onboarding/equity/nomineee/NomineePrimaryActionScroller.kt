package com.elsavo.onboarding.equity.nomineee

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class NomineePrimaryActionScroller(
    private val viewModel: EquityNomineeViewModel,
    private val errorIndex: Int,
    private val nomineeListState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    /**
     * Scrolls the item at errorIndex into view, using the offset the view model gives for it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val offset = viewModel.validateInnerFieldsOffset(errorIndex)
        nomineeListState.animateScrollToItem(errorIndex, offset)
    }
}
