package com.elsavo.extensions

import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.fiadvisor.R

/**
 * The AMC logo image for an AMC code.
 */
fun getLogoUrL(amcCode: String): String = "https://assets.example/amc_logo/$amcCode.png"

/**
 * The label that offers the other OTP channel: an OTP sent by mobile offers email, and the
 * other way round.
 */
fun FIOtpType.getOtpViaText(): Int =
    if (this == FIOtpType.Mobile) R.string.send_otp_via_email else R.string.send_otp_via_Mobile
