/*
 * Flags for the help bottom sheet and the common FAQ, both off by default.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

data class NeedHelpData(
    val showNeedHelpBottomSheet : Boolean = false,
    val showCommonFaq : Boolean = false
)
