/*
 * Accepts an address redirection action and does nothing with it.
 */
package com.elsavo.onboarding.equity

import com.elsavo.onboarding.mf.address.AddressRedirectionAction

object EqOnboardingAddressRedirectIgnore {
    operator fun invoke(next: AddressRedirectionAction) {
        // No-op
    }
}
