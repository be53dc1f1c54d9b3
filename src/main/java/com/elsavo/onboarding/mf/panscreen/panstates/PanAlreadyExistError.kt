/*
 * Holds one error state for an already-existing PAN; every field has a default, so
 * PanAlreadyExistError() leaves showError false.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

data class PanAlreadyExistError(val showError: Boolean = false, val mobile: String = "",
                                val email: String = "", val isFIPUser: Boolean = false,
                                private val errorMessage: String = "")
