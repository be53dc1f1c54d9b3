/*
 * Splits lock-screen output into a lasting UI state, holding loading, error and bottom-sheet
 * flags, and one-off events such as redirecting to an app update.
 */
package com.elsavo.onboarding.mf.loginLockScreen

sealed class LockScreenState {
    data class LockScreenUIState(
        val isLoading: Boolean = false,
        val errorMessage: ErrorMessage = ErrorMessage(false, ""),
        val fipBottomSheet: Boolean = false,
        val fiBottomSheet: Boolean = false,
        val partnerPortalBottomSheet: Boolean = false
    ) : LockScreenState()

    sealed class LockScreenEvent : LockScreenState() {
        data object RedirectToAppUpdate : LockScreenEvent()
    }
}
