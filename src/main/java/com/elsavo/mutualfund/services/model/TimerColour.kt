/*
 * Bundles timer colours: three as strings, both resend colours as colour ints.
 */
package com.elsavo.mutualfund.services.model

import androidx.annotation.ColorInt

data class TimerColour(
    val textColour: String,
    val minSecsColour: String,
    val secsColour: String,
    @ColorInt val resendColour: Int,
    @ColorInt val disResendColour: Int,
)
