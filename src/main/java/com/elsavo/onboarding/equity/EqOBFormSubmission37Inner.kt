/*
 * Drops the Boolean argument and invokes the wrapped setLogoutSheet function.
 */
package com.elsavo.onboarding.equity

class EqOBFormSubmission37Inner(private val setLogoutSheet: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(Unit: Boolean) {
        setLogoutSheet()
    }
}
