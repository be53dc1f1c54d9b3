/*
 * Backs a screen that calculates installment dates, requests an OTP and submits a new withdrawal
 * plan, and also loads invested holdings and scheme details, with every network call delegated to
 * MFRepository inside viewModelScope. Each result is pushed into its own LiveData, while all calls
 * share one loading-status stream. Holding lookups depend on currentSwp being assigned first,
 * because the holding profile id is read from it.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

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
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSwpCreateRequest
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFInstallment
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class MFCurrentCreateSWPViewModel : ViewModel() {
    private val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Every network method writes to this one status, so an observer cannot tell which call a
     * Loading, Done or Error value belongs to.
     */
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    fun isLoading(): LiveData<FINetworkLoadingStatus> {
        return _isLoading
    }

    private val _mfInvestedScheme = MutableLiveData<MFInvestedScheme>()
    val mfInvestedScheme: LiveData<MFInvestedScheme> get() = _mfInvestedScheme

    private val _installment = MutableLiveData<MFInstallment>()
    val installment: LiveData<MFInstallment> get() = _installment

    /**
     * Filled only by getUserOtp with the OTP returned on success.
     */
    private val _mfOtp = MediatorLiveData<MFOtp>()
    val mfOtp: LiveData<MFOtp>
        get() = _mfOtp

    /**
     * Only ever set to true, and only when the OTP request fails with one of the contact-related
     * error codes.
     */
    private val _contactInfo = MutableLiveData<Boolean>()
    val contactinfo: LiveData<Boolean>
        get() = _contactInfo

    private val _createSWP = MutableLiveData<Boolean>()
    val createSWP: LiveData<Boolean>
        get() = _createSWP

    var otpReferenceId: String? = null
    var investedScheme: MFInvestedScheme? = null
    /**
     * Source of the holding profile id and name; while it is null, fetchInvestedSchemesFromRepo
     * does nothing and getInvestedSchemesByHoldingProfileID returns null.
     */
    var currentSwp: MFCurrentSWPScheme? = null
    var scheme: MFScheme? = null
    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if read before setProfileId
     * runs; nothing in this class reads it.
     */
    private lateinit var profileId: String
    private lateinit var swpId: String
    var changeAmount: Int = 0
    var changeSWPDate: Int? = null
    var changeDay: String = ""
    var frequency: String = ""
    var changeInstallment: Int = 0
    var startDate: String? = null
    var endDate: String? = null

    private val _schemeDetail = MutableLiveData<List<MFScheme>>()
    val schemeDetail: LiveData<List<MFScheme>>
        get() = _schemeDetail

    val selectedHoldingProfileId: String?
        get() {
            return currentSwp?.holdingProfileId
        }

    /**
     * Falls back to an empty string when there is no currentSwp or it has no name.
     */
    val selectedHoldingProfileName: String
        get() {
            return currentSwp?.holdingProfileName ?: ""
        }

    fun setProfileId(profileId: String) {
        this.profileId = profileId
    }

    fun setSwpId(swpId: String) {
        this.swpId = swpId
    }

    /**
     * Passes the codes, an empty list, 1 and the number of codes, so the last argument tracks the
     * list size: three codes give 3.
     */
    private fun getSchemeDetailRequest(schemeCodes: List<String>): MFSchemeDetailRequest {
        return MFSchemeDetailRequest(schemeCodes, emptyList(), 1, schemeCodes.size)
    }

    /**
     * Loading is set synchronously before the coroutine starts. A null request skips the
     * repository call, lands in the empty else branch and publishes no installment.
     */
    fun calculateInstallmentDate(request: InstallmentStpRequest?) {
        _isLoading.value = FINetworkLoadingStatus.Loading
        viewModelScope.launch {
            when (val result = request?.let { repository.calculateInstallmentDates(it) }) {
                is MFResult.Success -> {
                    _installment.value = result.data
                    _isLoading.value = FINetworkLoadingStatus.Done
                }

                is MFResult.Failure -> {
                    _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
                }

                else -> {}
            }
        }
    }

    /**
     * Delegates to the repository; this class keeps no plan cache of its own.
     */
    fun clearSystematicWithDrawPlans() {
        repository.clearSystemWithDrawablePlansCache()
    }

    /**
     * Here Loading is set inside the coroutine, so it is posted only once the coroutine runs on
     * the main dispatcher.
     */
    fun createSWPPlan(mfCurrentSWPSchemeEditRequest: MFCurrentSwpCreateRequest) {
        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading
            when (val result =
                repository.createSystematicWithdrawalPlanScheme(mfCurrentSWPSchemeEditRequest)) {
                is MFResult.Success -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _createSWP.value = true
                }

                is MFResult.Failure -> {
                    // createSWP receives false before the error status is posted, so its observers
                    // see the failure first.
                    _createSWP.value = false
                    _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
                }

                else -> {}
            }
        }
    }

    /**
     * The when has only an else branch, so the repository's answer is returned unchanged.
     */
    fun validateWorkFlow(workflow: String): Boolean {
        return when (val result = repository.checkOtpWorkFlowValid(workflow)) {
            else -> {
                result
            }
        }
    }

    /**
     * No Loading status is posted before this call, only Done or Error afterwards. The try only
     * surrounds launch itself; exceptions thrown inside the coroutine go to the scope, not to this
     * catch.
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            viewModelScope.launch {
                when (val result = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> {
                        _mfOtp.value = result.data
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> {
                        // Only client errors are mapped; any other failure type posts no status at
                        // all.
                        when (result.error) {
                            is MFNetworkError.ClientError -> {
                                val error: MFNetworkError.ClientError =
                                    result.error as MFNetworkError.ClientError

                                // An empty error list falls back to the generic error message.
                                if (error.errorList.isNotEmpty()) {
                                    when (error.errorList.first().code) {
                                        // These codes are reported through contactinfo, not as a loading error
                                        "1019", "1022" -> {
                                            _contactInfo.value = true
                                            _isLoading.value = FINetworkLoadingStatus.Done
                                        }

                                        // A present first error with a null code also uses the
                                        // generic message.
                                        null -> {
                                            _isLoading.value =
                                                FINetworkLoadingStatus.Error(result.error.errorMessage())
                                        }

                                        else -> {
                                            // The first error's description is preferred, and the
                                            // generic message is used when that description is
                                            // null.
                                            _isLoading.value = FINetworkLoadingStatus.Error(
                                                error.errorList.first().desc
                                                    ?: result.error.errorMessage()
                                            )
                                        }
                                    }
                                } else {
                                    _isLoading.value =
                                        FINetworkLoadingStatus.Error(result.error.errorMessage())
                                }
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * With no selected holding profile, the coroutine starts but makes no request. On success the
     * response data is not read; the scheme is looked up again through the repository's
     * getInvestedSchemes. If no scheme matches, mfInvestedScheme keeps its old value.
     */
    fun fetchInvestedSchemesFromRepo(schemeCode: String, folio: String) {
        viewModelScope.launch {
            selectedHoldingProfileId?.let {
                when (val result =
                    repository.fetchInvestedSchemes(MFInvestedSchemeRequest(it))) {
                    is MFResult.Success -> {
                        // This local scheme shadows the scheme property of the class.
                        val scheme = getInvestedSchemesByHoldingProfileID(schemeCode)
                        if (scheme != null) {
                            _mfInvestedScheme.value = scheme!!
                        }
                    }

                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Loading is posted before launch. On success only the content list of the response is
     * published.
     */
    fun fetchSchemeDetailAPI(schemeCode: List<String>) {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                val request = getSchemeDetailRequest(schemeCode)
                when (val result = repository.fetchSchemeDetail(request)) {
                    is MFResult.Success -> {
                        _schemeDetail.value = result.data.content
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Returns the first scheme whose code matches within the selected holding profile. It returns
     * null when no profile is selected or none matches: for example, codes A and B searched for C
     * give null.
     */
    fun getInvestedSchemesByHoldingProfileID(schemeCode: String): MFInvestedScheme? {
        selectedHoldingProfileId?.let {
            return repository.getInvestedSchemes(it).firstOrNull { x ->
                x.schemeCode == schemeCode
            }
        }
        return null
    }
}
