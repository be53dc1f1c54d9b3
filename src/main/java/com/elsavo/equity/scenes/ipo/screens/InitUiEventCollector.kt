/*
 * Turns each result event from the IPO screen into writes on the Compose state holders and model
 * given to the constructor, so the screen recomposes from them. A success with data bumps a
 * counter to force a refresh, and a success event records the SGB and IPO flags and shows the
 * success sheet. UPI-related errors and VPA validation results update the UPI field status and the
 * model. Other error lists and network errors fill the error message and open the error sheet.
 * Events of any other type are ignored.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsavo.equity.scenes.ipo.IPOUIModel
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import com.elsavo.mutualfund.services.network.response.ValidateVpa
import com.elsavo.network.model.ApiResultEvents

import kotlinx.coroutines.flow.FlowCollector

internal class InitUiEventCollector(
    private val uiModel: IPOUIModel?,
    private val isLoading: MutableState<Boolean>,
    private val updateView: MutableIntState,
    private val isSGB: MutableState<Boolean>,
    private val isIPO: MutableState<Boolean>,
    private val isSuccessBottomSheetVisible: MutableState<Boolean>,
    private val upiFieldStatus: MutableState<MFVpaFieldStatus>,
    private val errorMessage: MutableState<String>,
    private val isErrorBottomSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithData<*> -> updateView.intValue = updateView.intValue + 1
            is ApiResultEvents.ShowSuccessBottomSheet -> {
                isSGB.value = value.isSGB
                isIPO.value = value.isIPO
                isSuccessBottomSheetVisible.value = true
            }

            is ApiResultEvents.ShowListOFErrors -> {
                // The error list arrives as one string, so the checks below look for substrings.
                val errorList: String = value.errorList

                // Errors that mention terms and conditions or UPI ID stay inline instead of
                // opening the sheet, and a terms-only error changes nothing here.
                if (errorList.contains("Please accept the terms and conditions") || errorList.contains("UPI ID")) {

                    if (errorList.contains("UPI ID")) {
                        // The status is replaced first so that the casts below always see
                        // IsLocalVerificationFailed.
                        upiFieldStatus.value = MFVpaFieldStatus.IsLocalVerificationFailed
                        // For example, an entered but unvalidated UPI ID gets "please verify UPI
                        // ID", a validated one gets the invalid message, and a missing model or
                        // empty ID gets "please enter UPI ID".
                        if (uiModel?.upiID.isNullOrEmpty().not()) {
                            // Any value other than false, including null, takes the invalid-ID
                            // branch.
                            if (uiModel?.isUpiValidated == false) {
                                (upiFieldStatus.value as MFVpaFieldStatus.IsLocalVerificationFailed).tickMessage ="please verify UPI ID"
                                (upiFieldStatus.value as MFVpaFieldStatus.IsLocalVerificationFailed).upiID =
                                    uiModel.upiID ?: ""
                            } else {
                                (upiFieldStatus.value as MFVpaFieldStatus.IsLocalVerificationFailed).tickMessage =
                                    "please enter  valid UPI ID"
                            }
                        } else {
                            (upiFieldStatus.value as MFVpaFieldStatus.IsLocalVerificationFailed).tickMessage =
                                "please enter UPI ID"
                        }
                        (upiFieldStatus.value as MFVpaFieldStatus.IsLocalVerificationFailed).isShown =
                            false
                    }
                } else {
                    // The whole list text becomes the error sheet's message.
                    errorMessage.value = errorList
                    isErrorBottomSheetVisible.value = true
                }
            }

            is ApiResultEvents.SuccessWithValidateVPA<*> -> {
                // A payload that is not a ValidateVpa is ignored.
                val validateVpa = value.param1 as? ValidateVpa
                if (validateVpa != null) {
                    // A null validity flag counts as invalid.
                    if (validateVpa.valid ?: false) {
                        // Saving the VPA and the validated flag lets a later UPI error see the ID
                        // as verified.
                        uiModel?.upiID = validateVpa.vpa
                        uiModel?.isUpiValidated = true
                        // The tick message shows the name from the response, or nothing if it is
                        // null.
                        upiFieldStatus.value =
                            MFVpaFieldStatus.IsVerified.apply { upiID = validateVpa.vpa.toString() }

                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerified).tickMessage =
                            validateVpa.name ?: ""
                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerified).isShown = false
                    } else {
                        // The entered VPA is kept so the user can correct it, with a retry
                        // message.
                        upiFieldStatus.value =
                            MFVpaFieldStatus.IsVerificationFailed.apply { upiID = validateVpa.vpa.toString() }
                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerificationFailed).tickMessage =
                            "Incorrect UPI ID. Please retry."
                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerificationFailed).isShown =
                            false
                    }
                }
            }

            is ApiResultEvents.ShowErrorObject -> {
                isErrorBottomSheetVisible.value = true
                // The message comes from the network error itself.
                errorMessage.value = value.networkError.errorMessage()
            }

            is ApiResultEvents.ShowProgressLoader -> isLoading.value = value.isLoading

            else -> Unit
        }
    }
}
