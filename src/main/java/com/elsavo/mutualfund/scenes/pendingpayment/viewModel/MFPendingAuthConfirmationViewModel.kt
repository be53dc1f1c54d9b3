/*
 * Confirms the single pending mutual fund authorisation item held by the repository and fetches
 * the OTP used in that flow, publishing each outcome as a one-shot MFEvent on a LiveData stream.
 * confirmAuthItems reads the stored item, wraps it in a confirm request, sends it, and then reads
 * the item again to choose which stream to notify. getUserOtp either publishes the OTP or sends
 * client errors to the contact-info or loading-error streams. The other methods read holding
 * profile data or clear repository caches; clearing the stored item while a confirmation is in
 * flight means no confirmation event follows the Done status.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSwitchScheme
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPendingAuthorisationCurrentSIP
import com.elsavo.mutualfund.services.model.MFPendingAuthorisationPortfolioSIP
import com.elsavo.mutualfund.services.model.MFRedemptionScheme
import com.elsavo.mutualfund.services.model.OTPPair
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.MFConfirmationType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.HeaderRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class MFPendingAuthConfirmationViewModel:  ViewModel() {

    private val _isAuthConfirmed = MutableLiveData<MFEvent<Boolean>>()
    private val _isSTPAuthConfirmTransaction = MutableLiveData<MFEvent<Boolean>>()
    private val _isPartialSuccess = MutableLiveData<MFEvent<Boolean>>()
    private val _isType = MutableLiveData<MFEvent<MFConfirmationType>>()
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    /**
     * Declared as MediatorLiveData, but no sources are added in this class; getUserOtp sets its
     * value directly.
     */
    private val _mfOtp = MediatorLiveData<MFEvent<OTPPair>>()
    private val _contactInfo = MutableLiveData<MFEvent<Boolean>>()

    private val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Stored and returned as given; no other method in this class reads it.
     */
    private var isLast = false

    fun getIsLast(): Boolean {
        return isLast
    }

    fun setIsLast(isLast: Boolean) {
        this.isLast = isLast
    }

    /**
     * Emits Loading first, then always Done once the repository returns. A success response with
     * code 200 emits a confirmation and a type, a success with any other code emits partial
     * success, and a failure emits isAuthConfirmed false.
     */
    fun confirmAuthItems(referenceId: String?) {
        viewModelScope.launch {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            val request = HeaderRequest().apply {
                xApiVersion = "2.0.0"
                channelId = "10"
            }
            val item = getAuthConfirmationItem()
            val list : MutableList<Any> = mutableListOf()
            // The list holds at most one item, and when nothing is stored the request is still
            // sent with an empty list.
            item?.let { list.add(it) }

            val confirmRequest = MFUtils.createConfirmAuthListRequest(list,"confirm",referenceId)
            when (val result = repository.confirmAuthorizations(request,confirmRequest)) {
                is MFResult.Success -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    val code = result.data.code
                    // A null code is treated like any non-200 code, so it ends up on
                    // isPartialSuccess.
                    if(code !=null && code == 200){
                        // The item is read a second time after the network call, so if it was
                        // cleared meanwhile, no confirmation or type event is emitted.
                        val data = getAuthConfirmationItem()
                        data?.let {
                            // For example, an STP item with isTransactionDay true notifies only
                            // isSTPAuthConfirmTransaction, while one with false notifies
                            // isAuthConfirmed.
                            if(data is MFCurrentSTPScheme){
                                if(data.isTransactionDay){
                                    _isSTPAuthConfirmTransaction.value = MFEvent(true)
                                }else{
                                    _isAuthConfirmed.value = MFEvent(true)
                                }
                                // The type comes from the first entry of the request's types, and
                                // isType is not set if that list is empty.
                                confirmRequest.types.firstOrNull()?.let {
                                    _isType.value = MFEvent(it.type)
                                }
                            }else{
                                _isAuthConfirmed.value = MFEvent(true)
                                confirmRequest.types.firstOrNull()?.let {
                                    _isType.value = MFEvent(it.type)
                                }
                            }
                        }
                    }else{
                        _isPartialSuccess.value = MFEvent(true)
                    }

                }
                is MFResult.Failure -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    // A failure reports false only on isAuthConfirmed, even for STP items.
                    _isAuthConfirmed.value = MFEvent(false)
                }
            }
        }
    }

    fun getBankName(bankId: String): String? {
        // Returns the name of the first bank whose id matches, or null when there is no profile,
        // no bank list or no match.
        return repository.getSelectedHoldingProfile(false)?.banks?.filter { it.bankId == bankId }?.firstOrNull()?.bankName
    }

    /**
     * The OTP is bundled with referenceId, the id type and the workflow, so the observer gets back
     * the context the OTP was requested for.
     */
    fun getUserOtp(request: MFOtpRequest,referenceId: String, fiOtpIDType: FIOtpIDType, workFlow: String) {
        try {
            viewModelScope.launch {
                when (val result = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> {
                        result.data.let {
                            _mfOtp.value = MFEvent(
                                OTPPair(
                                    it,
                                    referenceId,
                                    fiOtpIDType,
                                    workFlow
                                )
                            )
                        }
                    }

                    is MFResult.Failure -> {
                        // Only client errors produce an event, and other failure kinds leave every
                        // stream unchanged.
                        if (result.error is MFNetworkError.ClientError) {
                            // Only the first entry of the error list is examined.
                            if (result.error.errorList.isNotEmpty()) {
                                // These error codes ask the user to complete contact details
                                when (result.error.errorList.first().code) {
                                    "1019" -> {
                                        _contactInfo.value = MFEvent(true)
                                    }
                                    "1022" -> {
                                        _contactInfo.value = MFEvent(true)
                                    }
                                    else -> {
                                        // When the first error has no description, nothing is
                                        // emitted.
                                        result.error.errorList.first().desc?.let { errorMessage ->
                                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(errorMessage))
                                        }
                                    }
                                }
                            } else {
                                // With an empty error list, the error's own message is shown
                                // instead.
                                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(result.error.errorMessage()))
                            }
                        }
                    }
                }
            }
        }catch (ex : Exception){
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    fun validateWorkFlow(workflow: String): Boolean {
        return repository.checkOtpWorkFlowValid(workflow)
    }

    /**
     * True only for redemption and SWP items; SIP, STP, switch items and null give false.
     */
    fun isSWPRedeemItemsExist(): Boolean {
        val item = repository.getConfirmAuthItem()
        return item is MFRedemptionScheme || item is MFCurrentSWPScheme
    }

    /**
     * Clears the repository's stored auth data, which may include the item that confirmAuthItems
     * and getAuthConfirmationItem read.
     */
    fun clearAuthData() {
        repository.clearAuth()
    }

    fun clearAuthList(){
        repository.clearConfirmListAuthList()
    }

    fun clearStp(){
        repository.clearCurrentSTPDataAgainstHP()
    }
    fun clearSystemPlansCache(){
        repository.clearSystemPlansCache()

    }

    fun clearSystematicWithDrawablePlans() {
        repository.clearSystemWithDrawablePlansCache()
    }

    fun getSelectedHoldingProfileName(): String? {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileName
    }

    fun getSelectedHoldingProfileId(): String? {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileId
    }

    fun getAuthConfirmationItem(): Any? {
        return repository.getConfirmAuthItem()
    }


    /**
     * Both SIP types yield null, while STP, switch, redemption and SWP items yield their folio.
     * Any other type, or null, yields null.
     */
    fun getFolio(item: Any?): String? {
        return if (item is MFPendingAuthorisationCurrentSIP) null
        else if (item is MFPendingAuthorisationPortfolioSIP) null
        else if (item is MFCurrentSTPScheme) item.folio
        else if (item is MFCurrentSwitchScheme) item.folio
        else if (item is MFRedemptionScheme) item.folio
        else if (item is MFCurrentSWPScheme) item.folio
        else null
    }

    /**
     * Each stream exposes its private mutable counterpart as read-only LiveData, and every value
     * is wrapped in MFEvent.
     */
    val isAuthConfirmed: LiveData<MFEvent<Boolean>>
        get() = _isAuthConfirmed

    val isSTPAuthConfirmTransaction: LiveData<MFEvent<Boolean>>
        get() =_isSTPAuthConfirmTransaction

    val isType: LiveData<MFEvent<MFConfirmationType>>
        get() = _isType

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() = _isLoading

    val isPartialSuccess: LiveData<MFEvent<Boolean>>
        get() = _isPartialSuccess

    /**
     * Emits only after a successful OTP fetch.
     */
    val mfOtp: LiveData<MFEvent<OTPPair>>
        get() = _mfOtp

    /**
     * True when the OTP request is rejected with client error code 1019 or 1022.
     */
    val contactinfo: LiveData<MFEvent<Boolean>>
        get() = _contactInfo

}
