/*
 * Turns onboarding event results into Compose state. A loading state raises the loading flag. An
 * error lowers the flag and publishes a message. A success lowers the flag and fetches the profile
 * status again for the Equity product.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import kotlinx.coroutines.flow.FlowCollector

class EqOnboardingEventCollector(
    private val viewModel: EQOBUserFlowViewModel,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>
) : FlowCollector<FIDataState<OBSimpleResponseModel>> {
    override suspend fun emit(value: FIDataState<OBSimpleResponseModel>) {
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                // A success triggers a new profile-status call built from the current access token
                // and investor id, with null as the last argument.
                viewModel.fetchProfileStatusAPI(
                    viewModel.fiAccessToken(),
                    viewModel.getInvestorId(),
                    FIProductNew.Equity.value,
                    null
                )
            }

            is FIDataState.Loading -> isLoading.value = true
            is FIDataState.Error -> {
                isLoading.value = false
                // Loading is cleared first so that the screen shows the error, not a spinner.
                errorMessage.value = value.error.errorMessage()
            }
        }
    }
}
