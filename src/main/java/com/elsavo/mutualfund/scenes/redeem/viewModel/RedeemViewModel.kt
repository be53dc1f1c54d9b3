/*
 * Drives a mutual-fund redeem flow by launching repository calls in viewModelScope and publishing
 * their outcomes through LiveData, most of them wrapped in MFEvent. Failures are turned into an
 * MFNetworkError message on snackBarError. getUserOTP instead sorts client error codes, and the
 * folio-bank calls pass the raw MFResult through. fetchRedeem and submitQuestionnaire also move
 * isLoading from Loading to Done or Error. Plain fields such as workFlow, folio and redeemMode
 * hold choices written and read by the screens, while redeemRequests keeps the last redeem that
 * succeeded.
 */
package com.elsavo.mutualfund.scenes.redeem.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemMode
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.InstaRedeemRequest
import com.elsavo.mutualfund.services.network.request.InvestedSchemesRequest
import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.network.request.QuestionareAnswer
import com.elsavo.mutualfund.services.network.request.QuestionarieRequest
import com.elsavo.mutualfund.services.network.request.RedeemRequest
import com.elsavo.mutualfund.services.network.response.InstaRedeemVerify
import com.elsavo.mutualfund.services.network.response.MFRedeemCutOff
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.network.response.Questionarie
import com.elsavo.mutualfund.services.network.response.Questions
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class RedeemViewModel : ViewModel() {

    /**
     * Every network call and lookup goes through this one repository, which is taken from
     * MFInjection when the ViewModel is built.
     */
    val repo: MFRepository = MFInjection.getMFRepository()

    /**
     * No sources are added to this MediatorLiveData, and only getUserOTP sets its value.
     */
    private val _mfOtp = MediatorLiveData<MFEvent<MFOtp>>()
    val mfOtp: LiveData<MFEvent<MFOtp>> = _mfOtp

    private val _contactInfo = MutableLiveData<MFEvent<Boolean>>()
    val contactinfo: LiveData<MFEvent<Boolean>> = _contactInfo

    private val _investedSchemes = MutableLiveData<List<MFInvestedScheme>>()
    val investedSchemes: LiveData<List<MFInvestedScheme>> = _investedSchemes

    private val _snackBarError = MutableLiveData<String>()
    val snackBarError: LiveData<String> = _snackBarError

    private val _dismissSheet = MutableLiveData<Boolean>()

    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    val isLoading: LiveData<FINetworkLoadingStatus> = _isLoading

    private val _instaVerify = MutableLiveData<MFEvent<InstaRedeemVerify>>()
    val instaVerify: LiveData<MFEvent<InstaRedeemVerify>> = _instaVerify

    private val _folioBanks = MutableLiveData<MFEvent<List<MFFolioBank>>>()
    val folioBanks: LiveData<MFEvent<List<MFFolioBank>>> = _folioBanks

    private val _cutoff = MutableLiveData<MFEvent<MFRedeemCutOff>>()
    val cutoff: LiveData<MFEvent<MFRedeemCutOff>> = _cutoff

    /**
     * This holds at most one entry, because fetchRedeem clears it before adding the request that
     * just succeeded. The getter hands out this same list object, so a caller keeping it sees
     * later changes.
     */
    private var _redeemRequests: MutableList<RedeemRequest> = mutableListOf()
    val redeemRequests: List<RedeemRequest> get() = _redeemRequests

    private val _redeem = MutableLiveData<MFEvent<MFSimpleGlobalResponse>>()
    val redeem: LiveData<MFEvent<MFSimpleGlobalResponse>> = _redeem

    private var questions: List<Questions> = listOf()
    private val _submitQuestionarie = MediatorLiveData<MFEvent<Questionarie>>()
    val submitQuestionarie: LiveData<MFEvent<Questionarie>> = _submitQuestionarie

    /**
     * These fields are not observable; screens write and read them directly, and they live as long
     * as the ViewModel does.
     */
    var workFlow: String? = null
    var verifyReferenceId: String? = null
    var questionnaireId: String? = null
    /**
     * The private setter leaves selectedQuestionnaire as the only writer.
     */
    var selectedQuestionAndAnswer: QuestionareAnswer? = null
        private set
    var nav: Double? = null
    var folio: String? = null
    var redeemable: Boolean = false
    var instaRedeem: Boolean = false
    private var redeemCutOff: MFRedeemCutOff? = null
    var serviceEnabled: Boolean = false
    var redeemMode: MFRedeemMode? = null
    private var redeemType: String? = null

    fun getRedeemCutOff(): MFRedeemCutOff? = redeemCutOff

    fun setRedeemCutOff(redeemCutOff: MFRedeemCutOff) {
        this.redeemCutOff = redeemCutOff
    }

    fun getRedeemType(): String? = redeemType

    fun setRedeemType(redeemType: String) {
        this.redeemType = redeemType
    }


    /**
     * Setting null here sends null to any active observer, so observers of these streams must
     * accept null. Because setValue is used, this must run on the main thread.
     */
    fun clearData(){
        _submitQuestionarie.value  = null
        _snackBarError.value = null
        _redeem.value = null
        _investedSchemes.value = null
    }

    fun clearRedeemType(){
        redeemType = null
    }

    /**
     * The try block covers only the launch call, which returns at once; anything thrown later
     * inside the coroutine body does not reach this catch.
     */
    fun fetchInstaRedeemVerify(request: InstaRedeemRequest) {
        try {
            viewModelScope.launch {
                val result = repo.fetchInstaRedeemVerify(request)

                // viewModelScope runs on the main dispatcher, so setValue is allowed here, while
                // the error path uses postValue and arrives a little later.
                if (result is MFResult.Success<InstaRedeemVerify>) {
                    _instaVerify.value = MFEvent(result.data)
                } else if (result is MFResult.Failure<*>) {
                    // The cast expects every failure to carry an MFNetworkError.
                    _snackBarError.postValue((result.error as MFNetworkError).errorMessage())
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun fetchInvestorSchemes(holdingProfileId: String) {
        viewModelScope.launch {
            val request = InvestedSchemesRequest(
                holdingProfileId = holdingProfileId
            )


            val result = repo.fetchInvestorSchemes(request)

            // On failure the earlier list stays in investedSchemes, and only the snackbar message
            // is posted.
            if (result is MFResult.Success) {
                _investedSchemes.postValue(result.data)
            } else if (result is MFResult.Failure<*>) {
                _snackBarError.postValue((result.error as MFNetworkError).errorMessage())
            }
        }
    }

    fun fetchRedeem(
        request: RedeemRequest
    ) {
        // Loading is set synchronously before the launch, so observers see it before any result
        // arrives.
        _isLoading.value = FINetworkLoadingStatus.Loading
        viewModelScope.launch {
            val result = repo.fetchRedeem(
                request = request
            )
            if (result is MFResult.Success<MFSimpleGlobalResponse>) {
                // Clear then add keeps redeemRequests holding just this request. A failed redeem
                // leaves the previous one in place.
                _redeemRequests.clear()
                _redeemRequests.add(request)
                _redeem.postValue(MFEvent(result.data))
                // postValue queues the redeem event, but setValue sends Done at once, so an
                // isLoading observer sees Done before the redeem event is delivered.
                _isLoading.value = FINetworkLoadingStatus.Done
            } else if (result is MFResult.Failure<*>) {
                _snackBarError.postValue((result.error as MFNetworkError).errorMessage())
                _isLoading.value =
                    FINetworkLoadingStatus.Error((result.error as MFNetworkError).errorMessage())
            }
        }
    }

    fun getFolioBank(amcCodeList: List<String>, holdingProfileId: String) {
        try {
            viewModelScope.launch {
                val request = MFFolioBankRequest(
                    holdingProfileId = holdingProfileId,
                    amcCodes = amcCodeList
                )
                // The whole MFResult is wrapped without being unwrapped, so the observer must
                // check for Success or Failure itself, and no snackbar error is posted here.
                val result = repo.fetchFolioBanks(request)
                _folioBanks.value = MFEvent(result)

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getFolioBankDetails(amcCodeList: List<String>, holdingProfileId: String) {
        try {
            viewModelScope.launch {
                val request = MFFolioBankRequest(
                    holdingProfileId = holdingProfileId,
                    amcCodes = amcCodeList
                )
                // This does the same work as getFolioBank, posting into the same folioBanks
                // stream, so observers cannot tell which call produced an event.
                val result = repo.fetchFolioBanks(request)

                _folioBanks.value = MFEvent(result)

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getInvestedSchemesByHoldingProfileID(
        schemeCode: String,
        holdingProfileId: String
    ): MFInvestedScheme? {
        // This runs synchronously on the caller's thread and returns the first scheme whose code
        // matches. It returns null when nothing matches or the list is empty.
        return repo.getInvestedSchemes(holdingProfileId)
            .firstOrNull { it.schemeCode == schemeCode }
    }


    fun getRedeemCutOffTime() {
        try {
            viewModelScope.launch {
                // The fetched cut-off is only published on cutoff; the redeemCutOff field changes
                // only through setRedeemCutOff.
                val result = repo.getRedeemCutOffTime()
                if (result is MFResult.Success<MFRedeemCutOff>) {
                    _cutoff.value = MFEvent(result.data)
                } else if (result is MFResult.Failure<*>) {
                    _snackBarError.postValue((result.error as MFNetworkError).errorMessage())
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getUserOTP(request: MFOtpRequest) {
        try {
            viewModelScope.launch {
                val result = repo.fetchUserOtp(request)
                if (result is MFResult.Success) {
                    _mfOtp.value = MFEvent(result.data)
                } else if (result is MFResult.Failure<*>) {
                    val error = result.error
                    // Client errors are looked at by code; any other network error is shown
                    // through snackBarError with its general message.
                    if (error is MFNetworkError.ClientError) {
                        if (error.errorList.isNotEmpty()) {
                            // Codes "1019" and "1022" both lead to the same result, a true event
                            // on contactinfo, with no snackbar message.
                            when (val errorCode = error.errorList.first().code) {
                                "1019" -> {
                                    _contactInfo.value = MFEvent(true)
                                }

                                "1022" -> {
                                    _contactInfo.value = MFEvent(true)
                                }

                                else -> {
                                    val desc = error.errorList.first().desc
                                    // When the first error has no desc, nothing is shown at all.
                                    desc?.let {
                                        _snackBarError.postValue(it)
                                    }
                                }
                            }
                        } else {
                            // A client error with an empty errorList falls back to the general
                            // message.
                            _snackBarError.postValue(error.errorMessage())
                        }

                    } else if (error is MFNetworkError) {
                        _snackBarError.postValue(error.errorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            _snackBarError.postValue("")
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun selectedQuestionnaire(answers: QuestionareAnswer) {
        selectedQuestionAndAnswer = answers
    }

    fun submitQuestionnaire(request: QuestionarieRequest) {
        // This uses the same loading pattern as fetchRedeem: Loading is set first, then Done or
        // Error with the failure message. The result event is posted, while the loading state is
        // set directly.
        _isLoading.value = FINetworkLoadingStatus.Loading
        viewModelScope.launch {
            val result = repo.submitQuestionnaire(request = request)
            if (result is MFResult.Success<Questionarie>) {
                _submitQuestionarie.postValue(MFEvent(result.data))
                _isLoading.value = FINetworkLoadingStatus.Done
            } else if (result is MFResult.Failure<*>) {
                _snackBarError.postValue((result.error as MFNetworkError).errorMessage())
                _isLoading.value =
                    FINetworkLoadingStatus.Error((result.error as MFNetworkError).errorMessage())
            }
        }
    }

    fun validateWorkFlow(workflow: String): Boolean {
        // The check is delegated to the repository and runs synchronously, with no LiveData
        // involved.
        return repo.checkOtpWorkFlowValid(workflow = workflow)
    }
}
