/*
 * ViewModel for an edit screen for one Power STP scheme. It keeps the selected scheme detail,
 * sends edit and stop requests, fetches lookup configuration and OTPs through the repository, and
 * reports results through LiveData. A scheme detail must be set with fetchData or setStpDetail
 * before editPowerSTP or stopSTP can send anything, because both read stpDetail inside their
 * coroutines. Lookup, OTP and edit failures share one loading stream, while edit and stop progress
 * each have their own stream. Each result value is posted wrapped in a new MFEvent.
 */
package com.elsavo.mutualfund.scenes.power_stp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPowerSTPConfig
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeEditRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeStopRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class MFPowerSTPEditViewModel : ViewModel() {

    /**
     * Taken from MFInjection when the ViewModel is built; every network call and the OTP workflow
     * check go through this instance.
     */
    private val repository = MFInjection.getMFRepository()

    /**
     * General status stream, written by the lookup fetch, by OTP errors and by edit failures.
     */
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    private val _isLoadingEdit = MutableLiveData<FINetworkLoadingStatus>()
    private val _isLoadingStop = MutableLiveData<FINetworkLoadingStatus>()
    private val _lookUpPowerSTPValues = MutableLiveData<MFEvent<MFPowerSTPConfig>>()
    private val _mfOtp = MediatorLiveData<MFEvent<MFOtp>>()
    /**
     * Set to true only when an OTP request fails with client error code "1019" or "1022".
     */
    private val _contactInfo = MutableLiveData<MFEvent<Boolean>>()
    /**
     * Filled only by storeLookUpValue; lookUpPowerSTPValues posts its result to LiveData but does
     * not set this field.
     */
    var lookUpValues: MFPowerSTPConfig? = null
        private set
    /**
     * Source of stpId, holdingProfileId, toSchemeCode and the current amounts used by edit and
     * stop requests.
     */
    private var stpDetail: MFPowerSTPSchemeDetail? = null

    /**
     * Passes the call to the repository; nothing in this ViewModel changes.
     */
    fun clearExistingSTPSchemes() {
        repository.clearPowerSTPExistingAllocation()
    }

    /**
     * A value of 0.0 means that field is unchanged. For example, target 50000.0 with monthly 0.0
     * sends total 50000.0, the scheme's current monthlyAmount, and only ChangeTotalAmount.
     */
    fun editPowerSTP(changedTargetValue: Double, changedMonthlyValue: Double, otpReferenceId: String?) {
        try {
            // Set before launching, so observers see Loading before the request starts.
            _isLoadingEdit.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                // If no scheme detail has been set, the coroutine sends no request.
                stpDetail?.let {

                    var newTotalAmount = changedTargetValue
                    var newMonthlyAmount = changedMonthlyValue
                    var actionType = listOf<MFPowerSTPActionType>()

                    // Exactly one of these three branches matches unless both inputs are 0.0. In
                    // that case the request carries 0.0 for both amounts and an empty action list.
                    if (changedTargetValue != 0.0 && changedMonthlyValue != 0.0 ){
                        newTotalAmount = changedTargetValue
                        newMonthlyAmount = changedMonthlyValue
                        actionType = listOf(MFPowerSTPActionType.ChangeMonthlyAmount, MFPowerSTPActionType.ChangeTotalAmount)
                    }

                    if (changedTargetValue != 0.0 && changedMonthlyValue == 0.0 ){
                        newTotalAmount = changedTargetValue
                        newMonthlyAmount = it.monthlyAmount
                        actionType = listOf(MFPowerSTPActionType.ChangeTotalAmount)
                    }

                    if (changedTargetValue == 0.0 && changedMonthlyValue != 0.0 ){
                        newTotalAmount = it.totalAmount
                        newMonthlyAmount = changedMonthlyValue
                        actionType = listOf(MFPowerSTPActionType.ChangeMonthlyAmount)
                    }

                    // The monthly amount is narrowed with toInt, which drops the fraction: 2500.75
                    // becomes 2500. The total amount stays a Double.
                    val request = MFPowerSTPSchemeEditRequest(
                        it.stpId,
                        it.holdingProfileId,
                        it.toSchemeCode,
                        newTotalAmount,
                        newMonthlyAmount.toInt(),
                        actionType,
                        otpReferenceId
                    )
                    // The suspend call runs in viewModelScope, whose main dispatcher allows
                    // LiveData values to be assigned directly.
                    when (val response = repository.editPowerSTPScheme(request)) {
                        is MFResult.Success -> {
                            _isLoadingEdit.value = FINetworkLoadingStatus.Done
                        }

                        is MFResult.Failure -> {
                            _isLoading.value =
                                FINetworkLoadingStatus.Error(response.error.errorMessage())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // This only catches exceptions thrown while the coroutine is being launched, not
            // exceptions thrown inside it.
            e.printStackTrace()
        }
    }

    /**
     * Indexes the shared MFDatastore.existingPowerSTPs list. When the list is empty it returns
     * null and leaves stpDetail unchanged. When the list is not empty, a position out of range
     * throws.
     */
    fun fetchData(position: Int): MFPowerSTPSchemeDetail? {
        if (MFDatastore.existingPowerSTPs.isNotEmpty()) {
            stpDetail = MFDatastore.existingPowerSTPs[position]
            return stpDetail
        }
        return null
    }

    fun getContactinfo(): LiveData<MFEvent<Boolean>> {
        return _contactInfo
    }

    fun getLookUpPowerSTPValues(): LiveData<MFEvent<MFPowerSTPConfig>> {
        return _lookUpPowerSTPValues
    }

    fun getMfOtp(): LiveData<MFEvent<MFOtp>> {
        return _mfOtp
    }

    /**
     * No Loading status is posted for the OTP request. Failures that are not client errors are
     * ignored.
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            viewModelScope.launch {
                when (val otpResponse = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> {
                        _mfOtp.value = MFEvent(otpResponse.data)
                    }
                    is MFResult.Failure -> {
                        when (otpResponse.error) {
                            is MFNetworkError.ClientError -> {
                                val errorBody = otpResponse.error

                                if (errorBody.errorList.isNotEmpty()) {
                                    // Only the first error in the list decides the outcome.
                                    when (errorBody.errorList.first().code) {
                                        "1019" -> {
                                            _contactInfo.value = MFEvent(true)
                                        }

                                        "1022" -> {
                                            _contactInfo.value = MFEvent(true)
                                        }

                                        else -> {
                                            // If the first error has no description, nothing is
                                            // posted.
                                            errorBody.errorList.first().desc?.let {
                                                _isLoading.value = FINetworkLoadingStatus.Error(it)
                                            }
                                        }
                                    }
                                } else {
                                    // A client error with an empty error list falls back to the
                                    // error's general message.
                                    _isLoading.value =
                                        FINetworkLoadingStatus.Error(otpResponse.error.errorMessage())
                                }
                            }
                            else -> {}
                        }

                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun isLoading(): LiveData<FINetworkLoadingStatus> {
        return _isLoading
    }

    fun isLoadingEdit(): LiveData<FINetworkLoadingStatus> {
        return _isLoadingEdit
    }

    fun isLoadingStop(): LiveData<FINetworkLoadingStatus> {
        return _isLoadingStop
    }

    /**
     * On success, the config is posted before Done, so config observers run before status
     * observers.
     */
    fun lookUpPowerSTPValues() {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                when (val response = repository.getLookUpValues()) {
                    is MFResult.Success -> {
                        _lookUpPowerSTPValues.value = MFEvent(response.data)
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> {
                        _isLoading.value =
                            FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            // Uses the fallback text "Exception" when the exception has no localized message.
            _isLoading.value =
                FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception")
        }
    }

    fun setStpDetail(powerSTPDetail: MFPowerSTPSchemeDetail?) {
        stpDetail = powerSTPDetail
    }

    /**
     * Only stpId from the stored detail goes into the stop request.
     */
    fun stopSTP() {
        try {
            _isLoadingStop.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                // With no stored detail, the coroutine sends nothing.
                stpDetail?.let {
                    when (val response =
                        repository.stopPowerSTPScheme(MFPowerSTPSchemeStopRequest(stpId = it.stpId))) {
                        is MFResult.Success -> {
                            _isLoadingStop.value = FINetworkLoadingStatus.Done
                        }

                        is MFResult.Failure -> {
                            _isLoadingStop.value =
                                FINetworkLoadingStatus.Error(response.error.errorMessage())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Caches the config so the screen can read it later through lookUpValues.
     */
    fun storeLookUpValue(_lookUpValues: MFPowerSTPConfig) {
        lookUpValues = _lookUpValues
    }

    /**
     * Runs synchronously and returns whatever the repository decides for this workflow name.
     */
    fun validateWorkFlow(workflow: String) : Boolean {
         return repository.checkOtpWorkFlowValid(workflow)
    }
}
