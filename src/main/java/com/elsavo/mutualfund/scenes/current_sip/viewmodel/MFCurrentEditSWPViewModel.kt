/*
 * Backs a screen that edits an existing systematic withdrawal plan, holding the selected plan and
 * the user's edit inputs in mutable fields. Repository calls for installment dates, the edit
 * itself and OTP run in viewModelScope. Each call reports progress through the shared isLoading
 * LiveData, and its result goes to installment, editSWP, mfOtp or contactinfo. The holding profile
 * getters read through currentSwp, so they return null until it is assigned, and swpId must be set
 * before it is read.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.response.MFInstallment
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class MFCurrentEditSWPViewModel: ViewModel() {
    /**
     * Obtained once from MFInjection when the ViewModel is built and shared by every call below.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()
    var currentSwp: MFCurrentSWPScheme? = null
    private val _editSWP = MutableLiveData<Boolean>()
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    val editSWP: LiveData<Boolean> = _editSWP
    private val _mfInvestedScheme = MutableLiveData<MFInvestedScheme>()
    private val _installment = MutableLiveData<MFInstallment>()
    val installment: LiveData<MFInstallment> = _installment
    /**
     * Edit inputs written by the screen; keeping them in the ViewModel lets them survive
     * configuration changes.
     */
    var changeAmount: Int = 0
    var changeSWPDate:Int? = null
    var changeInstallment:Int = 0
    var startDate:String? = null
    var endDate:String? = null
    /**
     * Declared as MediatorLiveData but fed only by direct assignment in getUserOtp.
     */
    private val _mfOtp = MediatorLiveData<MFOtp>()
    private val  _contactInfo = MutableLiveData<Boolean>()

    val contactinfo: LiveData<Boolean>
        get() = _contactInfo

    val mfOtp: LiveData<MFOtp>
        get()= _mfOtp
    val isLoading: LiveData<FINetworkLoadingStatus> = _isLoading

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var swpId:String
    var changeDay = ""
    var frequency = ""


    val selectedHoldingProfileId: String?
        get() = currentSwp?.holdingProfileId

    val selectedHoldingProfileName: String?
        get() = currentSwp?.holdingProfileName

    /**
     * Loading is set before launching so observers see it at once. A null request skips the
     * repository and ends in Done without touching installment.
     */
    fun calculateInstallmentDate(request:InstallmentStpRequest?){
        _isLoading.value = FINetworkLoadingStatus.Loading
        viewModelScope.launch {
            val response = request?.let { repository.calculateInstallmentDates(it) }
            if(response is MFResult.Success){
                _installment.value = response.data
                _isLoading.value = FINetworkLoadingStatus.Done
            }else if(response is MFResult.Failure){
                _isLoading.value = FINetworkLoadingStatus.Error(response.error.errorMessage())
            }else{
                _isLoading.value = FINetworkLoadingStatus.Done
            }
        }
    }

    fun clearSystematicWithDrawablePlans(){
        repository.clearSystemWithDrawablePlansCache()
    }

    /**
     * On success, Done is posted before editSWP becomes true; on failure, editSWP becomes false
     * before Error is posted. Any other result changes neither LiveData and leaves isLoading at
     * Loading.
     */
    fun editSWPPlan(mfCurrentSWPSchemeEditRequest: MFCurrentSWPSchemeEditRequest) {

        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading
            val response = repository.editSystematicWithdrawalPlanScheme(mfCurrentSWPSchemeEditRequest)
            if(response is MFResult.Success){
                _isLoading.value = FINetworkLoadingStatus.Done
                _editSWP.value = true
            }else if(response is MFResult.Failure){
                _editSWP.value = false
                _isLoading.value = FINetworkLoadingStatus.Error(response.error.errorMessage())
            }
        }

    }

    /**
     * Posts the OTP and marks Done on success. On failure, the first entry of a client error's
     * list decides whether the user is sent to contact info or shown an error.
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            viewModelScope.launch {
                val response = repository.fetchUserOtp(request)
                if(response is MFResult.Success){
                    _mfOtp.value = response.data
                    _isLoading.value = FINetworkLoadingStatus.Done
                }else if(response is MFResult.Failure){
                    // Only a ClientError with a non-empty errorList is inspected further. Other
                    // failures, and an empty list, fall back to errorMessage().
                    if((response as? MFResult.Failure)?.error is MFNetworkError.ClientError){
                        if((response.error as MFNetworkError.ClientError).errorList.isNotEmpty()){
                            (response.error as MFNetworkError.ClientError).errorList.first().code?.let {errorInt ->
                                when(errorInt){
                                    "1019" ->{
                                        // Codes 1019 and 1022 are handled the same way: loading
                                        // ends and contactinfo becomes true instead of an error
                                        // being shown.
                                        _isLoading.value = FINetworkLoadingStatus.Done
                                        _contactInfo.value = true
                                    }
                                    "1022" ->{
                                        _isLoading.value = FINetworkLoadingStatus.Done
                                        _contactInfo.value = true
                                    }else -> {
                                    (response.error as MFNetworkError.ClientError).let {
                                        // For any other code, the first entry's desc is shown when
                                        // present, otherwise the general error message.
                                        it.errorList.first().desc?.let { desc ->
                                            _isLoading.value =
                                                FINetworkLoadingStatus.Error(desc)
                                        } ?: run {
                                            _isLoading.value =
                                                FINetworkLoadingStatus.Error(
                                                    response.error.errorMessage())
                                        }
                                    }
                                }
                                }
                            } ?: run {
                                // A first entry with a null code also falls back to the general
                                // error message.
                                response.error.let {
                                    _isLoading.value =
                                        FINetworkLoadingStatus.Error(it.errorMessage())
                                }
                            }
                        }else{
                            response.error.let {
                                _isLoading.value =
                                    FINetworkLoadingStatus.Error(it.errorMessage())
                            }
                        }
                }else{
                    _isLoading.value =
                        FINetworkLoadingStatus.Error(response.error.errorMessage())
                }
            }
            }

        } catch (e: java.lang.Exception) {
            // An exception thrown within this try block is logged to Crashlytics as handled rather
            // than rethrown.
            CrashlyticsUtils.logHandledException(e)
        }
    }


    /**
     * The result comes entirely from the repository's check of the workflow string.
     */
    fun validateWorkFlow(workflow:String):Boolean{ return repository.checkOtpWorkFlowValid(workflow)}


}
