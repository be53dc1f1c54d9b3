/*
 * Pops the back stack up to and including the email OTP verification route pattern, using
 * MobilePopUpToInclusive. The route string is the same as in AddressNavOptions.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.NavOptionsBuilder

private object MobileVerifyNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(
            "verifyOtpEmail?email={email}&changeAllowed={changeAllowed}&referenceId={referenceId}&message={message}&screenTitle={screenTitle}&reKyc={reKyc}",
            MobilePopUpToInclusive
        )
    }
}
