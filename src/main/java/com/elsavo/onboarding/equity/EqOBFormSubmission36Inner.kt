/*
 * Boolean callback that ignores its argument and just calls setLogoutSheet.
 */
package com.elsavo.onboarding.equity

class EqOBFormSubmission36Inner(private val setLogoutSheet: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(Unit: Boolean) {
        setLogoutSheet()
    }
}
