/*
 * Wraps a progress callback and passes each percent value to it unchanged.
 */
package com.elsavo.onboarding.mf.bank

class ProgressBarUpdater(
    private val updateProgressBarPercent: (Float) -> Unit
) : (Float) -> Unit {

    override fun invoke(percent: Float) {
        updateProgressBarPercent(percent)
    }
}
