/*
 * Maps each product investor info state onto a loader flag and an error text held in Compose
 * state. On success it hides the loader and starts the profile status request for the equity
 * product, so that step begins only after the product info loads. Loading shows the loader, and
 * errors hide it and set a message.
 */
package com.elsavo.onboarding.equity.postlogin.view

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel

internal fun handleProductInfo(
    model: EquityContinueRegViewModel,
    showLoader: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    state: FIDataState<OBProductInvestorInfoResponse>
) {
    when (state) {
        is FIDataState.Success -> {
            showLoader.value = false
            model.fetchProfileStatusAPI(
                model.fiAccessToken(),
                OBDataStore.getInvestorID(),
                FIProductNew.Equity.value
            )
        }
        is FIDataState.Loading -> showLoader.value = true
        is FIDataState.Error -> {
            showLoader.value = false
            errorMessage.value = state.error.let { error ->
                if (error is MFNetworkError.ClientError) {
                    // A client error shows the first listed description, and any other error shows
                    // its string form.
                    error.errorList.first().desc.toString()
                } else {
                    error.toString()
                }
            }
        }
        else -> {
        }
    }
}
