/*
 * Wraps a card's arrow tap as a no-argument callback that, when run, passes that card data's id to
 * the view model's onCardArrowClicked.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.data.EqReKycONSuccessExpandData
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

/**
 * Card arrow click handler.
 */
internal class CardArrowClick(
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val oNRIData: EqReKycONSuccessExpandData
) : () -> Unit {
    override fun invoke() {
        viewModel.onCardArrowClicked(oNRIData.id)
    }
}
