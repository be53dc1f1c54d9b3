/*
 * Mutable pair of timer strings, remaining time and format, both empty by default.
 */
package com.elsavo.mutualfund.compose.mandate.component

data class MFTimerUI(
    var timeRemaining: String = "",
    var timeFormat: String = "",
)
