/*
 * Builds a no-argument lambda that asks TorvenorViewModel to initiate Torvenor for the product,
 * with TorvenorInitiateReceived as the next step.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

@Suppress("FunctionName")
internal fun InitiateTorvenorRequest(
    viewModel: TorvenorViewModel,
    selectedFIProduct: FIProductNew,
    formViewModel: FormViewModel,
) = {
    viewModel.fetchInitiateTorvenor(
        selectedFIProduct,
        TorvenorInitiateReceived(formViewModel, viewModel)
    )
}
