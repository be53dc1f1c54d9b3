package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.ScrollState
import com.elsavo.util.isWithinPercentage

/**
 * Animates scrolling to the end when the maximum scroll value is within 60% of the given
 * position (as judged by isWithinPercentage); otherwise animates scrolling to the given position.
 */
suspend fun ScrollState.scrollToPosition(position: Int) {
    when {
        // 60 is the tolerance handed to isWithinPercentage. A match scrolls fully to maxValue
        // instead of position.
        maxValue.isWithinPercentage(position, 60) -> animateScrollTo(maxValue)
        else -> animateScrollTo(position)
    }
}
