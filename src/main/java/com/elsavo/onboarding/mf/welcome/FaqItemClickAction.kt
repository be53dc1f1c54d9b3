/*
 * Forwards the index of a tapped FAQ row to FaqViewModel.onItemClicked.
 */
package com.elsavo.onboarding.mf.welcome

import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

private class FaqItemClickAction(private val faqViewModel: FaqViewModel): (Int) -> Unit {
    override fun invoke(index: Int) {
        faqViewModel.onItemClicked(index)
    }
}
