/*
 * Configures navigation to pop the back stack up to and including the email OTP verification route
 * pattern before navigating onward.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.NavOptionsBuilder

private object AddressNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(
            "verifyOtpEmail?email={email}&changeAllowed={changeAllowed}&referenceId={referenceId}&message={message}&screenTitle={screenTitle}&reKyc={reKyc}",
            AddressPopUpToInclusive
        )
    }
}
