/*
 * Backs a mutual fund switch screen: it holds the source holding, the chosen target scheme and the
 * switch mode, checks the entered units or amount, builds the switch request, fetches an OTP and
 * then submits the switch. setFromSwitchInvestedSchemeInfo must run first, because most getters
 * read the two lateinit source fields. The target scheme comes from the repository's selected fund
 * through setSelectedFund. setSelectedSchemeOption must run before formSetUpSwitchRequest, and
 * that must run before updateSetUPSwitchRequestWithOTPReferenceId, which sends the request.
 * Results reach observers as one-shot MFEvent values on LiveData: OTP, contact info, loading
 * status and switch outcome.
 */
package com.elsavo.mutualfund.scenes.portfolio.switch_.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.current_sip.model.MFSwitchSTPAmountConfig
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectFund
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.MFSwitchSchemeRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchMode
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchOption
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch

class MFSwitchViewModel : ViewModel() {
    /**
     * One repository from MFInjection serves fund selection, profile names, invested schemes, OTP
     * and switch calls, so selection state set elsewhere in the app is visible here.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()
    /**
     * Empty until setHoldingProfileID runs; it is both the key for the invested-scheme lookup and
     * the profile sent in the switch request.
     */
    private var holdingProfileId: String = ""
    /**
     * Reading this before setFromSwitchInvestedSchemeInfo throws
     * UninitializedPropertyAccessException; callers can check isFromSwitchSchemeInitialized first.
     */
    lateinit var fromSwitchScheme: MFFromSwitchScheme
    private val _isSwitchCreatedSuccessfully = MutableLiveData<MFEvent<String>>()
    /**
     * Stays null until formSetUpSwitchRequest runs with a target scheme option chosen; submission
     * is skipped while it is null.
     */
    private var setUpSwitchSchemeRequest: MFSwitchSchemeRequest? = null
    lateinit var fromSwitchInvestedScheme: MFInvestedScheme
    private var selectedToSwitchSchemeDividendOption: MFDividendOption? = null
    private var selectedToSwitchSchemeOption: MFSchemeOption? = null
    private var selectedToSwitchSchemeInfo: MFScheme? = null
    /**
     * Written only as a side effect of reading switchMinAmountConfig, so getSwitchAmountConfig
     * returns null until that getter has run once.
     */
    private var switchAmountConfig: MFSwitchSTPAmountConfig? = null
     /**
      * Public and mutable: the construct methods set it, clearUnitsAndAmount resets it, and
      * validation and the request read whatever value it holds at that moment.
      */
     var switchMode: MFSwitchMode? = null
    private val _selectedFund = MutableLiveData<MFEvent<MFScheme>>()
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    private val _mfOtp = MediatorLiveData<MFEvent<MFOtp>>()
    private val _contactInfo = MutableLiveData<MFEvent<Boolean>>()

    val contactinfo: LiveData<MFEvent<Boolean>> = _contactInfo

    val mfOtp: LiveData<MFEvent<MFOtp>> = _mfOtp

    fun clearData() {
        repository.clearSelectedFund()
    }

    /**
     * Gives a label for the current mode; with no mode chosen yet the result is an empty string.
     */
    val selectedSwitchMode: String
        get() = when (switchMode) {
            is MFSwitchMode.Full -> "All"
            is MFSwitchMode.Partial -> "Partial"
            else -> ""
        }

    /**
     * Non-zero only for a partial switch by units, e.g. Partial(Unit(2.5)) gives 2.5, while
     * Partial(Amount(500.0)), Full or null give 0.0.
     */
    val defaultUnitValue: Double
        get() {
            return when (switchMode) {
                is MFSwitchMode.Partial -> {
                    // The explicit cast is needed because switchMode is a mutable public var, so
                    // Kotlin cannot smart-cast it after the is check.
                    val value = (switchMode as MFSwitchMode.Partial).switchOption
                    when (value) {
                        is MFSwitchOption.Unit -> value.value
                        else -> 0.0
                    }
                }
                else -> 0.0
            }
        }

    /**
     * Mirrors defaultUnitValue for amounts: Partial(Amount(500.0)) gives 500.0, and any other mode
     * gives 0.0.
     */
    val defaultAmountValue: Double
        get() {
            return when (switchMode) {
                is MFSwitchMode.Partial -> {
                    val value = (switchMode as MFSwitchMode.Partial).switchOption
                    when (value) {
                        is MFSwitchOption.Amount -> value.value
                        else -> 0.0
                    }
                }
                else -> 0.0
            }
        }

    /**
     * True when only a full switch makes sense because a partial one could not meet the minimums,
     * for example when switchOut.units is 0.8, or 3 with minimumUnits 5. For a lock-in scheme the
     * whole holding must also be switchable (units or amount equal to switchOut), so a holding of
     * 10 units with 4 switchable returns false even when 4 is below the minimum.
     */
    fun isSchemeEligibleForFullSwitchOnly(): Boolean {
        val scheme = fromSwitchInvestedScheme
        val switchOut = scheme.switchOut

        // do not allow this scheme for partial switch

        if (scheme.isLockIn) {
            // for lockIn scheme
            val units = scheme.units
            val amount = scheme.amount
            // Doubles are compared with exact equality, so the units or amount must match
            // switchOut to the last digit.
            val hasAllConditions = (units == switchOut.units || amount == switchOut.amount) &&
                    (switchOut.units < 1.0 || switchOut.units < switchOut.minimumUnits || switchOut.amount < switchOut.minimumAmount)
            return hasAllConditions

        } else {
            // for simple scheme
            val hasAllConditions =
                switchOut.units < 1.0 || switchOut.units < switchOut.minimumUnits || switchOut.amount < switchOut.minimumAmount
            return hasAllConditions

        }
    }

    /**
     * True only when every held unit is switchable, meaning no units are held back from switching.
     */
    fun isSchemeEligibleForBothFullPartialSwitch(): Boolean {
        val scheme = fromSwitchInvestedScheme
        return scheme.units == scheme.switchOut.units
    }

    /**
     * True when switchable units fall below the unit minimum while the switchable amount still
     * exceeds the amount minimum. For example, units 0.5 with minimum 1 and amount 800 with
     * minimum 500 give true: only a partial switch by amount can pass.
     */
    fun switchModeSupportOnlyPartialAmount(): Boolean {
        val scheme = fromSwitchInvestedScheme
        val switchOut = scheme.switchOut

        return (switchOut.units < switchOut.minimumUnits && switchOut.amount > switchOut.minimumAmount)
    }

    /**
     * Success posts the OTP to mfOtp. For a ClientError, the first error decides the outcome:
     * either special code posts contactinfo, otherwise its non-null desc is posted as an Error
     * status. The errorMessage fallback applies only when the error list is empty. Failures that
     * are not ClientError post nothing.
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            viewModelScope.launch {
                when (val result = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> _mfOtp.value = MFEvent(result.data)
                    is MFResult.Failure -> {
                        val error = result.error
                        if (error is MFNetworkError.ClientError) {
                            if (error.errorList.isNotEmpty()) {
                                // Either of these two codes sends the screen to contact info
                                // instead of showing an error.
                                if (error.errorList.first().code == "1019") {
                                    _contactInfo.value = MFEvent(true)
                                    return@launch
                                }
                                if (error.errorList.first().code == "1022") {
                                    _contactInfo.value = MFEvent(true)
                                    return@launch
                                }
                                error.errorList.first().desc?.let {
                                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(it))
                                }
                                // Returning here keeps errorMessage from also being posted when
                                // the list had an entry, even if that entry had no desc.
                                return@launch
                            }

                            error.errorMessage().let {
                                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(it))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    val selectedFund: LiveData<MFEvent<MFScheme>> = _selectedFund

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    /**
     * If the repository holds no selected scheme, nothing is cached or emitted, and any scheme
     * cached earlier stays in selectedToSwitchSchemeInfo.
     */
    fun setSelectedFund() {
        val scheme = selectedValueFromRepo
        /**
         * This info is useful later, so has stored.
         * This information in utilized to construct switch object.
         */
        scheme?.mfSelectedScheme?.let {
            this.selectedToSwitchSchemeInfo = it
            _selectedFund.value = MFEvent(it)
        }
    }

    /**
     * Must run before switchMinAmountConfig or formSetUpSwitchRequest, since both read
     * holdingProfileId.
     */
    fun setHoldingProfileID(holdingProfileId: String) {
        this.holdingProfileId = holdingProfileId
    }

    val selectedHoldingProfileName: String
        get() = repository.getProfileNameById(this.holdingProfileId)

    /**
     * Resets only the target dividend option and the mode; the target scheme option and the cached
     * target scheme stay as they were.
     */
    fun clearUnitsAndAmount() {
        selectedToSwitchSchemeDividendOption = null
        switchMode = null
    }

    /**
     * The source dividend option is reported only when the source scheme uses the Dividend option;
     * a Growth source gives null.
     */
    private val dividendOption: MFDividendOption?
        get() = if (fromSwitchInvestedScheme.option == MFSchemeOption.Dividend) {
            fromSwitchInvestedScheme.dividendOption
        } else {
            null
        }

    /**
     * A source holding with no option is sent as Growth.
     */
    private val fromSchemeOption: MFSchemeOption
        get() = fromSwitchInvestedScheme.option ?: MFSchemeOption.Growth

    private val selectedSchemeOption: MFSchemeOption?
        get() = this.selectedToSwitchSchemeOption


    private val selectedValueFromRepo: MFSelectFund?
        get() = repository.getSelectedFund()

    fun setSelectedSchemeOption(selectedOption: MFSchemeOption) {
        this.selectedToSwitchSchemeOption = selectedOption
    }

    fun setSelectedToSwitchSchemeDividendOption(selectedDividendOption: MFDividendOption) {
        this.selectedToSwitchSchemeDividendOption = selectedDividendOption
    }

    fun getSelectedToSwitchSchemeInfo() = selectedToSwitchSchemeInfo

    fun getSetUpSwitchSchemeRequest() = setUpSwitchSchemeRequest

    fun getSelectedToSwitchSchemeDividendOption() = selectedToSwitchSchemeDividendOption

    /**
     * Scans the profile's invested schemes in order and returns the first one whose scheme code,
     * folio and goal id all match, or null if none does.
     */
    private fun checkIfSelectedToSchemeAlreadyInvested(
        schemeCode: String,
        folio: String,
        goalId: String
    ): MFInvestedScheme? {
        val investedScheme = repository.getInvestedSchemes(holdingProfileId)
        investedScheme.forEach {
            if (it.schemeCode.equals(schemeCode) && it.folio.equals(folio) && it.goalId.equals(
                    goalId
                )
            ) {
                return it
            }
        }
        return null
    }

    /**
     * Picks the minimum and multiples for a switch-in. If the target is already held in the same
     * folio and goal, the additional-investment limits apply; otherwise the first-investment
     * limits apply. A larger source-side minimum then wins along with the source multiples.
     * Example: additional minimum 500 and source minimum 2000 give 2000; source minimum 100 gives
     * 500. Each read also overwrites switchAmountConfig.
     */
    val switchMinAmountConfig: MFSwitchSTPAmountConfig
        get() {
            val selectedSchemeInfo = selectedToSwitchSchemeInfo
            val selectedSchemeInfoCode = selectedSchemeInfo?.schemeCode

            val schemeInfoAlreadyInvested = if (selectedSchemeInfoCode != null) {
                // Needs both lateinit source fields to be set, because folio and goal id come from
                // them.
                checkIfSelectedToSchemeAlreadyInvested(
                    schemeCode = selectedSchemeInfoCode,
                    folio = fromSwitchInvestedScheme.folio,
                    goalId = fromSwitchScheme.portfolioId
                )
            } else {
                // if scheme has not selected yet
                null
            }

            // Stays 0.0 when no target scheme is selected or the scheme has no limits, and then
            // the source minimum wins.
            var minimumAmountNeeded = 0.0
            var multiplesOfAmountNeized = 0.0

            if (schemeInfoAlreadyInvested != null) {// current scheme has already invested info
                schemeInfoAlreadyInvested.toString()
                minimumAmountNeeded = selectedSchemeInfo?.additionalInvestmentMinimum ?: 0.0
                multiplesOfAmountNeized = selectedSchemeInfo?.additionalInvestmentMultiples ?: 0.0
            } else { // current scheme has not invested information

                minimumAmountNeeded =  selectedSchemeInfo?.minimumInvestment ?: 0.0
                multiplesOfAmountNeized =selectedSchemeInfo?.multiplesOfInvestment ?: 0.0
            }
            /**
            This switchOut side balance minimum amount incase the first condition did not satisfy
            then user need to consider this value
             */
            val minimumAmountFromSwitchOUt = fromSwitchInvestedScheme.switchOut.minimumAmount
            // The comparison is strict, so when both minimums are equal the target side's minimum
            // and multiples are used.
            return if (minimumAmountFromSwitchOUt > minimumAmountNeeded) {
                // chose invested scheme switchOut side balance minimum amount,
                 switchAmountConfig = MFSwitchSTPAmountConfig(
                    minimumAmount = minimumAmountFromSwitchOUt,
                    fromSwitchInvestedScheme.switchOut.multiples
                )

                MFSwitchSTPAmountConfig(
                    minimumAmount = minimumAmountFromSwitchOUt,
                    fromSwitchInvestedScheme.switchOut.multiples
                )
            } else {
                // chose non-invested scheme minimum amount, and multiples
                switchAmountConfig = MFSwitchSTPAmountConfig(
                    minimumAmount = minimumAmountNeeded,
                    multiplesOfAmountNeized
                )
                MFSwitchSTPAmountConfig(
                    minimumAmount = minimumAmountNeeded,
                    multiplesOfAmountNeized
                )

            }
        }

    fun getSwitchAmountConfig() = switchAmountConfig

    /**
     * Upper bound for amount validation: the whole switchable amount of the source holding.
     */
    val switchMaxAmount: Double
        get() = fromSwitchInvestedScheme.switchOut.amount

    val switchMinUnits: Double
        get() = fromSwitchInvestedScheme.switchOut.minimumUnits

    /**
     * Upper bound for unit validation: all switchable units of the source holding.
     */
    val switchMaxUnits: Double
        get() = fromSwitchInvestedScheme.switchOut.units

    /**
     * Full mode records the switchable units at this moment; with no source set, the call does
     * nothing and the previous mode stays.
     */
    fun constructSwitchObjWithFullMode() {
        if (::fromSwitchInvestedScheme.isInitialized) {
            switchMode = MFSwitchMode.Full(fromSwitchInvestedScheme.switchOut.units)
        }
    }

    /**
     * Starts a unit-based partial switch at the smallest allowed unit count; with no source set,
     * the mode is left unchanged.
     */
    fun constructSwitchObjWithPartialUnitsMode() {
        if (::fromSwitchInvestedScheme.isInitialized) {
            val minUnit = fromSwitchInvestedScheme.switchOut.minimumUnits
            switchMode = MFSwitchMode.Partial(MFSwitchOption.Unit(minUnit))
        }
    }

    fun constructSwitchObjWithPartialAmountMode() {
        // Unlike the other construct methods this one has no initialization check, and it
        // refreshes switchAmountConfig through switchMinAmountConfig.
        switchMode = MFSwitchMode.Partial(MFSwitchOption.Amount(switchMinAmountConfig.minimumAmount))
    }

    /**
     * With no target scheme option chosen, the request is reset to null, even if one was built
     * before. Target code, AMC and name are read fresh from the repository, not from the cached
     * scheme, and become empty strings when no fund is selected. switchMode is copied as it is and
     * may be null.
     */
    fun formSetUpSwitchRequest() {
        setUpSwitchSchemeRequest = selectedSchemeOption?.let { selectedOption ->
            MFSwitchSchemeRequest(
                holdingProfileId = holdingProfileId,
                folio = fromSwitchInvestedScheme.folio,
                goalId = fromSwitchScheme.portfolioId,
                goalName = fromSwitchScheme.portfolioName,
                fromSchemeCode = fromSwitchInvestedScheme.schemeCode,
                toSchemeCode = selectedValueFromRepo?.mfSelectedScheme?.schemeCode ?: "",
                toSchemeAmcCode = selectedValueFromRepo?.mfSelectedScheme?.amcCode ?: "",
                toSchemeName = selectedValueFromRepo?.mfSelectedScheme?.name ?: "",
                fromSchemeName = fromSwitchInvestedScheme.schemeName,
                fromOption = fromSchemeOption,
                fromDividendOption = dividendOption,
                toDividendOption = getSelectedToSwitchSchemeDividendOption(),// selected option
                toOption = selectedOption,
                switchMode = switchMode,
                switchType = MFSwitchType.Regular
            )
        }
    }


    /**
     * Returns a pair of validity and an error key. A Full switch passes when its recorded units
     * are at least the current switchable units, else it fails with MIN_AMT_ERROR. Partial modes
     * are handed on, and with no mode the result is false with an empty key.
     */
    fun doFullSwitchModeValidations(): kotlin.Pair<Boolean, String> {
        if (switchMode is MFSwitchMode.Full) {
            if ((switchMode as MFSwitchMode.Full).unit >= fromSwitchInvestedScheme.switchOut.units) {
                return Pair<Boolean, String>(true, "")
            }
            return Pair<Boolean, String>(false, "MIN_AMT_ERROR")
        }

        if (switchMode is MFSwitchMode.Partial) {
            return doPartialSwitchModeValidations()
        }

        return Pair<Boolean, String>(false, "")
    }


    private fun doPartialSwitchModeValidations(): kotlin.Pair<Boolean, String> {
        // Reached only from doFullSwitchModeValidations after its Partial check, so the cast
        // holds.
        val partialSwitchMode = (switchMode as MFSwitchMode.Partial)
        val switchoption = partialSwitchMode.switchOption
        return when (switchoption) {
            is MFSwitchOption.Unit -> doUnitsValidations(switchoption.value)
            is MFSwitchOption.Amount -> doAmountValidations(switchoption.value)
        }
    }

    /**
     * Zero is rejected before the range check, even when the minimum is 0. With min 1 and max 10,
     * 0 and 0.5 give MIN_UNITS_ERROR, 5 passes and 12 gives MAX_UNITS_ERROR. NaN fails every
     * comparison and falls to the else branch.
     */
    private fun doUnitsValidations(selectedUnits: Double): kotlin.Pair<Boolean, String> {
        return when {
            selectedUnits == 0.0 -> Pair(false, "MIN_UNITS_ERROR")
            selectedUnits in switchMinUnits..switchMaxUnits -> Pair(true, "")
            selectedUnits < switchMinUnits -> Pair(false, "MIN_UNITS_ERROR")
            selectedUnits > switchMaxUnits -> Pair(false, "MAX_UNITS_ERROR")
            else -> Pair(false, "MIN_UNITS_ERROR")
        }
    }

    /**
     * With a minimum of 500 and a maximum of 3000, 0 and 250 give MIN_AMT_ERROR, 1000 passes and
     * 3500 gives MAX_AMT_ERROR.
     */
    private fun doAmountValidations(selectedAmount: Double): kotlin.Pair<Boolean, String> {
        return when {
            selectedAmount == 0.0 -> Pair(false, "MIN_AMT_ERROR")
            // The lower bound is read from switchMinAmountConfig, which also refreshes the cached
            // config.
            selectedAmount in switchMinAmountConfig.minimumAmount..switchMaxAmount -> Pair(true, "")

            selectedAmount < switchMinAmountConfig.minimumAmount -> Pair(false, "MIN_AMT_ERROR")
            selectedAmount > switchMaxAmount -> Pair(false, "MAX_AMT_ERROR")
            else -> Pair(false, "MIN_AMT_ERROR")
        }
    }

    /**
     * Delegates the OTP workflow check to the repository.
     */
    fun validateWorkFlow(workflow: String): Boolean {
        return repository.checkOtpWorkFlowValid(workflow)
    }

    val isSwitchCreatedSuccessfully: LiveData<MFEvent<String>> = _isSwitchCreatedSuccessfully

    /**
     * If no request was built, the reference id is dropped, and submission ends at once with a
     * Done status.
     */
    fun updateSetUPSwitchRequestWithOTPReferenceId(otpReferenceId: String?) {
        setUpSwitchSchemeRequest?.otpReferenceId = otpReferenceId
        setUpSwitchForSelectedScheme()
    }

    /**
     * Loading is posted before the coroutine starts so observers see it at once. On success Done
     * comes before the outcome; on failure the outcome comes first and Done follows.
     */
    private fun setUpSwitchForSelectedScheme() {
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            try {
                val request = setUpSwitchSchemeRequest ?: run {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    return@launch
                }
                Gson().toJson(request)

                when (val result = repository.setUpSwitchForSelectedScheme(request)) {
                    is MFResult.Success -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        // Success emits the response code as a string. Failures post the first
                        // error code, or "400" when it is null, to the same LiveData, so observers
                        // tell the outcomes apart by value. An empty error list posts "400".
                        _isSwitchCreatedSuccessfully.value = MFEvent(result.data.code.toString())

                    }
                    is MFResult.Failure -> {
                        // Only a ClientError can carry a specific code; every other error type is
                        // reported as "400".
                        when (val error = result.error) {
                            is MFNetworkError.ClientError -> {
                                if (error.errorList.isNotEmpty()) {
                                    error.errorList.first().code?.let {
                                        _isSwitchCreatedSuccessfully.value = MFEvent(it)
                                    } ?: run {
                                        _isSwitchCreatedSuccessfully.value = MFEvent("400")
                                    }
                                } else
                                    _isSwitchCreatedSuccessfully.value = MFEvent("400")
                            }
                            else -> {
                                _isSwitchCreatedSuccessfully.value = MFEvent("400")
                            }
                        }
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)

                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    /**
     * Same repository call as clearData; both drop the shared selected fund, so a later
     * setSelectedFund finds nothing new.
     */
    fun clearSelectedScheme() {
        repository.clearSelectedFund()
    }

    /**
     * Sets both lateinit fields from one object so the holding and its portfolio always match;
     * call it before any eligibility, limit or request method.
     */
    fun setFromSwitchInvestedSchemeInfo(fromSwitchScheme: MFFromSwitchScheme) {
        this.fromSwitchScheme = fromSwitchScheme
        this.fromSwitchInvestedScheme = fromSwitchScheme.investedScheme
    }

    /**
     * Lets the screen check the source holding before calling methods that read the lateinit
     * fields.
     */
    fun isFromSwitchSchemeInitialized() = ::fromSwitchScheme.isInitialized

    fun isFromSwitchInvestedSchemeInitialized() = ::fromSwitchInvestedScheme.isInitialized

}
