/*
 * A () -> Unit whose invoke does nothing when called.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

private class NoOpCallback : () -> Unit {
    override fun invoke() {
        Unit
    }
}
