package com.elsavo.onboarding

internal class ProgressPercentForwarder(
    private val updateProgressPercent: (Float) -> Unit
) : (Float) -> Unit {
    /**
     * Passes each progress percent straight to the wrapped callback.
     */
    override fun invoke(progress: Float) {
        updateProgressPercent(progress)
    }
}
