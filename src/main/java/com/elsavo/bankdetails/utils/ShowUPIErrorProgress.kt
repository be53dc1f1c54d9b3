/*
 * Reads the held Lottie animation state's current progress afresh each time it is invoked.
 */
package com.elsavo.bankdetails.utils

import com.airbnb.lottie.compose.LottieAnimationState

class ShowUPIErrorProgress(private val progressDelegate: LottieAnimationState): Function0<Float> {
    override fun invoke(): Float {
        return progressDelegate.progress
    }

}
