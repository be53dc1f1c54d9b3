/*
 * Float callback with an empty body; every value it receives is discarded.
 */
package com.elsavo.onboarding.equity

object EqOBFormSubmission29Lambda : (Float) -> Unit {
    override fun invoke(p1: Float) {

    }
}
