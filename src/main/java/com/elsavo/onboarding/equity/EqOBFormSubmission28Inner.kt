/*
 * Ignores the Boolean it receives and always invokes setLogoutSheet instead.
 */
package com.elsavo.onboarding.equity

class EqOBFormSubmission28Inner(private val setLogoutSheet : ()-> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        setLogoutSheet()
    }
}
