package `in`.torvenor.sdk.gateway.enums

import androidx.annotation.Keep

/**
 * Kept so its constant names survive shrinking.
 */
@Keep
enum class ModuleType {
    ESIGN_MANDATE,
    ESIGN_OTP,
    ESIGN_BIOMETRICS,
    KYC_NATIVE,
    KYC_ML,
    UPI,
    KYC_OFFLINE
}
