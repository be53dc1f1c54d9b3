package com.elsavo.onboarding.mf.bottomsheet

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls the list to the selected other occupation, whose position follows
 * the main occupation entries, so the target item is
 * occupationContentLength + otherOccupationSelectedIndex.
 * Nothing is scrolled unless otherOccupationSelectedIndex > 0.
 * */
fun CoroutineScope.scrollToOtherOccupation(
    listState: LazyListState,
    occupationContentLength: Int,
    otherOccupationSelectedIndex: Int,
) {
    // Index 0 never scrolls. For example, length 5 and index 2 scroll to item 7.
    if (otherOccupationSelectedIndex > 0) launch {
        listState.scrollToItem(occupationContentLength + otherOccupationSelectedIndex)
    }
}
