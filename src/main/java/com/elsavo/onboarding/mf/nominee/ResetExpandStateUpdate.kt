/*
 * Reducer that collapses every FAQ entry by setting isExpanded to false, keeping the list order
 * and all other FAQ and view-state fields.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

internal object ResetExpandStateUpdate : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val modifiedFaqs = currentState.faq.faqList.map {
            it.copy(isExpanded = false)
        }
        val modifiedUiState = currentState.faq.copy(faqList = modifiedFaqs)
        return currentState.copy(faq = modifiedUiState)
    }

}
