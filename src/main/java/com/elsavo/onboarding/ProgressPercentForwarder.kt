package com.elsavo.onboarding

/**
 * Passes each percentage unchanged to the supplied progress callback.
 */
private class ProgressPercentForwarder(private val updateProgressPercent: (Float) -> Unit) :
    ((Float) -> Unit) {
    override fun invoke(value: Float) {
        updateProgressPercent(value)
    }
}
