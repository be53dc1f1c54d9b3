package com.elsavo.onboarding.mf.address

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerAction
import kotlinx.coroutines.flow.FlowCollector

internal class AddressNRIContentActionCollector(
    private val selectedFIProduct: FIProductNew,
    private val isBackButtonVisible: (Boolean) -> Unit
) : FlowCollector<DigiLockerAction> {
    override suspend fun emit(value: DigiLockerAction) {
        when (value) {
            is DigiLockerAction.Success -> {
                // Other products never call isBackButtonVisible.
                if (selectedFIProduct == FIProductNew.MutualFund) {
                    val kycRequired = value.panKYCStatus.kycRequired ?: false
                    val torvenorAvailability = value.panKYCStatus.torvenorAvailability ?: true
                    // Null fields default toward showing the back button. It is hidden only when
                    // KYC is required and Torvenor is known to be unavailable.
                    val hideBackButton = kycRequired && !torvenorAvailability
                    isBackButtonVisible(!hideBackButton)
                }
            }
            else -> {}
        }
    }
}
