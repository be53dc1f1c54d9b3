/*
 * Applies each DigiLockerAction from a flow to the screen's shared Compose state. Loader events
 * set the spinner flag, errors clear it and open the generic error sheet with the error's message,
 * and success records the PAN KYC result. Only for Mutual Fund does success change KYC state, back
 * navigation and the profile blocks; for any other product it just hides the loader.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.StatusData
import kotlinx.coroutines.flow.FlowCollector

/**
 * kycStatus and panKycRequired are the screen's own states, so writes show up on screen at once.
 */
internal class DigiLockerActionCollector(
    private val selectedFIProduct: FIProductNew,
    private val kycStatus: MutableState<PanKycStatus?>,
    private val backButtonVisible: (Boolean) -> Unit,
    private val viewModel: TorvenorViewModel,
    private val panKycRequired: MutableState<Boolean?>,
    private val isLoadingState: MutableState<Boolean>,
    private val isBottomSheetVisibleState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isBackEnabledState: MutableState<Boolean>,
) : FlowCollector<DigiLockerAction> {
    override suspend fun emit(value: DigiLockerAction) {
        when (value) {
            is DigiLockerAction.ShowLoader -> isLoadingState.value = value.isLoading

            is DigiLockerAction.Error -> {
                isLoadingState.value = false
                isBottomSheetVisibleState.value = true
                errorMessageState.value = value.error.errorMessage()
            }

            is DigiLockerAction.Success -> {
                // For other products this block is skipped, so kycStatus and panKycRequired keep
                // whatever values they had.
                if (selectedFIProduct == FIProductNew.MutualFund) {
                    val kycRequired = value.panKYCStatus.kycRequired
                    // kycRequired may be null, and only an explicit false counts as not required.
                    // Example: null gives kycNotRequired false, so the back button is hidden and
                    // disabled and no block is inserted.
                    val kycNotRequired = kycRequired == false
                    kycStatus.value = value.panKYCStatus
                    backButtonVisible(kycNotRequired)
                    isBackEnabledState.value = kycNotRequired
                    if (kycNotRequired) {
                        // When KYC is not required, a completed Address block with "manual" status
                        // data is added to the profile status list ahead of the Review block.
                        viewModel.insertProfileStatusBlock(
                            beforeBlock = OBBlockName.Review,
                            obStatusType = OBProfileStatus(
                                status = OBStatusType.Completed,
                                blockName = OBBlockName.Address,
                                product = FIProduct.MutualFund,
                                data = StatusData("manual"),
                            ),
                        )
                    }
                    // Written after the back state and block insert, and stores the raw value,
                    // null included.
                    panKycRequired.value = kycRequired
                }
                isLoadingState.value = false
            }
        }
    }
}
