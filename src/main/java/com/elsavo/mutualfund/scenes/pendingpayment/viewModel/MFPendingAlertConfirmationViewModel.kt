/*
 * Drives a confirmation screen for pending alert SIP schemes. It looks up the minimum and maximum
 * alert amounts for each scheme, requests a user OTP, and submits the chosen schemes to the cart
 * through the repository. Amount lookup starts in setMinMaxAmounts, which uses the selected
 * holding profile's invested schemes and otherwise falls back to fetchSchemeDetailAPI. Results
 * build up in listAlertAmounts and are read back through getMinMaxAmountBySchemeCode once the
 * loaded event fires. Network calls run in viewModelScope and report through MFEvent-wrapped
 * LiveData, and one loading-status stream is shared by amount loading, OTP errors and cart
 * submission.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingAlertConfirmationAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.services.model.OTPPair
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.AlertSipForm
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MFPendingAlertConfirmationViewModel : ViewModel() {
    /**
     * Taken from MFInjection once per view model, and every repository call below goes through
     * this one instance.
     */
    val repository : MFRepository = MFInjection.getMFRepository()

    private fun getMFCartRequest(
        mfPendingAlertSipSchemes: List<MFPendingAlertSipScheme>,
        otpReferenceId: String?,
    ): MFCartRequest {
        // The first scheme supplies the holding profile for the whole cart. On an empty list
        // first() throws, and addToCart's catch then reports that as a loading error. A profile
        // that is not found leaves the name and PAN fields as empty strings.
        val holdingProfile = repository.getHoldingProfileById(mfPendingAlertSipSchemes.first().holdingProfileId)

        val mfAppInfo = MFAppInfo()
        val request = MFCartRequest(holdingProfileId = mfPendingAlertSipSchemes.first().holdingProfileId, holdingProfileName = holdingProfile?.holdingProfileName?:"" , holdingProfilePan = holdingProfile?.holdingProfilePan?:"", appInfo = mfAppInfo)

        val tempActiveAlertSipForms = mutableListOf<AlertSipForm>()
        for (scheme in mfPendingAlertSipSchemes) {
            // Schemes without a reference id are skipped, so two schemes where one has a null
            // reference id yield a single form.
            if (scheme.referenceId != null) {
                val form = AlertSipForm(amount = scheme.amount, sipId = scheme.referenceId.orEmpty())
                // The same OTP reference id is stamped on every form; when it is null, the forms
                // keep the AlertSipForm default.
                if (otpReferenceId != null) {
                    form.otpReferenceId = otpReferenceId
                }
                tempActiveAlertSipForms.add(form)
            }
        }

        request.updateAlertSipForm(tempActiveAlertSipForms)
        return request
    }

    private fun getSchemeDetailRequest(schemeCodes: List<String>): MFSchemeDetailRequest {
        // All codes are requested on one page sized to the list, so three codes give size 3 and
        // page 1, and no paging is needed.
        return MFSchemeDetailRequest(
            schemeCodes = schemeCodes, size = schemeCodes.count(), page = 1
        )
    }
    /**
     * One status stream is shared by the cart, amount-loading and OTP-failure paths, so an update
     * does not say which operation it belongs to.
     */
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    private val _addToCart = MutableLiveData<MFEvent<MFCartResponseData>>()
    private val _mfInvestedScheme = MutableLiveData<MFInvestedScheme>()
    private val _mfalertAmountLoaded = MutableLiveData<MFEvent<Boolean>>()
    /**
     * Entries are added on each lookup and never cleared here. getMinMaxAmountBySchemeCode returns
     * the earliest entry for a code, so a later duplicate never replaces it.
     */
    val listAlertAmounts = mutableListOf<MFPendingAlertConfirmationAdapter.AlertAmount>()
    private val _contactInfo = MutableLiveData<MFEvent<Boolean>>()
    private val _mfOtp = MediatorLiveData<MFEvent<OTPPair>>()

    /**
     * Read from the repository on every access rather than cached.
     */
    private val selectedHoldingProfileId: MFHoldingProfile?
        get() {
            return repository.getSelectedHoldingProfile(false)
        }

    fun addToCart(mfPendingAlertSipScheme: List<MFPendingAlertSipScheme>, otpReferenceId: String?){
        try {
            // The request is built before the launch, so failures while building it land in this
            // catch. The launched coroutine runs after the try has returned and is not covered by
            // it.
            val cartRequest = getMFCartRequest(mfPendingAlertSipScheme, otpReferenceId)
            viewModelScope.launch {
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
                val response = repository.addToCart(cartRequest)
                when (response) {
                    is MFResult.Success -> {
                        // The cart event is emitted before Done; on failure only the error status
                        // is emitted and the cart stream is left untouched.
                        _addToCart.value = MFEvent(response.data)
                        _isLoading.value =
                            MFEvent(FINetworkLoadingStatus.Done)
                    }

                    is MFResult.Failure -> {
                        _isLoading.value = MFEvent(
                            FINetworkLoadingStatus.Error(
                                response.error.errorMessage()
                            )
                        )
                    }

                }
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(exception.message ?: "Exception"))
        }
    }

    fun fetchSchemeDetailAPI(schemeCode: List<String>) {
        try {
            // Loading is set synchronously before the coroutine starts, even when setMinMaxAmounts
            // has already posted Loading.
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)

            viewModelScope.launch {
                val request = getSchemeDetailRequest(schemeCode)
                val schemeDetailsDeferred = async { repository.fetchSchemeDetail(request) }

                val schemeDetailsResult = schemeDetailsDeferred.await()

                if (schemeDetailsResult is MFResult.Success) {
                    // Each returned scheme adds one entry holding its alert SIP minimum and its
                    // maximum investment. Codes missing from the response get no entry, so lookups
                    // for them return null.
                    val schemeDetails = schemeDetailsResult.data.content
                    for (scheme in schemeDetails) {
                        val amount = scheme.alertSipMinimumInvestment
                        val maxAmount = scheme.maximumInvestment
                        val alertAmounts = MFPendingAlertConfirmationAdapter.AlertAmount(amount, maxAmount, scheme.schemeCode)
                        listAlertAmounts.add(alertAmounts)
                    }

                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    // On success the loaded event follows Done, which tells the screen that the
                    // amounts can now be read.
                    _mfalertAmountLoaded.value = MFEvent(true)
                } else if (schemeDetailsResult is MFResult.Failure) {
                    // A failed load shows its error and still lists the scheme, with no amounts
                    // to look up, as the catch below does.
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(schemeDetailsResult.error.errorMessage()))
                    _mfalertAmountLoaded.value = MFEvent(true)
                }
            }
        } catch (e: Exception) {
            // Setup errors end as Done rather than Error, so the screen carries on as if loading
            // had finished.
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
            _mfalertAmountLoaded.value = MFEvent(true)
        }
    }

    fun getCartData(): LiveData<MFEvent<MFCartResponseData>> = _addToCart
    fun getContactinfo(): LiveData<MFEvent<Boolean>> = _contactInfo

    fun getInvestedSchemesByHoldingProfileID(schemeCode: String): MFInvestedScheme? {
        // Returns null when there is no selected profile, when the profile has no id, or when no
        // invested scheme has this code; otherwise it returns the first scheme that matches.
        selectedHoldingProfileId?.let { profile ->
            profile.holdingProfileId?.let { id ->
                val investedSchemes = repository.getInvestedSchemes(id)
                investedSchemes.let { schemes ->
                    return schemes.find { scheme ->
                        scheme.schemeCode == schemeCode
                    }
                }
            } ?: run {
                return null
            }
        }
        return null
    }

    fun getMfOtp(): LiveData<MFEvent<OTPPair>> = _mfOtp

    fun getMfalertAmountLoaded(): LiveData<MFEvent<Boolean>> = _mfalertAmountLoaded

    fun getMinMaxAmountBySchemeCode(schemeCode: String):MFPendingAlertConfirmationAdapter.AlertAmount?{
        // Returns null until setMinMaxAmounts or fetchSchemeDetailAPI has added an entry for the
        // code.
        return listAlertAmounts.find { amount -> amount.schemeCode == schemeCode }
    }

    fun getProfileName(holdingProfileId: String): String {
        return repository.getProfileNameById(holdingProfileId)
    }

    fun getToken(): String {
        // A null token becomes an empty string.
        return repository.getToken().orEmpty()
    }

    fun getUserOtp(
        request: MFOtpRequest,
        referenceId: String,
        fiOtpIDType: FIOtpIDType,
        workFlow: String
    ) {
        try {
            viewModelScope.launch {
                val callBack = repository.fetchUserOtp(request)
                if (callBack is MFResult.Success) {
                    // The reference id, OTP id type and workflow travel with the OTP data, so the
                    // observer receives them together with the result.
                    _mfOtp.value = MFEvent(
                        OTPPair(
                            callBack.data,
                            referenceId,
                            fiOtpIDType,
                            workFlow
                        )
                    )
                } else if (callBack is MFResult.Failure) {
                    // Only client errors are handled here; other failure types emit nothing and
                    // leave the loading state as it was.
                    if (callBack.error is MFNetworkError.ClientError) {
                        if ((callBack.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                            // Only the first error in the list is inspected. Codes 1019 and 1022
                            // both raise the contact-info event, any other code shows its
                            // description, and a null description emits nothing.
                            if ((callBack.error as MFNetworkError.ClientError).errorList.first().code == "1019") {
                                _contactInfo.value = MFEvent(true)
                            } else if ((callBack.error as MFNetworkError.ClientError).errorList.first().code == "1022") {
                                _contactInfo.value = MFEvent(true)
                            } else {
                                (callBack.error as MFNetworkError.ClientError).errorList.first().desc?.let {
                                    _isLoading.value = MFEvent(
                                        FINetworkLoadingStatus.Error(
                                            it
                                        )
                                    )
                                }
                            }
                        } else {
                            // A client error with an empty error list falls back to the generic
                            // error message.
                            _isLoading.value =
                                MFEvent(FINetworkLoadingStatus.Error(callBack.error.errorMessage()))
                        }
                    }
                }

            }
        } catch (e: Exception) {
            // Exceptions here are only logged, and no status is emitted.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun isLoading(): LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    fun setMinMaxAmounts(_mfPendingAlertScheme: MFPendingAlertSipScheme){
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)

        val schemeCodes = mutableListOf<String>()

        // check whether scheme data present in invested schemes or call scheme details api and fetch details
        val investedScheme = getInvestedSchemesByHoldingProfileID(_mfPendingAlertScheme.schemeCode)

        // An entry is added only when both the scheme and its maximumInvestment are non-null. Done
        // and the loaded event still fire when nothing was added.
        if (investedScheme != null) {
            investedScheme.scheme?.let { schemeDetail ->
                val amount = schemeDetail.alertSipMinimumInvestment
                val alertAmount = investedScheme.scheme?.maximumInvestment?.let {
                    MFPendingAlertConfirmationAdapter.AlertAmount(
                        amount, it, _mfPendingAlertScheme.schemeCode)
                }
                alertAmount?.let { listAlertAmounts.add(it) }
            }
        } else {
            // For example, a code not held in the profile gives schemeCodes of one item, and the
            // detail request then asks for size 1, page 1.
            schemeCodes.add(_mfPendingAlertScheme.schemeCode)
        }
        if(schemeCodes.isNotEmpty()){
            fetchSchemeDetailAPI(schemeCodes)
        } else {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
            _mfalertAmountLoaded.value = MFEvent(true)
        }
    }

    fun validateWorkFlow(workflow: String): Boolean {
        // The workflow check is left wholly to the repository.
        return repository.checkOtpWorkFlowValid(workflow)
    }
}
