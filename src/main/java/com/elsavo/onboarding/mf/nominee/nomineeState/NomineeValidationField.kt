/*
 * Lists the nominee form fields that validation can report as invalid.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

enum class NomineeValidationField {
    NAME,
    RELATIONSHIP,
    DOB,
    IDENTITY,
    SHARE,
    EMAIL,
    MOBILE,
    GUARDIAN_NAME,
    GUARDIAN_RELATIONSHIP,
}
