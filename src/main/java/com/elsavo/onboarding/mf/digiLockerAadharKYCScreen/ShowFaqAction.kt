/*
 * Switches from need-help to the Torvenor FAQ. It fetches FAQs when none are loaded, or resets
 * them otherwise, then flips both visibility flags.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState

import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

internal class ShowFaqAction(
    private val faqViewModel: FaqViewModel,
    private val showNeedHelp: MutableState<Boolean>,
    private val showFaq: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // An empty itemsState means nothing is loaded yet, so a fetch is needed.
        if (faqViewModel.itemsState.isEmpty()) {
            faqViewModel.fetchFAQ(FAQCategory.Torvenor)
        } else {
            faqViewModel.resetFaq(FAQCategory.Torvenor)
        }
        // Both flags change whichever branch ran, so need-help is hidden before FAQ is shown.
        showNeedHelp.value = false
        showFaq.value = true
    }
}
