/*
 * Boolean callback that ignores its argument and only calls setLogoutSheet.
 */
package com.elsavo.onboarding.equity

class EqOBFormSubmission26Inner(private val setLogoutSheet : ()-> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        setLogoutSheet()
    }
}
