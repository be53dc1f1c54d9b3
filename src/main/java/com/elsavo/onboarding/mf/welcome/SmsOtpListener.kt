/*
 * Writes OTPs delivered by the SMS broadcast receiver into shared Compose state.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import com.elsavo.network.receiver.SmsBroadcastReceiver

private class SmsOtpListener(private val otpValue: MutableState<String>, private val otpFilled: MutableState<OTPState>): SmsBroadcastReceiver.SmsBroadcastReceiverListener {
    override fun onSuccess(otp: String) {
        otpValue.value = otp
        // Any received text is stored. Only a code of exactly six characters marks the input
        // FILLED; any other length leaves the OTP state unchanged.
        if(otp.length == 6) {
            otpFilled.value = OTPState.FILLED
        }
    }

    override fun onFailure() {

    }
}
