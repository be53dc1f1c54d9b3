/*
 * Immutable state for the PAN and name edit form; by default both fields are empty, invalid and
 * editable, with DigiTap off.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

data class DataEditCompleteState(
    val pan : String = "",
    val name: String = "",
    val isNameValid: Boolean = false,
    val isPanValid: Boolean = false,
    val panErrorMessage: String = "",
    val isEditEnabledForPAN : Boolean = true,
    val isDigiTapEnabled : Boolean = false,
    val isEditEnabledForName : Boolean = true
)
