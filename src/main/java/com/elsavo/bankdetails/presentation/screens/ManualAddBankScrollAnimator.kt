package com.elsavo.bankdetails.presentation.screens

import androidx.compose.foundation.ScrollState

import com.elsavo.util.isWithinPercentage

class ManualAddBankScrollAnimator(
    private val scrollState: ScrollState,private val  scrollPosition : Int
) {
     // Scrolls to the end when the target position is within 25% of the maximum scroll value
     suspend fun scroll() {
        if (!isWithinPercentage(scrollState.maxValue, scrollPosition, 25)) {
            // Targets outside the 25% band scroll exactly to scrollPosition.
            scrollState.animateScrollTo(scrollPosition)
        }else {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
}
