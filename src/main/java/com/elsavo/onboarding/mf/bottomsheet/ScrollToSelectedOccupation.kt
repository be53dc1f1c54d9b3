/*
 * Jumps listState, with no animation, to index occupationContentLength plus
 * occupationSelectedIndex, so 12 and 3 give 15.
 */
package com.elsavo.onboarding.mf.bottomsheet

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToSelectedOccupation(
    listState: LazyListState,
    occupationContentLength: Int,
    occupationSelectedIndex: Int

) {
    listState.scrollToItem(occupationContentLength + occupationSelectedIndex)
}
