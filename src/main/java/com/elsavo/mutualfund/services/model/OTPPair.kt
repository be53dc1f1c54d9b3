/*
 * Immutable value grouping an MFOtp with its reference id, FIOtpIDType and workflow string.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType

data class OTPPair(
    val mfOtp: MFOtp,
    val referenceId: String,
    val fiOtpIDType: FIOtpIDType,
    val workFlow: String,
)
