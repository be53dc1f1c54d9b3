/*
 * Loading flags; resultDelayed is private, so only loading is readable outside.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

data class PanAutoFetchUiCommonPersistentStates(val loading: Boolean = false,
                                                private val resultDelayed: Boolean = false,
)
