/*
 * Records the manual address choice, but only for Mutual Fund. There the register-events call gets
 * a LoaderResetCallback, so the loader reset, onOffline and sendONFlowDataToCT run when that call
 * invokes its action. Other products skip the call and run onOffline and sendONFlowDataToCT at
 * once, leaving the loader unchanged.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.FIProductNew

internal class RegisterAddressCallback(
    private val selectedFIProduct: FIProductNew,
    private val viewModel: TorvenorViewModel,
    private val onOffline: () -> Unit,
    private val isLoadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (selectedFIProduct == FIProductNew.MutualFund) {
            viewModel.doRegisterEventsAPI(
                value = "manual",
                selectedFIProduct = FIProductNew.MutualFund,
                eventName = "selectedAddressType",
                action = LoaderResetCallback(onOffline, isLoadingState),
            )
        } else {
            onOffline()
            sendONFlowDataToCT()
        }
    }
}
