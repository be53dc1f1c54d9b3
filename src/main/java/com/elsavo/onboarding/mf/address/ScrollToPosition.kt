/*
 * Animates a scroll toward a target, using isWithinPercentage with 25 to decide when the target is
 * close enough to maxValue to scroll to the very end instead.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.foundation.ScrollState
import com.elsavo.util.isWithinPercentage

suspend fun scrollToPosition(scrollState: ScrollState, scrollPosition: Int) {
    if (!isWithinPercentage(scrollState.maxValue, scrollPosition, 25)) {
        scrollState.animateScrollTo(scrollPosition)
    } else {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
