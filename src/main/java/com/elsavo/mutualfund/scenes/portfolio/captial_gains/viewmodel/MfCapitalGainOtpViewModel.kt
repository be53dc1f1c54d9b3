/*
 * Runs the capital-gains OTP step: it asks for an OTP, resends it, verifies the entered code and
 * reports each outcome through LiveData the screen observes. Every network call first fetches an
 * access token from CapitalGainRepository and then makes the OTP request inside viewModelScope.
 * Successful generation posts to mfOtp, a resend posts to resendOtp, and a passed verification
 * sets dismissBottomSheet and then showOTPSuccessBottomSheet. Failures go to snackBarErrorMessage
 * and, for some client errors, also to mfOtpError or verifyOTPError as one-shot MFEvent wrappers.
 * Holding-profile lookups go to a separate MFRepository.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFCapitalGainGenerateOTPRequest
import com.elsavo.mutualfund.services.network.request.MFCapitalGainVerifyOTPRequest
import com.elsavo.mutualfund.services.network.response.GenerateOTPResponse
import com.elsavo.mutualfund.services.network.response.VerifyOTPResponse
import com.elsavo.mutualfund.services.repository.CapitalGainRepository
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class MfCapitalGainOtpViewModel(private val mfCapitalGainRepository: CapitalGainRepository):
    ViewModel() {

    var otpReferenceId: String? = null
    var descriptionMessage: String? = null

    /**
     * Taken from MFInjection rather than the constructor, and used here only by the two
     * holding-profile lookups.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()

    private val _showOTPSuccessBottomSheet =
        MutableLiveData<VerifyOTPResponse>()
    val showOTPSuccessBottomSheet: LiveData<VerifyOTPResponse>
        get() = _showOTPSuccessBottomSheet

    private val _dismissBottomSheet = MutableLiveData<MFEvent<Boolean>>()
    val dismissBottomSheet: LiveData<MFEvent<Boolean>>
        get() = _dismissBottomSheet

    private val _mfOtp = MutableLiveData<MFEvent<GenerateOTPResponse>>()
    val mfOtp: MutableLiveData<MFEvent<GenerateOTPResponse>>
        get() = _mfOtp

    private val _mfOtpError = MutableLiveData<MFEvent<String>>()
    val mfOtpError: MutableLiveData<MFEvent<String>>
        get() = _mfOtpError

    private val _verifyOTPError = MutableLiveData<MFEvent<String>>()
    val verifyOTPError: MutableLiveData<MFEvent<String>>
        get() = _verifyOTPError


    private val _resendOtp = MutableLiveData<MFEvent<GenerateOTPResponse>>()
    val resendOtp: MutableLiveData<MFEvent<GenerateOTPResponse>>
        get() = _resendOtp

    private val _contactInfo = MutableLiveData<Boolean>()

    val snackBarErrorMessage = MutableLiveData<String>()

    /**
     * Returns the same instance as snackBarErrorMessage, so observers of either name receive
     * identical messages.
     */
    val snackBarError: MutableLiveData<String>
        get() = snackBarErrorMessage


    // check if selected holding profile is resident (not NRI)
    fun isRIResident(): Boolean {
        // False is returned both when no profile is selected and when it is NRI; only a non-null,
        // non-NRI profile gives true.
        val selectedHoldingProfile = repository.getSelectedHoldingProfile(false)
        if (selectedHoldingProfile == null || selectedHoldingProfile.nri) {
            return false
        }
        return true
    }


    fun getHoldingProfileId(): String? {
        val selectedHoldingProfile = repository.getSelectedHoldingProfile(true)
        // Null when the repository returns no selected profile.
        return selectedHoldingProfile?.holdingProfileId
    }

    fun getUserOtp(request: MFCapitalGainGenerateOTPRequest) {
        try {
           viewModelScope.launch {
               // A token is fetched on every call, so each request uses whatever the repository
               // currently holds.
               val accessToken = mfCapitalGainRepository.getAccessToken()
               val generateOtpResult =
                   mfCapitalGainRepository.generateMFCOtp(accessToken, request)
               when (generateOtpResult) {
                   is MFResult.Success -> {
                       // Wrapped in MFEvent so an observer can treat the response as a single
                       // event.
                       _mfOtp.postValue(MFEvent(generateOtpResult.data))
                   }

                   is MFResult.Failure -> {
                       // A ClientError with at least one entry shows the first entry's desc in the
                       // snackbar and also posts it as an mfOtpError event; if that desc is null
                       // nothing is posted at all.
                       if (generateOtpResult.error is MFNetworkError.ClientError && (generateOtpResult.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                           val errorMessage =
                               (generateOtpResult.error as MFNetworkError.ClientError).errorList.first().desc
                           errorMessage?.let {
                               snackBarErrorMessage.postValue(it)
                               _mfOtpError.postValue(MFEvent(it))
                           }
                       } else {
                           // Reached by non-client errors and by a ClientError with an empty list;
                           // only the snackbar gets the generic message, and mfOtpError stays
                           // untouched.
                           snackBarErrorMessage.postValue(generateOtpResult.error.errorMessage())
                       }
                   }
               }
           }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    /**
     * Sends the same generate request as getUserOtp, but success goes to resendOtp and errors
     * never post an error event.
     */
    fun triggerResendOtp(request: MFCapitalGainGenerateOTPRequest) {
        try {
            viewModelScope.launch {
                val accessToken = mfCapitalGainRepository.getAccessToken()
                val res = mfCapitalGainRepository.generateMFCOtp(accessToken, request)
                when (res) {
                    is MFResult.Failure ->
                        when (res.error) {
                            is MFNetworkError.ClientError -> {
                                // Unlike getUserOtp, a ClientError with an empty list posts
                                // nothing here, not even the generic message.
                                if ((res.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                                    val errorMessage =
                                        (res.error as MFNetworkError.ClientError).errorList.first().desc
                                    errorMessage?.let {
                                        snackBarErrorMessage.postValue(it)
                                    }
                                }
                            }

                            else -> {
                                snackBarErrorMessage.postValue(res.error.errorMessage())
                            }
                        }

                    is MFResult.Success -> _resendOtp.postValue(MFEvent(res.data))
                }
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    fun verifyOtp(request: MFCapitalGainVerifyOTPRequest) {
        try {
            viewModelScope.launch {
                val accessToken = mfCapitalGainRepository.getAccessToken()
                val verifyOtpResult = mfCapitalGainRepository.verifyMFCOtp(accessToken, request)
                when (verifyOtpResult) {
                    is MFResult.Success ->
                        if (verifyOtpResult.data.result) {

                            // Set directly because viewModelScope resumes on the main thread. The
                            // dismiss event is therefore set before the success sheet receives the
                            // response.
                            _dismissBottomSheet.value = MFEvent(true)
                            _showOTPSuccessBottomSheet.value = verifyOtpResult.data
                        }

                    is MFResult.Failure ->
                        when (verifyOtpResult.error) {
                           is MFNetworkError.ClientError -> {
                               val error =
                                   (verifyOtpResult.error as MFNetworkError.ClientError).errorList.firstOrNull()
                               // A ClientError with no entry or a null code posts nothing at all.
                               if (error != null && error.code != null) {
                                   // For code "1121" only the entry's desc reaches the snackbar
                                   // and verifyOTPError is not posted. Any other non-null code
                                   // sends the error's generic message to both.
                                   if (error.code == "1121") {
                                       snackBarErrorMessage.postValue(error.desc)
                                   } else {
                                       snackBarErrorMessage.postValue(verifyOtpResult.error.errorMessage())
                                       _verifyOTPError.postValue(MFEvent(verifyOtpResult.error.errorMessage()))
                                   }
                               }
                           }

                            else -> {
                                // Non-client failures only show the generic message in the
                                // snackbar.
                                snackBarErrorMessage.postValue(verifyOtpResult.error.errorMessage())
                            }
                        }
                }
            }
        } catch (exception: Exception) {
            // Logged as a handled exception instead of being rethrown, so the caller receives no
            // result.
            CrashlyticsUtils.logHandledException(exception)
        }
    }
}
