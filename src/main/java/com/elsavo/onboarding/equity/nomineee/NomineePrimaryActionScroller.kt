package com.elsavo.onboarding.equity.nomineee

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class NomineePrimaryActionScroller(
    private val viewModel: EquityNomineeViewModel,
    private val errorIndex: Int,
    private val nomineeListState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    /**
     * Scrolls the item at errorIndex into view, as the continue button does.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        nomineeListState.animateScrollToItem(errorIndex)
    }
}
