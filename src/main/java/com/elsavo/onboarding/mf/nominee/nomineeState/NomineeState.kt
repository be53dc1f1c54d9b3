package com.elsavo.onboarding.mf.nominee.nomineeState

import com.elsavo.onboarding.signin.ErrorMessage
import com.elsavo.onboarding.signin.FAQSection

/**
 * Sealed, so a when over NomineeState needs no else branch once all subtypes are covered.
 */
sealed class NomineeState{

    /**
     * All fields default, so NomineeViewState() starts not loading with help hidden.
     */
    data class NomineeViewState(
        val nomineePrimaryUIState: NomineePrimaryUIState = NomineePrimaryUIState(),
        val showNeededHelp: Boolean = false,
        val isLoading: Boolean = false,
        val faq: FAQSection = FAQSection(),
        val errorMessage: ErrorMessage = ErrorMessage(),
    ) : NomineeState()

}
