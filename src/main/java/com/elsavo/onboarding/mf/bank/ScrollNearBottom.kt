/*
 * Animates the scroll to the given position, unless isWithinPercentage, called on the maximum
 * scroll with that position and 25, holds.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.ScrollState
import com.elsavo.util.isWithinPercentage

internal suspend fun scrollNearBottom(scrollState: ScrollState, scrollPosition: Int) {
    if (!scrollState.maxValue.isWithinPercentage(scrollPosition, 25)) {
        scrollState.animateScrollTo(scrollPosition)
    } else {
        // In that case it scrolls all the way to the maximum, so the view ends at the bottom and
        // does not stop just short of it.
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
