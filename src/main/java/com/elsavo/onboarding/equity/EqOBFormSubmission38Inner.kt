/*
 * Ignores its Boolean input and always calls the given setLogoutSheet.
 */
package com.elsavo.onboarding.equity

class EqOBFormSubmission38Inner(private val setLogoutSheet: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(Unit: Boolean) {
        setLogoutSheet()
    }
}
