/*
 * Lists the eight modes by which a service may run.
 */
package `in`.torvenor.sdk.gateway.enums

import androidx.annotation.Keep

@Keep
enum class TorvenorServiceMode {
    OTP, FP, IRIS, FACE, OKYC, UPI, KYC, MANDATE
}
