/*
 * Runs the three OTP calls for a dialog: request an OTP, verify one and resend one. Each call runs
 * in a coroutine on viewModelScope against the repository and reports back only by posting to
 * LiveData. Successes go to each call's own stream, and failures go to snackBarError or, for two
 * client error codes, to contactinfo. referenceId, trigger and message are public fields that this
 * class never reads or writes itself. Because values are sent with postValue, a second quick post
 * may replace one the observer has not yet received.
 */
package com.elsavo.mutualfund.scenes.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.MFOtpVerifyRequest
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFOtpVerify
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

internal class MFOtpViewModel : ViewModel() {

    /**
     * Fetched once when the view model is built, and shared by all three calls.
     */
    private val repository = MFInjection.getMFRepository()
    private val TAG = MFOtpViewModel::class.java.simpleName

    private val _snackBarError = MutableLiveData<String>()
    val snackBarError: LiveData<String> = _snackBarError

    /**
     * Set to true when the first client error code is "1019" or "1022". This class never sets it
     * back to false.
     */
    private val _contactInfo = MutableLiveData<Boolean>()
    val contactinfo: LiveData<Boolean> = _contactInfo

    var referenceId: String? = null
    var trigger: Boolean? = null
    private val _mfOtp = MediatorLiveData<MFOtp>()
    val mfOtp: LiveData<MFOtp> = _mfOtp

    var message:String?=null
    private val _otpVerify = MediatorLiveData<MFOtpVerify>()
    val getOtpVerify: LiveData<MFOtpVerify> = _otpVerify

    private val _resendOtp = MediatorLiveData<MFOtp>()
    val resendOtp: LiveData<MFOtp> = _resendOtp

    /**
     * Posts the fetched OTP to mfOtp on success. On failure it routes client errors as described
     * below. Failures that are not ClientError post nothing at all.
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            // The catch covers only the launch call itself. Anything thrown inside the coroutine
            // body is handled by viewModelScope, not by this block.
            viewModelScope.launch {
                val getOtpListResult = repository.fetchUserOtp(request)
                when (getOtpListResult) {
                    is MFResult.Success -> {
                        _mfOtp.postValue(getOtpListResult.data)
                    }

                    is MFResult.Failure -> {
                        // Checking whether it is client error or internal server error
                        when (val err = getOtpListResult.error) {
                            // Handling client error
                            is MFNetworkError.ClientError -> {
                                // Only the first entry decides the outcome. For example, a list
                                // starting with code "1022" posts true to contactinfo and shows no
                                // snackbar. Any other code posts its desc, and posts nothing if
                                // desc is null.
                                if (err.errorList.isNotEmpty()) {
                                    // Checking if the errorCode is specified for specific validations
                                    when (err.errorList.first().code) {
                                        "1019" -> _contactInfo.postValue(true)
                                        "1022" -> _contactInfo.postValue(true)
                                        else -> err.errorList.first().desc?.let {
                                            _snackBarError.postValue(
                                                it
                                            )
                                        }
                                    }
                                } else {
                                    // With an empty error list, the message falls back to
                                    // errorMessage() on the error itself.
                                    _snackBarError.postValue(err.errorMessage())
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }


    fun getVerifyOtp(request: MFOtpVerifyRequest) {
        try {
            viewModelScope.launch {
                val getOtpListResult = repository.fetchUserVerifyOtp(request)
                when (getOtpListResult) {
                    is MFResult.Success -> {
                        // A Success response can still carry result = false. In that case its
                        // remarks go to snackBarError and getOtpVerify is not updated.
                        if (getOtpListResult.data.result)
                            _otpVerify.postValue(getOtpListResult.data)
                        else
                            _snackBarError.postValue(getOtpListResult.data.remarks)

                    }

                    is MFResult.Failure -> {
                        // Unlike the other two calls, every failure kind, client or not, ends up
                        // as a snackbar message here.
                        when (val err = getOtpListResult.error) {
                            else -> _snackBarError.postValue(err.errorMessage())
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }


    /**
     * Uses the same error routing as getUserOtp. Successes go to resendOtp rather than mfOtp, so
     * observers can tell a resend apart from the first request.
     */
    fun getResendOtp(otpReferenceId: String) {
        try {
            viewModelScope.launch {
                val getOtpListResult = repository.fetchResendOtp(otpReferenceId)
                when (getOtpListResult) {
                    is MFResult.Success -> {
                        _resendOtp.postValue(getOtpListResult.data)
                    }

                    is MFResult.Failure -> {
                        // Checking whether it is client error or internal server error
                        when (val err = getOtpListResult.error) {
                            // Handling client error
                            is MFNetworkError.ClientError -> {
                                if (err.errorList.isNotEmpty()) {
                                    // Checking if the errorCode is specified for specific validations
                                    when (err.errorList.first().code) {
                                        "1019" -> _contactInfo.postValue(true)
                                        "1022" -> _contactInfo.postValue(true)
                                        else -> err.errorList.first().desc?.let {
                                            _snackBarError.postValue(
                                                it
                                            )
                                        }
                                    }
                                } else {
                                    _snackBarError.postValue(err.errorMessage())
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }


}
