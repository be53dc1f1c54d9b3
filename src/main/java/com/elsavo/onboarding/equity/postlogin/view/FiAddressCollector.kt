/*
 * Collects API result events and stores the first FIReachUsResponse of a successful list result in
 * Compose state, so readers recompose. Error events clear the address through the view model
 * instead.
 */
package com.elsavo.onboarding.equity.postlogin.view

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FiAddressCollector(
    private val fiAddressViewModel: FIAddressViewModel,
    private val fiAddress: MutableState<FIReachUsResponse?>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithDataList<*> -> {
                // Becomes null when the list is empty or its first item has another type.
                fiAddress.value =
                    value.dataList.firstOrNull() as? FIReachUsResponse
            }

            is ApiResultEvents.ShowError -> {
                fiAddressViewModel.clearFIAddress()
            }

            else -> {
                // no-op
            }
        }
    }
}
