/*
 * Boolean callback with an empty body, so every call is ignored.
 */
package com.elsavo.onboarding.equity

object EqOBFormSubmission22Lambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }
}
