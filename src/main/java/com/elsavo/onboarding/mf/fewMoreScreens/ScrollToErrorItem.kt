/*
 * Animates the list to the item at errorIndex plus 300 more pixels forward, suspending until the
 * scroll ends.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToErrorItem(
    nomineeListState: LazyListState,
    errorIndex: Int
) {
    nomineeListState.animateScrollToItem(
        index = errorIndex,
        scrollOffset = 300
    )
}
