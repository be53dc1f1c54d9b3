package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState

import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the first FI address of a successful result; on error, clears the address in the view model.
 */
internal class FiAddressCollector(
    private val fiAddressViewModel: FIAddressViewModel,
    private val fiAddress: MutableState<FIReachUsResponse?>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        if (value is ApiResultEvents.SuccessWithDataList<*>) {
            // An empty list or a first element of another type sets the address to null.
            fiAddress.value = value.dataList.firstOrNull() as? FIReachUsResponse
        } else if (value is ApiResultEvents.ShowError) {
            // Only the view model is cleared here; the address shown keeps its previous value, and
            // other event types are ignored.
            fiAddressViewModel.clearFIAddress()
        }
    }
}
