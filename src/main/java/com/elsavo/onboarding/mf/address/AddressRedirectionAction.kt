/*
 * Sealed set of singleton navigation outcomes for the address step, so a when over it can be
 * exhaustive, with None meaning no action.
 */
package com.elsavo.onboarding.mf.address

sealed class AddressRedirectionAction {
    data object AddressVerificationScreen : AddressRedirectionAction()
    data object TorvenorRedirection : AddressRedirectionAction()
    data object OnNextPressed : AddressRedirectionAction()
    data object OnBackPressed : AddressRedirectionAction()
    data object RedirectToIncomplete : AddressRedirectionAction()
    data object None : AddressRedirectionAction()
}
