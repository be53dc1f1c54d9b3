/*
 * Edits an STP that is already running: it builds an edit request from the selected STP and hands
 * it to a validator, which then owns the working copy that the screen changes. setHoldingProfileId
 * and setSelectedCurrentSTPScheme must be called before fetchFromToSchemeDetailAndInvestedScheme,
 * because the request and the invested-scheme lookup read that state. That fetch loads scheme
 * details and invested schemes in parallel, then sets up the validator and takes a snapshot of the
 * request for change detection. Every field change goes through the validator and republishes the
 * full error list. An OTP fetch followed by updateOTPReferenceID submits the validator's request.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.current_stp_edit.model.MFCurrentSTPUIModel
import com.elsavo.mutualfund.scenes.current_stp_edit.model.MFSTPDetailValidator
import com.elsavo.mutualfund.scenes.current_stp_edit.model.MFSTPFrequencyInfo
import com.elsavo.mutualfund.scenes.current_stp_edit.model.MFSTPValidationStatus
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFSTPEditRequest
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CurrentSTPEditViewModel : ViewModel() {
    /**
     * The STP being edited. It stays null until setSelectedCurrentSTPScheme runs, and until then
     * the fetch, request building and installment getter do nothing or return nulls.
     */
    private var selectedCurrentSTPSchemes: MFCurrentSTPScheme? = null
    /**
     * Holds the request, the source and target scheme details, and the selected source invested
     * scheme once initializeSTPValidator runs. Most getters below read through it.
     */
    private var mfSTPDetailValidator: MFSTPDetailValidator? = MFSTPDetailValidator()
    /**
     * Built from the selected STP by initSTPEditRequest and passed to the validator. The request
     * that is submitted is read from the validator through getSTPEditRequest, not from this field.
     */
    var stpEditRequest: MFSTPEditRequest? = null
    /**
     * Copy of stpEditRequest taken after the validator is set up. compareOldAndNewRequest compares
     * it with the validator's request to detect edits.
     */
    private var localStpEditObj: MFSTPEditRequest? = null
    private var mfCurrentSTPUIModel: MFCurrentSTPUIModel? = MFCurrentSTPUIModel()
    /**
     * Read by initSTPEditRequest and by the invested-scheme request, so it must be set before
     * either runs.
     */
    private var holdingProfileId: String = ""
    private val repository: MFRepository = MFInjection.getMFRepository()
    private val _selectedSourceSchemeInfo: MutableLiveData<MFScheme> = MutableLiveData()

    private val _sourceTargetSchemeDetail = MutableLiveData<List<MFScheme>>()
    private val _stpValidationErrors = MutableLiveData<List<MFSTPValidationStatus>>()
    private val _doAllowSourceSchemeEdit = MutableLiveData<Boolean>()
    private val _selectedTargetScheme: MutableLiveData<MFScheme> = MutableLiveData()
    /**
     * No sources are added to this mediator here. getUserOtp sets its value directly.
     */
    private val _mfOtp = MediatorLiveData<MFEvent<MFOtp>>()
    private val _isEditedSuccess = MutableLiveData<MFEvent<Boolean>>()
    private val _contactInfo = MutableLiveData<MFEvent<Boolean>>()

    /**
     * One channel shared by every fetch and the OTP flow for Loading, Done and Error statuses.
     */
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    fun isLoading(): LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    /**
     * Current amount and formatted units of the chosen source invested scheme.
     */
    private val _availableUnitsAndAmt = MutableLiveData<Pair<Double, String>>()
    val availableUnitsAndAmt: LiveData<Pair<Double, String>> =
        _availableUnitsAndAmt

    /**
     * Returns false when the validator or its request is null.
     */
    fun checkIsUserConcernAlreadyGiven(): Boolean {
        return mfSTPDetailValidator?.stpEditRequest?.isNewTransaction ?: false
    }

    /**
     * Publishes the errors for the screen, then runs validate a second time to decide whether the
     * user may proceed.
     */
    fun onProceedClickValidations(): Pair<Boolean, MFSTPValidationStatus?> {
        _stpValidationErrors.value = mfSTPDetailValidator?.validate()
        return checkErrorFieldValidations(mfSTPDetailValidator?.validate())
    }

    /**
     * Example outcomes: null or empty gives (true, null). [TotalAmountError] gives (false, that
     * error). One error of any other kind gives (false, null). Two errors, even if one is
     * TotalAmountError, give (false, null). The return inside forEach leaves this function,
     * because forEach is inline.
     */
    private fun checkErrorFieldValidations(errorsList: List<MFSTPValidationStatus>?): Pair<Boolean, MFSTPValidationStatus?> {
        return if(errorsList != null && errorsList.isNotEmpty()) {
            if(errorsList.size == 1 ){
                errorsList.forEach { error ->
                    if(error is MFSTPValidationStatus.TotalAmountError) {
                        return Pair<Boolean, MFSTPValidationStatus?>(false, error)
                    }
                }
                Pair(false, null)
            }
            else {
                Pair(false, null)
            }
        } else {
            Pair(true, null)
        }
    }

    /**
     * Like the other change handlers, it changes the validator's request and then revalidates
     * everything, so errors in other fields also refresh.
     */
    fun onAmountValueChange(amountEntered: Double) {
        mfSTPDetailValidator?.updateAmount(amountEntered)
        _stpValidationErrors.value = mfSTPDetailValidator?.validate()
    }

    fun onInstallmentChange(installmentChange: Int) {
        mfSTPDetailValidator?.updateInstallment(installmentChange)
        _stpValidationErrors.value = mfSTPDetailValidator?.validate()
    }

    fun onDividendChange(dividendOption: MFDividendOption) {
        mfSTPDetailValidator?.updateDividend(dividendOption)
        _stpValidationErrors.value = mfSTPDetailValidator?.validate()
    }

    fun onDateAndDayChange(dayOrDateChange: String) {
        mfSTPDetailValidator?.updateDateOrDay(dayOrDateChange)
        _stpValidationErrors.value = mfSTPDetailValidator?.validate()
    }

    /**
     * Only the exact lower-case strings match. Anything else, such as "Monthly", leaves the
     * frequency unchanged but still republishes validation.
     */
    fun onFrequencyChange(selectedValue: String) {
        val selectedFreq: MFSTPFrequency? = when (selectedValue) {
            "monthly" -> {
                MFSTPFrequency.Monthly
            }
            "daily" -> {
                MFSTPFrequency.Daily
            }
            "weekly" -> {
                MFSTPFrequency.Weekly
            }
            else -> {
                null
            }
        }
        selectedFreq?.let {
            mfSTPDetailValidator?.updateFrequency(selectedFreq)
        }
        _stpValidationErrors.value = mfSTPDetailValidator?.validate()
    }

    /**
     * Example: currentAmount 500 with stp.amount 0.0 gives true, and checkIsSchemeEligibleSTP
     * negates it to exclude the scheme. A null currentAmount counts as 0.0 and gives false.
     */
    private fun isEligibleStpAmount(investedScheme: MFInvestedScheme): Boolean {
        return (investedScheme.currentAmount?.toDouble() ?: 0.0) > 0 && investedScheme.stp.amount == 0.0
    }

    private fun isSTPEnabled(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.stp.enabled
    }

    /**
     * Example: minimumAmount 1000 with stp.amount 500 gives true, so the scheme is not eligible.
     */
    private fun isStpNotHavingSufficientAmount(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.stp.minimumAmount > investedScheme.stp.amount
    }

    /**
     * Counts other schemes from the same amcCode that pass the eligibility checks, excluding the
     * current source scheme code. The result only toggles whether the source scheme may be
     * changed. When the selected scheme is null, only schemes whose amcCode is also null can
     * match.
     */
    private fun filterEligibleInvestedSourceSchemes(
        investedSchemes: List<MFInvestedScheme>,
        selectedSourceInvestedScheme: MFInvestedScheme?
    ) {
        val investedSourceScheme = investedSchemes.filter { investedScheme ->
            selectedSourceInvestedScheme?.scheme?.amcCode == investedScheme.scheme?.amcCode && checkIsSchemeEligibleSTP(
                investedScheme
            ) &&
                    selectedSourceInvestedScheme?.schemeCode != investedScheme.schemeCode
        }
        _doAllowSourceSchemeEdit.value = investedSourceScheme.isNotEmpty()
    }

    /**
     * A scheme is eligible when STP is enabled, it is not the positive-amount and zero-stp-amount
     * case, and stp.amount is at least minimumAmount.
     */
    private fun checkIsSchemeEligibleSTP(investedScheme: MFInvestedScheme): Boolean {
        return isSTPEnabled(investedScheme) && !isEligibleStpAmount(investedScheme) && !isStpNotHavingSufficientAmount(
            investedScheme
        )
    }

    fun clearCurrentSTPData() {
        repository.clearCurrentSTPDataAgainstHP()
    }

    /**
     * This is the request that doEditSTPRequest and updateOTPReferenceID act on.
     */
    fun getSTPEditRequest(): MFSTPEditRequest? {
        return mfSTPDetailValidator?.stpEditRequest
    }

    /**
     * Posts Loading, submits, and reports the outcome only through isEditedSuccess. When the
     * validator has no request, the when takes the empty branch and neither result is posted.
     */
    fun doEditSTPRequest() {
        try{
            viewModelScope.launch {
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
                when (val doEditSTPResult =
                    getSTPEditRequest()?.let { repository.editCurrentSTP(it) }) {
                    is MFResult.Success -> {
                        _isEditedSuccess.value = MFEvent(true)
                    }

                    is MFResult.Failure -> {
                        _isEditedSuccess.value = MFEvent(false)
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Asks for one page sized to the number of codes, so all requested schemes come back together.
     * For example, two codes give page 1 with size 2.
     */
    private fun getSchemeDetailRequest(schemeCodes: List<String>): MFSchemeDetailRequest {
        return MFSchemeDetailRequest(
            schemeCodes = schemeCodes,
            page = 1,
            size = schemeCodes.size
        )
    }

    fun getHoldingProfileNameAgainstID(holdingProfileId: String): String? {
        return repository.getProfileNameById(holdingProfileId)
    }

    /**
     * Compares the snapshot from initializeSTPValidator with the validator's current request using
     * ==. True means nothing the comparison sees has changed.
     */
    fun compareOldAndNewRequest(): Boolean {
        return localStpEditObj == mfSTPDetailValidator?.stpEditRequest
    }

    /**
     * Resets the error list and the source-edit flag.
     */
    fun clearLiveData() {
        _stpValidationErrors.value = emptyList()
        _doAllowSourceSchemeEdit.value = false
    }

    /**
     * Does nothing when no STP is selected. The detail request asks for the source and target
     * codes in one page.
     */
    fun fetchFromToSchemeDetailAndInvestedScheme() {
        selectedCurrentSTPSchemes?.let { selectedSTPScheme ->
            val schemeDetailRequest = getSchemeDetailRequest(
                listOf(
                    selectedSTPScheme.schemeCode, selectedSTPScheme.toSchemeCode
                )
            )
            // Posted on the calling thread before the coroutine starts.
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                try {
                    // Both requests start together, and both are awaited before either result is
                    // checked.
                    val schemeDetailResult = async {
                        repository.fetchSchemeDetail(schemeDetailRequest)
                    }
                    val investedSchemeListResult = async {
                        repository.fetchIndividualInvestedSchemesLocalOrRemote(
                            MFInvestedSchemeRequest(holdingProfileId),
                            holdingProfileId
                        )
                    }
                    val schemeDetailResultFinal = schemeDetailResult.await()
                    val investedSchemeListResultFinal = investedSchemeListResult.await()
                    // Both must succeed. The scheme details are then fetched again, and only the
                    // second result feeds the validator.
                    if (schemeDetailResultFinal is MFResult.Success && investedSchemeListResultFinal is MFResult.Success) {
                        val sourceTargetSchemeList =
                            repository.fetchSchemeDetail(schemeDetailRequest)
                        // If the second fetch is not a Success, no status is posted here.
                        if (sourceTargetSchemeList is MFResult.Success) {
                            val getSchemeDetails: MFSchemeSearchContentResponse =
                                sourceTargetSchemeList.data
                            val investedSchemesListResult = investedSchemeListResultFinal.data
                            val selectedSourceInvestedScheme =
                                getSelectedSourceInvestedSchemeFromList(investedSchemesListResult)
                            // Order matters: the eligibility flag is set first, then
                            // initializeSTPValidator publishes the scheme details and Done, then
                            // the available amount is posted.
                            filterEligibleInvestedSourceSchemes(
                                investedSchemesListResult,
                                selectedSourceInvestedScheme
                            )
                            initializeSTPValidator(
                                getSchemeDetails.content,
                                selectedSourceInvestedScheme
                            )
                            selectedSourceInvestedScheme?.apply {
                                updateAvailableUnitsAndAmountBasedOnSourceScheme(this)
                            }
                        }
                    }
                    else {
                        // The two checks are independent. If both calls fail, the invested-scheme
                        // error is posted last and is the one left standing.
                        if (schemeDetailResultFinal is MFResult.Failure) {
                            val error =
                                schemeDetailResultFinal.error
                            _isLoading.value =
                                MFEvent(FINetworkLoadingStatus.Error(error.errorMessage()))
                        }
                        if (investedSchemeListResultFinal is MFResult.Failure) {
                            val error =
                                investedSchemeListResultFinal.error
                            _isLoading.value =
                                MFEvent(FINetworkLoadingStatus.Error(error.errorMessage()))
                        }
                    }
                } catch (e: Exception) {
                    // Any exception inside the coroutine posts the literal "error" message.
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error("error"))
                }
            }
        }
    }

    fun getSelectedCurrentSTPSchemes(): MFCurrentSTPScheme? {
        return selectedCurrentSTPSchemes
    }

    /**
     * Returns null when no STP is selected or its holdingProfileId is null. Otherwise the folio,
     * holding profile and scheme code must all match.
     */
    private fun getSelectedSourceInvestedSchemeFromList(investedSchemesList: List<MFInvestedScheme>): MFInvestedScheme? {
        return selectedCurrentSTPSchemes?.let { currentSTPSchemes ->
            val selectedHolding = currentSTPSchemes.holdingProfileId
            if (selectedHolding != null) {
                getSelectedSchemeFromInvestedScheme(
                    currentSTPSchemes.schemeCode,
                    selectedHolding,
                    currentSTPSchemes.folio,
                    investedSchemesList
                )
            } else null
        }
    }

    private fun getSelectedSchemeFromInvestedScheme(
        schemeCode: String,
        holdingProfileId: String,
        folio: String?,
        investedSchemesList: List<MFInvestedScheme>
    ): MFInvestedScheme? {
        return investedSchemesList.find { investedScheme ->
            investedScheme.folio == folio && investedScheme.holdingProfileId == holdingProfileId && investedScheme.schemeCode == schemeCode
        }
    }

    /**
     * Loads details for a newly chosen source scheme. No Loading status is posted here. Only the
     * first content entry is used, and empty content changes nothing.
     */
    fun fetchSelectedSourceSchemeDetailAPI(sourceInvestedScheme: MFInvestedScheme) {
        val schemeDetailRequest = getSchemeDetailRequest(listOf(sourceInvestedScheme.schemeCode))
        viewModelScope.launch {
            try {
                val sourceFromSchemeDetailsList = repository.fetchSchemeDetail(schemeDetailRequest)
                if (sourceFromSchemeDetailsList is MFResult.Success) {
                    val sourceFromSchemeDetails =
                        sourceFromSchemeDetailsList.data.content
                    if (sourceFromSchemeDetails.isNotEmpty()) {
                        onSourceSchemeChange(
                            sourceFromSchemeDetails.first(),
                            sourceInvestedScheme
                        )
                        updateAvailableUnitsAndAmountBasedOnSourceScheme(sourceInvestedScheme)
                    }
                } else if (sourceFromSchemeDetailsList is MFResult.Failure) {
                    val error = sourceFromSchemeDetailsList.error
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(error.errorMessage()))
                }
            } catch (e: Exception) {
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error("error"))
            }
        }
    }

    /**
     * Posts the pair as it is. No formatting happens here.
     */
    private fun getUnitsAndAmountFormatted(amount: Double, unitsFormatted: String) {
        _availableUnitsAndAmt.value =  Pair(amount, unitsFormatted)
    }

    /**
     * A null currentAmount posts nothing, so the previous pair stays visible.
     */
    private fun updateAvailableUnitsAndAmountBasedOnSourceScheme(selectedInvestedScheme: MFInvestedScheme) {
        selectedInvestedScheme.currentAmount?.let { currentAmount ->
            getUnitsAndAmountFormatted(currentAmount.toDouble(), selectedInvestedScheme.unitsFormatted)
        }
    }

    val doAllowSourceSchemeEdit: LiveData<Boolean>
        get() = _doAllowSourceSchemeEdit

    val sourceTargetSchemeDetail: LiveData<List<MFScheme>>
        get() = _sourceTargetSchemeDetail

    /**
     * This and the getters below return null until initializeSTPValidator has given the validator
     * its schemes.
     */
    val selectedSourceInvestedScheme: MFInvestedScheme?
        get() = mfSTPDetailValidator?.selectedSourceInvestedScheme

    val selectedTargetSchemeCode: String?
        get() = mfSTPDetailValidator?.targetSchemeDetails?.schemeCode

    val selectedSourceSchemeCode: String?
        get() = mfSTPDetailValidator?.sourceSchemeDetails?.schemeCode

    fun getSelectedTargetScheme_2(): MFScheme? {
        return mfSTPDetailValidator?.targetSchemeDetails
    }

    val selectedSourceScheme: MFScheme?
        get() = mfSTPDetailValidator?.sourceSchemeDetails


    val selectedTargetScheme: LiveData<MFScheme>
        get() = _selectedTargetScheme

    val stpValidationErrors: LiveData<List<MFSTPValidationStatus>>
        get() = _stpValidationErrors

    /**
     * The validator records both the scheme details and the invested holding, and the errors are
     * recomputed.
     */
    private fun onSourceSchemeChange(
        selectedSourceScheme: MFScheme,
        sourceInvestedScheme: MFInvestedScheme
    ) {
        mfSTPDetailValidator?.updateSourceScheme(selectedSourceScheme, sourceInvestedScheme)
        _stpValidationErrors.value = mfSTPDetailValidator?.validate()
    }

    private fun onTargetSchemeChange(mfScheme: MFScheme) {
        mfSTPDetailValidator?.updateTargetScheme(mfScheme)
        _stpValidationErrors.value = mfSTPDetailValidator?.validate()
    }

    /**
     * Reads the fund chosen elsewhere through the repository and posts it even when it is null.
     * Only a non-null scheme updates the validator. setValue is synchronous, so reading value back
     * returns what was just set.
     */
    fun setSelectedFund() {
        _selectedTargetScheme.value = repository.getSelectedFund()?.mfSelectedScheme
        _selectedTargetScheme.value?.let { mfScheme ->
            onTargetSchemeChange(mfScheme)
        }
    }

    /**
     * Monthly parses dayOrDate as an Int, for example "15" gives 15. A non-numeric string makes
     * toInt throw NumberFormatException. Weekly and Daily give null.
     */
    private fun getStpDate(frequency: MFSTPFrequency, dayOrDate: String): Int? {
        return if (frequency is MFSTPFrequency.Monthly) {
            dayOrDate.toInt()
        } else {
            null
        }

    }

    /**
     * Weekly passes dayOrDate through unchanged. Daily gets null here and from getStpDate, so it
     * carries neither date nor day.
     */
    private fun getStpDay(
        frequency: MFSTPFrequency,
        dayOrDate: String
    ): String? {
        return if (frequency is MFSTPFrequency.Weekly) {
            dayOrDate
        } else {
            null
        }

    }

    /**
     * Seeds the request from the running STP. otpReferenceId stays null until
     * updateOTPReferenceID, and isNewTransaction stays false until updateUserConcertStatus.
     * holdingProfileId is read at this moment.
     */
    private fun initSTPEditRequest() {
        selectedCurrentSTPSchemes?.let { selectedSTPScheme ->
            stpEditRequest = MFSTPEditRequest(
                holdingProfileId = holdingProfileId,
                stpId = selectedSTPScheme.stpId,
                sourceSchemeCode = selectedSTPScheme.schemeCode,
                targetSchemeCode = selectedSTPScheme.toSchemeCode,
                amount = selectedSTPScheme.amount,
                installment = selectedSTPScheme.noOfInstallments,
                dividendType = selectedSTPScheme.dividendOption,
                frequency = selectedSTPScheme.frequency,
                stpDate = getStpDate(
                    selectedSTPScheme.frequency,
                    selectedSTPScheme.dayOrDate
                ),
                stpDay = getStpDay(
                    selectedSTPScheme.frequency,
                    selectedSTPScheme.dayOrDate
                ),
                otpReferenceId = null,
                isNewTransaction = false,
                sourceSchemeFolio = selectedSTPScheme.folio,
                sourceSchemePortfolio = selectedSTPScheme.goalId
            )
        }
    }

    fun setHoldingProfileId(holdingProfileId: String) {
        this.holdingProfileId = holdingProfileId
    }

    /**
     * Replacing the selection rebuilds stpEditRequest, but the validator keeps its earlier request
     * until the next fetch sets it up again.
     */
    fun setSelectedCurrentSTPScheme(selectedCurrentSTPValue: MFCurrentSTPScheme) {
        selectedCurrentSTPSchemes = selectedCurrentSTPValue
        initSTPEditRequest()
    }

    /**
     * Needs non-empty schemeDetail, because first() throws NoSuchElementException on an empty
     * list. When selectedInvestedScheme is null, nothing happens, not even the Done status.
     */
    private fun initializeSTPValidator(
        schemeDetail: List<MFScheme>, selectedInvestedScheme: MFInvestedScheme?
    ) {
        selectedInvestedScheme?.let {
            var sourceSchemeDetails: MFScheme? = null
            var targetSchemeDetails: MFScheme? = null
            // Example: content [B, A] with invested code A does not match B, so the source is the
            // last entry (A) and the target is the first (B). With one entry, source and target
            // are the same object.
            if (selectedInvestedScheme.schemeCode == schemeDetail.first().schemeCode) {
                sourceSchemeDetails = schemeDetail.first()
                targetSchemeDetails = schemeDetail.last()
            } else {
                sourceSchemeDetails = schemeDetail.last()
                targetSchemeDetails = schemeDetail.first()
            }

            stpEditRequest?.let { requestObj ->
                mfSTPDetailValidator?.let { stpDetailValidator ->
                    stpDetailValidator.initializeSTPValidator(
                        sourceScheme = sourceSchemeDetails,
                        targetScheme = targetSchemeDetails,
                        mfSTPEditRequest = requestObj,
                        sourceSchemeInvestedScheme = selectedInvestedScheme
                    )
                }
            }
            _sourceTargetSchemeDetail.value = schemeDetail
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
            // The snapshot is taken after setup, so compareOldAndNewRequest measures edits made
            // from this point on.
            stpEditRequest?.let { stpEditRequest ->
                localStpEditObj = stpEditRequest.copy()
            }

        }
    }

    val selectedSourceSchemeInfo: LiveData<MFScheme>
        get() = _selectedSourceSchemeInfo

    fun getMfCurrentSTPUIModel(): MFCurrentSTPUIModel? {
        return mfCurrentSTPUIModel
    }

    /**
     * Fills the shared UI model in place from the validator's schemes. Missing text becomes an
     * empty string, except holdingProfileName, which may stay null. The same instance returned by
     * getMfCurrentSTPUIModel is returned.
     */
    fun constructUIModelForConfirmationScreen(): MFCurrentSTPUIModel? {
        mfCurrentSTPUIModel?.sourceSchemeName =
            mfSTPDetailValidator?.sourceSchemeDetails?.name.orEmpty()

        mfCurrentSTPUIModel?.sourceSchemeCategory =
            mfSTPDetailValidator?.sourceSchemeDetails?.subCategory.orEmpty()

        mfCurrentSTPUIModel?.sourceSchemeAmcCode =
            mfSTPDetailValidator?.sourceSchemeDetails?.amcCode.orEmpty()

        mfCurrentSTPUIModel?.targetSchemeAmcCode =
            mfSTPDetailValidator?.targetSchemeDetails?.amcCode.orEmpty()

        mfCurrentSTPUIModel?.targetSchemeName =
            mfSTPDetailValidator?.targetSchemeDetails?.name.orEmpty()

        mfCurrentSTPUIModel?.targetSchemeCategory =
            mfSTPDetailValidator?.targetSchemeDetails?.subCategory.orEmpty()

        mfCurrentSTPUIModel?.holdingProfileName =
            selectedCurrentSTPSchemes?.holdingProfileName

        // Also set the goal name
        mfCurrentSTPUIModel?.goalName =
            mfSTPDetailValidator?.selectedSourceInvestedScheme?.goalName.orEmpty()

        return mfCurrentSTPUIModel
    }

    /**
     * No Loading status is posted before the call. A success posts Done before the OTP event.
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            viewModelScope.launch {
                when (val reqOtp = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        _mfOtp.value = MFEvent(reqOtp.data)
                    }
                    is MFResult.Failure -> {
                        // Only ClientError failures post anything. Any other error type leaves the
                        // status unchanged.
                        when (val reqOtpError=reqOtp.error){
                            is MFNetworkError.ClientError -> {
                                if(reqOtpError.errorList.isNotEmpty()){
                                    // Only the first error entry is inspected. The two listed
                                    // codes post a contactInfo event and Done instead of an error.
                                    when(val errorCode = reqOtpError.errorList.first().code) {
                                        "1019","1022" -> {
                                            _contactInfo.value=MFEvent(true)
                                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                                        }
                                        else ->{
                                            // Without an error code, or without a description, fall back to the generic message
                                            val errorDesc =
                                                if (errorCode != null) reqOtpError.errorList.first().desc else null
                                            _isLoading.value = MFEvent(
                                                FINetworkLoadingStatus.Error(
                                                    errorDesc ?: reqOtp.error.errorMessage()
                                                )
                                            )
                                        }
                                    }
                                }
                                else {
                                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(reqOtp.error.errorMessage()))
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

    /**
     * The reference is written into the validator's request, and the request is submitted straight
     * away.
     */
    fun updateOTPReferenceID(verifyReferenceId: String) {
        mfSTPDetailValidator?.stpEditRequest?.otpReferenceId = verifyReferenceId
        doEditSTPRequest()
    }

    /**
     * Sets the flag that checkIsUserConcernAlreadyGiven later reads from the validator's request.
     */
    fun updateUserConcertStatus() {
        mfSTPDetailValidator?.updateAsNewTransaction()
    }

    val mfOtp: LiveData<MFEvent<MFOtp>>
        get() = _mfOtp

    /**
     * Returns the validator's target scheme details, the same value as getSelectedTargetScheme_2.
     */
    val fromSchemeInfo: MFScheme?
        get() = mfSTPDetailValidator?.targetSchemeDetails

    val isEditedSuccess: LiveData<MFEvent<Boolean>>
        get() = _isEditedSuccess
    val sourceSchemeFolio: String?
        get() = mfSTPDetailValidator?.selectedSourceInvestedScheme?.folio

    /**
     * Returns false when there is no validator.
     */
    val isNewTransaction: Boolean
        get() = mfSTPDetailValidator?.isNewTransaction() ?: false

    val contactInfo: LiveData<MFEvent<Boolean>>
        get() = _contactInfo
    val currentAmount:Double?
        get() = mfSTPDetailValidator?.stpEditRequest?.amount
    /**
     * Example: 12 installments with 5 completed give (5, 7). No selected STP or a null completed
     * count gives (null, null).
     */
    val completedAndPendingInstallment: Pair<Int?, Int?>
        get() {
            val completedInstallments = selectedCurrentSTPSchemes?.completedInstallments
            selectedCurrentSTPSchemes?.let { currentSTPScheme ->
                val noOfInstallments = currentSTPScheme.noOfInstallments
                selectedCurrentSTPSchemes?.completedInstallments?.let { completed ->
                    return Pair<Int?, Int?>(completedInstallments, noOfInstallments - completed)
                }
            }
            return Pair<Int?, Int?>(null, null)
        }

    val selectedFrequencyList: List<MFSTPFrequencyInfo>?
        get() = mfSTPDetailValidator?.availableFrequencyInfoList

     /**
      * Delegates the check for the given workflow name to the repository.
      */
     fun validateWorkFlow(workflow: String):Boolean{
         return repository.checkOtpWorkFlowValid(workflow)
     }

    fun clearSelectedFund() {
        repository.clearSelectedFund()
    }

}
