/*
 * Item click handler that passes the clicked FAQ index to FaqViewModel.onItemClicked.
 */
package com.elsavo.onboarding.mf.setpassword

import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

class FaqItemClick(
    private val faqViewModel: FaqViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        faqViewModel.onItemClicked(index)
    }
}
