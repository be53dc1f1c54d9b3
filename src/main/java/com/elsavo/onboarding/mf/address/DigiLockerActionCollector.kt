/*
 * Sets back-button visibility from DigiLocker results, and only for successful ones with the
 * mutual-fund product. Any other action or product leaves the visibility untouched.
 */
package com.elsavo.onboarding.mf.address

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.viewmodel.AddressRIViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DigiLockerActionCollector(
    private val selectedFIProduct: FIProductNew,
    private val viewModel: AddressRIViewModel,
    private val isBackButtonVisible: (Boolean) -> Unit
) : FlowCollector<com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerAction> {
    override suspend fun emit(value: com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerAction) {
        if (value is com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerAction.Success && selectedFIProduct == FIProductNew.MutualFund) {
            val kycRequired = value.panKYCStatus.kycRequired
            val torvenorAvailability = value.panKYCStatus.torvenorAvailability
            // Pending only when kycRequired is exactly true and torvenorAvailability exactly false;
            // null in either field counts as not pending.
            val kycPending = kycRequired == true && torvenorAvailability == false

            // Back button logic
            if (viewModel.isMFREKYCFlow()) {
                // The re-KYC check takes priority over the KYC status, so in that flow the button
                // is hidden whatever the two flags hold.
                isBackButtonVisible(false)
            } else {
                // Example: kycRequired=true with torvenorAvailability=false gives kycPending=true
                // and hides the button, while kycRequired=true with null availability shows it.
                isBackButtonVisible(!kycPending)
            }
        }
    }
}
