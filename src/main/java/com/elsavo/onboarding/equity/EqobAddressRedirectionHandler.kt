/*
 * Accepts any address redirection action and ignores it, giving callers a required callback with
 * no effect.
 */
package com.elsavo.onboarding.equity

import com.elsavo.onboarding.mf.address.AddressRedirectionAction

private object EqobAddressRedirectionHandler : Function1<AddressRedirectionAction, Unit> {
    override fun invoke(p1: AddressRedirectionAction) {}
}
