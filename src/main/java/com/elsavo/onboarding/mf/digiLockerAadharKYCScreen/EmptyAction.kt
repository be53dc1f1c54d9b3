/*
 * A no-op () -> Unit for callbacks that must do nothing.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

internal class EmptyAction : () -> Unit {
    override fun invoke() {}
}
