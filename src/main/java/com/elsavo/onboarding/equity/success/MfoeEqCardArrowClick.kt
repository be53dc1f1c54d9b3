/*
 * Click callback that, on each invoke, passes the current id of its MFOEEQONSuccessExpandData to
 * viewModel.onCardArrowClicked.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.response.MFOEEQONSuccessExpandData
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

internal class MfoeEqCardArrowClick(
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val oNRIData: MFOEEQONSuccessExpandData
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onCardArrowClicked(oNRIData.id)
    }
}
