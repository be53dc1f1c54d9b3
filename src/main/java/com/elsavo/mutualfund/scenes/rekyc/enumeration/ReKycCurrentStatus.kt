/*
 * Maps each re-KYC status case to a fixed text held in value. The cases cover initiation,
 * progress, verification, processing, completion, failure and a validated new KYC.
 */
package com.elsavo.mutualfund.scenes.rekyc.enumeration

enum class ReKycCurrentStatus(val value: String) {
    INITIATE_REKYC("Initiate RE-KYC"),
    IN_PROGRESS("Continue RE-KYC Process"),
    /**
     * This value starts with a space, so any exact comparison or display of it includes that
     * space.
     */
    KYC_UNDER_VERIFICATION(" KYC will get processed in 2 days time."),
    KYC_UNDER_PROCESS("BLANK"),
    COMPLETE("CHECKMARK IMAGE"),
    FAILED_HEADER("Failed"),
    FAILED_DESC("We apologize for the inconvenience. Please reinitiate the process"),
    NEW_KYC_VALIDATED("New KYC Validated")
}
