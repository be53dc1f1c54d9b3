/*
 * Boolean callback with an empty body; any value passed is ignored.
 */
package com.elsavo.onboarding.equity

object EqOBFormSubmission39Lambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }
}
