/*
 * Forwards a clicked FAQ item index to the FAQ view model's onItemClicked.
 */
package com.elsavo.onboarding.mf.documentsupload

import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

internal class FaqItemClicked(
    private val faqViewModel: FaqViewModel
): (Int) -> Unit {

    override fun invoke(index: Int) {
        faqViewModel.onItemClicked(index)
    }

}
