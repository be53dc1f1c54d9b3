/*
 * Returns the message's first standalone six-digit number, or null.
 */
package com.elsavo.network.receiver

internal fun extractOTP(message: String?): String? {
    val otpPattern = "\\b\\d{6}\\b".toRegex()
    val matchResult = otpPattern.find(message ?: "")
    return matchResult?.value
}
