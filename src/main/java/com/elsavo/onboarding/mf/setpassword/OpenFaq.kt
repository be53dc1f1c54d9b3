/*
 * Switches from the need-help view to the FAQ view, first loading or resetting the SetPassword FAQ
 * in FaqViewModel.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

class OpenFaq(
    private val faqViewModel: FaqViewModel,
    private val showNeedHelp: MutableState<Boolean>,
    private val showFaq: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The FAQ is fetched only while itemsState is empty; otherwise resetFaq is called for the
        // same category instead of fetching again.
        if (faqViewModel.itemsState.isEmpty()) {
            faqViewModel.fetchFAQ(FAQCategory.SetPassword)
        } else {
            faqViewModel.resetFaq(FAQCategory.SetPassword)
        }
        // Need-help is turned off before FAQ is turned on, so the two views are not both left
        // open.
        showNeedHelp.value = false
        showFaq.value = true
    }
}
