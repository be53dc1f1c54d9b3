/*
 * Sends an OTP request for re-KYC through the onboarding repository and reports the outcome as
 * ApiResultEvents on a hot shared flow. When a caller invokes triggerOtpForReKyc, a coroutine
 * emits a loader-on event and waits for the repository result. It then emits loader-off, followed
 * by either a success event carrying the response data or an error event with a message. The flow
 * has no replay, so collectors must be subscribed before the call or they miss these events.
 */
package com.elsavo.onboarding.mf.mfReKYC.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.repository.FIOnBoardingRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MFReKYCEmailVerificationViewModel(val repo: FIOnBoardingRepository) : ViewModel() {

    private val _triggerOTP = MutableSharedFlow<ApiResultEvents>()
    val triggerOTP: SharedFlow<ApiResultEvents> = _triggerOTP.asSharedFlow()
    private val _showSnackBarError = MutableSharedFlow<ApiResultEvents>()
    val showSnackBar: SharedFlow<ApiResultEvents> = _showSnackBarError.asSharedFlow()

    fun triggerOtpForReKyc(
        fiUserOTPRequest: FIUserOTPRequest,
        isOTPTriggeredForUser: Boolean,
        clevertapID: String?
    ) {
        // The work runs on Dispatchers.IO and is tied to the ViewModel's scope, so it is cancelled
        // if the ViewModel is cleared before the result arrives.
        viewModelScope.launch(Dispatchers.IO) {
            _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.triggerCommonOTP(
                isOTPTriggeredForUser,
                fiUserOTPRequest,
                clevertapID
            )) {
                is FIDataState.Success -> {
                    _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(false))
                    _triggerOTP.emit(ApiResultEvents.SuccessWithObject(response.data))
                }

                is FIDataState.Error -> {
                    _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(false))
                    // Only a client error with at least one entry reads that first entry; its
                    // description is shown, or the general error message when it has none.
                    if (response.error is MFNetworkError.ClientError && response.error.errorList.isNotEmpty()) {
                        val errorDetail =  response.error.errorList?.first()
                        errorDetail?.code?.let {
                            val errorMessage = if (it.trim() == "1070") {
                                errorDetail?.desc
                            } else {
                                errorDetail?.desc
                            }
                            _triggerOTP.emit(ApiResultEvents.ShowError(errorMessage ?: response.error.errorMessage(),
                                    false
                                ))
                        } ?: _triggerOTP.emit(ApiResultEvents.ShowError(errorDetail?.desc ?: response.error.errorMessage(),
                                false
                        ))
                    } else {
                        // Non-client errors, and client errors with an empty list, always show the
                        // error's own general message.
                        _triggerOTP.emit(ApiResultEvents.ShowError(response.error.errorMessage(),
                                false
                        ))
                    }

                }

                FIDataState.Loading -> {} // Do Nothing
            }
        }
    }
}
