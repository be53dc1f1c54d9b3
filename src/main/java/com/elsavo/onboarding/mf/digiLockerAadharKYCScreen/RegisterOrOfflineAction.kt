/*
 * Clears any initiate error, then takes the offline path. For MutualFund it first registers a
 * "manual" event through the view model and continues in that call's callback; other products
 * continue at once.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.FIProductNew

internal class RegisterOrOfflineAction(
    private val showInitiateErrorBottomSheet: MutableState<ApiResultEvents.ShowError?>,
    private val selectedFIProduct: FIProductNew,
    private val viewModel: TorvenorViewModel,
    private val onOffline: () -> Unit,
    private val isLoading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showInitiateErrorBottomSheet.value = null
        if (selectedFIProduct == FIProductNew.MutualFund) {
            viewModel.doRegisterEventsAPI(
                "manual",
                FIProductNew.MutualFund,
                "selectedAddressType"
            ) {
                // isLoading is written only here, so the non-MutualFund branch leaves it
                // unchanged.
                isLoading.value = false
                onOffline()
                sendONFlowDataToCT()
            }
        } else {
            // Same order as the callback: onOffline first, then sendONFlowDataToCT.
            onOffline()
            sendONFlowDataToCT()
        }
    }
}
