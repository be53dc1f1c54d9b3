/*
 * Boolean callback that passes its argument unchanged to the wrapped showBackConfirmBottomSheet.
 */
package com.elsavo.onboarding.equity

class EqOBFormSubmission27Inner(private val showBackConfirmBottomSheet : (Boolean)-> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        showBackConfirmBottomSheet(p1)
    }
}
