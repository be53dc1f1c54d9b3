/*
 * Asks the FAQ view model for the DocumentUpload FAQ category on every call, without checking
 * whether items are already loaded.
 */
package com.elsavo.onboarding.mf.documentsupload

import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

internal class FetchDocumentUploadFaq(
    private val faqViewModel: FaqViewModel
): () -> Unit {

    override fun invoke() {
        faqViewModel.fetchFAQ(FAQCategory.DocumentUpload)
    }

}
