/*
 * Another no-argument callback object whose invoke has no effect when called.
 */
package com.elsavo.onboarding.mf.panscreen

internal object PanVerificationViewEmptyAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
