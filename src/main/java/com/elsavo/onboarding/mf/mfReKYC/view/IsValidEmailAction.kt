/*
 * Function object that runs the supplied email check each time it is invoked.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

/* -------------------- */
/* Email validation */
/* -------------------- */

internal class IsValidEmailAction(
    private val isValidEmail: () -> Unit
) : () -> Unit {

    override fun invoke() {
        isValidEmail()
    }
}
