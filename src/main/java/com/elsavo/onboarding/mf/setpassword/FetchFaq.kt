/*
 * Callback that always asks FaqViewModel to fetch the SetPassword FAQ category, whether or not
 * items are already loaded.
 */
package com.elsavo.onboarding.mf.setpassword

import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

class FetchFaq(
    private val faqViewModel: FaqViewModel
) : () -> Unit {
    override fun invoke() {
        faqViewModel.fetchFAQ(FAQCategory.SetPassword)
    }

}
