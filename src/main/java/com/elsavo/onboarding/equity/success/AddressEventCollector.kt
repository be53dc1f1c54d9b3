/*
 * Feeds API result events into the shared address state. A success list stores its first entry if
 * it is an FIReachUsResponse, an error tells the view model to clear its address, and other events
 * are ignored.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for FI address events.
 */
internal class AddressEventCollector(
    private val fiAddressViewModel: FIAddressViewModel,
    private val fiAddress: MutableState<FIReachUsResponse?>
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithDataList<*> -> {
                // An empty list, or a first entry of another type, writes null here, because both
                // firstOrNull and the safe cast yield null.
                fiAddress.value = value.dataList.firstOrNull() as? FIReachUsResponse
            }
            is ApiResultEvents.ShowError -> {
                fiAddressViewModel.clearFIAddress()
            }
            else -> {}
        }
    }
}
