/*
 * Immutable UI state holding one flag, disableSkipState, which defaults to false.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class EnableDisableUIState(
    val disableSkipState:Boolean = false
)
