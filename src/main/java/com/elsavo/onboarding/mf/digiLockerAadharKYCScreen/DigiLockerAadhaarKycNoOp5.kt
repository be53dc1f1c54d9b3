/*
 * A callback that does nothing, passed as the generic error sheet's retry action.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

internal data object DigiLockerAadhaarKycNoOp5 : () -> Unit {
    override fun invoke() = Unit
}
