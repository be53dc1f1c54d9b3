/*
 * Switches from need help to the FAQ by clearing showNeedHelp and setting showFaq, fetching
 * DocumentUpload FAQs first.
 */
package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

internal class OpenFaqAndHideNeedHelp(
    private val faqViewModel: FaqViewModel,
    private val showNeedHelp: MutableState<Boolean>,
    private val showFaq: MutableState<Boolean>
): () -> Unit {

    override fun invoke() {
        // The fetch runs only when no items are loaded, so reopening reuses them.
        if(faqViewModel.itemsState.isEmpty())
            faqViewModel.fetchFAQ(FAQCategory.DocumentUpload)
        showNeedHelp.value = false
        showFaq.value = true
    }

}
