/*
 * A no-argument callback object whose invoke has no effect.
 */
package com.elsavo.onboarding.mf.panscreen

internal object ContinueButtonPanEmptyAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
