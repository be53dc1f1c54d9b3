/*
 * Animates the ScrollState to the requested position, or to maxValue when
 * maxValue.isWithinPercentage(scrollPosition, 60) holds.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.foundation.ScrollState

import com.elsavo.util.isWithinPercentage

suspend fun scrollToPositionOrEnd(
    scrollState: ScrollState,
    scrollPosition: Int,
) {
    if (!scrollState.maxValue.isWithinPercentage(scrollPosition, 60)) {
        scrollState.animateScrollTo(scrollPosition)
    } else {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
