/*
 * Collects API result events, mirroring the first item of a successful data list into Compose
 * state and clearing the view model's address on errors; other events are ignored.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FiAddressCollector(
    private val fiAddressViewModel: FIAddressViewModel,
    private val fiAddressState: MutableState<FIReachUsResponse?>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithDataList<*> -> {
                val result = value.dataList.firstOrNull()
                // Safe cast: an empty list or a first item of another type stores null.
                fiAddressState.value = result as? FIReachUsResponse
            }

            is ApiResultEvents.ShowError -> fiAddressViewModel.clearFIAddress()
            else -> Unit
        }
    }
}
