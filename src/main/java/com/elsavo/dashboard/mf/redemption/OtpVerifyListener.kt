/*
 * Callback contract through which an OTP check reports its pass or fail result and reference id.
 */
package com.elsavo.dashboard.mf.redemption

interface OtpVerifyListener {
    fun verifyOtp(result: Boolean, verifyReferenceId: String)
}
