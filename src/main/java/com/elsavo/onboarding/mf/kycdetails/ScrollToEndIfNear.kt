/*
 * Animates a scroll to the stored position, unless isWithinPercentage with 25 holds for maxValue
 * and that position, in which case it scrolls to maxValue.
 */
package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.foundation.ScrollState

import com.elsavo.util.isWithinPercentage

class ScrollToEndIfNear(
    private val scrollState: ScrollState,
    private val scrollPosition: Int
) {
    suspend operator fun invoke() {
        if (!isWithinPercentage(scrollState.maxValue, scrollPosition, 25)) {
            scrollState.animateScrollTo(scrollPosition)
        } else {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
}
