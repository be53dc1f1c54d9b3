/*
 * Defaults to hidden with index -1, which lies outside any valid list position.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class GuardianRelationBottomSheetData(
    val visibility: Boolean = false,
    val index: Int = -1
)
