/*
 * Click callback that, on each invoke, passes the current id of its NRIONSuccessExpandData to
 * viewModel.onCardArrowClicked.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.response.NRIONSuccessExpandData
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

internal class NrionEqCardArrowClick(
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val nRIEQData: NRIONSuccessExpandData,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onCardArrowClicked(nRIEQData.id)
    }
}
