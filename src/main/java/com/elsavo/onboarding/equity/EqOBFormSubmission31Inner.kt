/*
 * Zero-argument callback that only forwards to the setLogoutSheet function it wraps.
 */
package com.elsavo.onboarding.equity

class EqOBFormSubmission31Inner(private val setLogoutSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        setLogoutSheet()
    }
}
