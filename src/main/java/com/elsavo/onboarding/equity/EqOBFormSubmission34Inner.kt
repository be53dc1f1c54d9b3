/*
 * Forwards the Boolean it receives straight to showBackConfirmBottomSheet.
 */
package com.elsavo.onboarding.equity

class EqOBFormSubmission34Inner(private val showBackConfirmBottomSheet : (Boolean)-> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        showBackConfirmBottomSheet(p1)
    }
}
