/*
 * Describes how much of the OTP input has been entered: filled, partial or empty.
 */
package com.elsavo.onboarding.mf.welcome

enum class OTPState {
    FILLED,
    PARTIAL,
    EMPTY
}
