/*
 * Accepts a Boolean callback value and ignores it.
 */
package com.elsavo.onboarding.equity

object EqOnboardingBooleanIgnore {
    operator fun invoke(it: Boolean) {
        // No-op
    }
}
