/*
 * Singleton callable whose invoke does nothing, for use as a no-op.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

internal object FewMoreScreenResidenceType13 : () -> Unit {
    override fun invoke() {
        // No action
    }
}
