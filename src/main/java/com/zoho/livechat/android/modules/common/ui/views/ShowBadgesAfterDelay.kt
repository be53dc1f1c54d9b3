/*
 * Waits out most of a FAB animation, then shows the badges that fit the expanded or collapsed
 * state.
 */
package com.zoho.livechat.android.modules.common.ui.views

import kotlinx.coroutines.delay

internal suspend fun MobilistenCoreToggleFAB.showBadgesAfterDelay(animationDuration: Long) {
    // The wait ends 30 ms early, so 300 becomes 270; durations under 30 give a negative wait,
    // which returns at once.
    delay(animationDuration - 30)
    if (isIconsExpanded) {
        showIfTextAvailable(miniFabOneBadgeCountTextView)
    } else {
        showIfTextAvailable(baseFabBadgeCountTextView)
        aliasBaseFabBadgeCountView?.let { showIfTextAvailable(it) }
    }
}
