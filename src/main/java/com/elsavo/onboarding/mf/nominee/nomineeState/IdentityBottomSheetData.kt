/*
 * Unlike the guardian relation sheet state, visibility and index have no defaults and must be
 * passed.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class IdentityBottomSheetData(
    val visibility: Boolean,
    val index: Int
)
