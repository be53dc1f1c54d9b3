/*
 * Maps each re-KYC remark case to a fixed text held in value, for failed, completed, pending,
 * required and newly registered KYC.
 */
package com.elsavo.mutualfund.scenes.rekyc.enumeration

enum class ReKycRemarks(val value: String) {
    REKYC_FAILED("Re-KYC Failed"),
    REKYC_COMPLETED("RE-KYC Completed"),
    REKYC_UNDER_PROCESS("KYC is pending for verification"),
    /**
     * The trailing space is part of value, so exact string matches must include it.
     */
    REKYC_REQUIRED("RE-KYC Required "),
    REKYC_REGISTERED_NEW("KYC Registered - New KYC")
}
