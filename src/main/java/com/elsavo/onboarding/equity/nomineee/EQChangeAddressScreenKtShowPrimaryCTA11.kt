/*
 * Animates the scroll to the given position. When isWithinPercentage(maxValue, scrollPosition, 25)
 * returns true, it scrolls all the way to maxValue instead.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.compose.foundation.ScrollState
import com.elsavo.util.isWithinPercentage

suspend fun ScrollState.scrollToPrimaryCta(scrollPosition: Int) {
    if (!isWithinPercentage(
            maxValue,
            scrollPosition,
            25
        )
    ) {
        animateScrollTo(scrollPosition)
    } else {
        animateScrollTo(maxValue)
    }
}
