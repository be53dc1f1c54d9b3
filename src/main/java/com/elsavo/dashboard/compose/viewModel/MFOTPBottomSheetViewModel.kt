/*
 * Runs the OTP generate and verify calls for a bottom sheet and publishes the results through
 * LiveData wrapped in MFEvent. An OTP request is built once, at construction, from the selected
 * holding profile. After that, the resend flag and the OTP type are changed only by replacing it
 * with copies. Each network call sets the shared loading status to Loading and then to Done. It
 * then posts either the response or the error to the snackbar LiveData.
 */
package com.elsavo.dashboard.compose.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.mfCentral.repository.MFCentralInjection
import com.elsavo.mutualfund.mfCentral.repository.MFCentralRepository
import com.elsavo.mutualfund.mfCentral.request.MFCentralGenerateOTPRequest
import com.elsavo.mutualfund.mfCentral.request.MFCentralVerifyOTPRequest
import com.elsavo.mutualfund.mfCentral.response.MFCGenerateOTPResponse
import com.elsavo.mutualfund.mfCentral.response.MFCVerifyOTPResponse
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import kotlinx.coroutines.launch

class MFOTPBottomSheetViewModel : ViewModel() {

    val repository: MFCentralRepository = MFCentralInjection.getMFCentralRepository()
    private val mfRepository = MFInjection.getMFRepository()

    // Data
    private val _observeData = MutableLiveData<MFEvent<MFCGenerateOTPResponse>>()
    private val _observeVerifyData = MutableLiveData<MFEvent<MFCVerifyOTPResponse>>()

    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()

    private val snackBarErrorMessage = MutableLiveData<MFEvent<MFNetworkError>>()
    /**
     * Property initializers run in declaration order. mfRepository must therefore stay above this
     * line, because both getHoldingProfileID and isNRIResident read it here. A missing profile id
     * becomes an empty string. An NRI profile starts with Email and any other profile with Mobile.
     * The request is not rebuilt if the selected profile changes later.
     */
    var otpRequest = MFCentralGenerateOTPRequest(
        getHoldingProfileID() ?: "",
        FIOtpIDType.HoldingProfileID,
        if (isNRIResident()) FIOtpType.Email else FIOtpType.Mobile,
        resend = false,
        workflow = MFCapitalGainOTPGenerateWorkFlow.InvestMore
    )
        /**
         * Only resetResendStatus, updateOTPResendStatus and updateOTPType replace the request.
         * Each uses copy, which keeps all the other fields.
         */
        private set

    private fun getHoldingProfileID(): String? {
        return mfRepository.getSelectedHoldingProfile(true)?.holdingProfileId
    }

    // For Generate OTP
    fun constructGenerateOtpRequest(): MFCentralGenerateOTPRequest {
        // Returns the current request, including any resend or type changes made since
        // construction.
        return otpRequest
    }

    /**
     * These getters return the mutable instances themselves, not read-only LiveData.
     */
    fun getObserveGenerateOTPResponse(): MutableLiveData<MFEvent<MFCGenerateOTPResponse>> {
        return _observeData
    }

    fun getObserveVerifyData(): MutableLiveData<MFEvent<MFCVerifyOTPResponse>> {
        return _observeVerifyData
    }

    fun getSnackBarError(): MutableLiveData<MFEvent<MFNetworkError>> {
        return snackBarErrorMessage
    }

    fun getUserOtp(request: MFCentralGenerateOTPRequest) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here. Done is set synchronously before postValue queues the response. Observers
            // therefore see loading end before the data arrives.
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            repository.generateMFCOtp(request).also {
                if (it is MFResult.Success<MFCGenerateOTPResponse>) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    _observeData.postValue(MFEvent(it.data))
                } else if (it is MFResult.Failure) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    // A failure sends the network error to the snackbar LiveData and not to
                    // _observeData.
                    getSnackBarError().value = MFEvent(it.error)
                }
            }
        }
    }

    fun isLoading(): LiveData<MFEvent<FINetworkLoadingStatus>> {
        return _isLoading
    }

    fun isNRIResident(): Boolean {
        // A null nri flag, or no selected profile at all, counts as not NRI.
        return mfRepository.getSelectedHoldingProfile(false)?.nri == true
    }

    fun resetResendStatus() {
        otpRequest = otpRequest.copy(resend = false)
    }

    fun updateOTPResendStatus() {
        otpRequest = otpRequest.copy(resend = true)
    }

    fun updateOTPType() {
        // Mobile becomes Email. Email, or any other type, becomes Mobile.
        otpRequest = otpRequest.copy(type = if (otpRequest.type == FIOtpType.Mobile) FIOtpType.Email else FIOtpType.Mobile)
    }

    /**
     * Works like getUserOtp but publishes into _observeVerifyData. It shares the same loading and
     * snackbar LiveData, so overlapping generate and verify calls update the same loading status.
     */
    fun verifyOtp(request: MFCentralVerifyOTPRequest) {
        viewModelScope.launch {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            repository.verifyMFCOtp(request).also {
                if (it is MFResult.Success<MFCVerifyOTPResponse>) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    _observeVerifyData.postValue(MFEvent(it.data))
                } else if (it is MFResult.Failure) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    getSnackBarError().value = MFEvent(it.error)
                }
            }
        }
    }
}
