/*
 * Models sign-in screen output as a sealed hierarchy, so an exhaustive when can split persistent
 * screen state from one-shot page events.
 */
package com.elsavo.onboarding.signin

sealed class SignInUiCompleteState {
    /**
     * All flags default to false and progress to 0.0f, so SignInUiState() is the idle starting
     * screen.
     */
    data class SignInUiState(
        val animationProgressState: Float = 0.0f,
        val showNeededHelp: Boolean = false,
        val faq: FAQSection = FAQSection(),
        val isLoading: Boolean = false,
        val isGoogleSignInVisible: Boolean = false,
        val isSSOAPILoading: Boolean = false,
        val navigateToOldScreen: Boolean = false,
        val fipBottomSheet: Boolean = false,
        val fiBottomSheet: Boolean = false,
        val partnerPortalBottomSheet: Boolean = false,
        val errorMessage: ErrorMessage = ErrorMessage()
    ) : SignInUiCompleteState()

    sealed class SignInPageEvent : SignInUiCompleteState() {
        data object RedirectToAppUpdate : SignInPageEvent()
    }
}
