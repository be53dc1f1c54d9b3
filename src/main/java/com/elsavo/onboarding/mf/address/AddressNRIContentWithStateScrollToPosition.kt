package com.elsavo.onboarding.mf.address

import androidx.compose.foundation.ScrollState
import com.elsavo.util.isWithinPercentage

internal class AddressNRIContentWithStateScrollToPosition(
    private val scrollState: ScrollState,
    private val scrollPosition: Int
) {
    /**
     * Suspends until the scroll animation finishes or is cancelled. maxValue is read at call time.
     */
    suspend fun invoke() {
        // Near the end of the content, scroll all the way down instead of to the exact position
        if (!isWithinPercentage(scrollState.maxValue, scrollPosition, 25))
            scrollState.animateScrollTo(scrollPosition)
        else
            scrollState.animateScrollTo(scrollState.maxValue)
    }
}
