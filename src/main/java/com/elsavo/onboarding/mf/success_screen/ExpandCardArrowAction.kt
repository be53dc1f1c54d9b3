/*
 * Click handler that tells the documents view model which expandable card's arrow was tapped,
 * using its data id.
 */
package com.elsavo.onboarding.mf.success_screen

import com.elsavo.network.model.response.ONRISuccessExpandData
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

internal class ExpandCardArrowAction(
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val expandData: ONRISuccessExpandData,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCardArrowClicked(expandData.id)
    }
}
