package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

/**
 * Always fetches Torvenor FAQs, unlike ShowFaqAction, which reuses loaded items.
 */
internal class FetchTorvenorFaqAction(
    private val faqViewModel: FaqViewModel
) : () -> Unit {
    override fun invoke() {
        faqViewModel.fetchFAQ(FAQCategory.Torvenor)
    }
}
