/*
 * Forwards a clicked item index to FaqViewModel.onItemClicked; no range check happens here.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

internal class FaqItemClickAction(
    private val faqViewModel: FaqViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        faqViewModel.onItemClicked(index)
    }
}
