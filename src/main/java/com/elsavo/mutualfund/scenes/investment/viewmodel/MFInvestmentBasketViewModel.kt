/*
 * Drives the mutual fund investment basket screen on top of the cart held in MFRepository.
 * fetchData loads folio banks and mandates, then gives each cart item a default one-time or SIP
 * scheme. The index-based update methods edit an item's scheme in place, write it back through the
 * repository and post a row refresh, with a validation status when asked. addToCart creates the
 * cart or, once a cart id is stored, updates it, and sends certain error codes to nominee or
 * re-KYC sheets. Nominee data from fetchNewNominee and fetchExistingNominee feeds
 * checkForNomineeStatus, and most network calls report through one shared loading state and one
 * failure event stream.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.scenes.investment.model.MFAmount
import com.elsavo.mutualfund.scenes.investment.model.MFCallback
import com.elsavo.mutualfund.scenes.investment.model.MFPercentage
import com.elsavo.mutualfund.scenes.investment.model.MFResponseFailure
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFResponseFailureScreen
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFStepupSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.model.enumeration.NomineeNudgeType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFAlertSIP
import com.elsavo.mutualfund.services.network.request.MFBuyOrDeleteCartRequest
import com.elsavo.mutualfund.services.network.request.MFCartOTPGroupingRequest
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFFlexiSIP
import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.network.request.MFHoldingProfileRequest
import com.elsavo.mutualfund.services.network.request.MFMandateRequest
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentForm
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFRegularSIP
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentForm
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import java.util.UUID

/**
 * Flattens nominee data into one status row per folio. The new-investment declaration, if present,
 * comes first under the placeholder folio "-" with an empty AMC name. After it comes one row per
 * existing nominee that carries mf details; entries whose mf is null are dropped. A null input
 * adds nothing, so two nulls give an empty list.
 */
internal fun constructNomineeStatusModels(
    newNominee: FINomineeDeclaration?,
    existingNominees: List<ExistingNominee>?
): List<NomineeStatusModel> {
    val statusModels = mutableListOf<NomineeStatusModel>()

    newNominee?.let {
        statusModels.add(
            NomineeStatusModel(
                folio = "-",
                amcName = "",
                actionRequired = it.actionRequired,
                nudgeStatus = it.nudgeStatus,
                remarks = it.remarks
            )
        )
    }
    existingNominees?.forEach { existingNominee ->
        existingNominee.mf?.let { mf ->
            statusModels.add(
                NomineeStatusModel(
                    folio = mf.folio,
                    amcName = mf.amc,
                    actionRequired = existingNominee.actionRequired,
                    nudgeStatus = existingNominee.nudgeStatus,
                    remarks = existingNominee.remarks
                )
            )
        }
    }

    return statusModels
}

class MFInvestmentBasketViewModel : ViewModel() {
    /**
     * Written by setSelectedGrpID and read back by getSelectedGrpID; nothing else in this class
     * reads it.
     */
    private var groupID: String? = null
    /**
     * Result of the last validateWorkFlow call; false until that is called.
     */
    var isOTPEnabled: Boolean = false
        private set
    /**
     * Shared repository: the cart, its items, mandates, lookups and nominee caches all live there,
     * so every edit in this class is written back through it rather than kept in a local copy.
     */
    val repository: MFRepository = MFInjection.getMFRepository()
    /**
     * Set to true after bulk changes (fetchData, fetchMandatesForSipDates) to ask for a full list
     * redraw.
     */
    private val _refreshAdapter = MutableLiveData<Boolean>()
    /**
     * Carries a cart index and the changed scheme for a single-row refresh, with a validation
     * status when refreshCartItem is asked to validate.
     */
    private val _refreshAdapterItem = MutableLiveData<MFCallback<Int, Any>>()
    private val _buyCart = MutableLiveData<Any>()
    private val _addToCart = MutableLiveData<MFEvent<MFCartResponseData>>()
    /**
     * One-shot failure events from handleError, each tagged with the screen that failed.
     */
    private val _responseFailure = MutableLiveData<MFEvent<MFResponseFailure>>()
    private val _physicalMandate = MutableLiveData<MFMandate>()
    private val _eMandate = MutableLiveData<String>()
    private val _deleteCart = MutableLiveData<Boolean>()
    /**
     * Loading state shared by most network calls here: Loading is set before a request, and Done
     * or Error after it.
     */
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    private val _goalList = MutableLiveData<List<MFGoal>?>()
    private val _cutOffTime = MutableLiveData<String>()
    /**
     * Fetches the investment basket cut-off message and posts its content to getCutOffTime(). A
     * failure sets the loading state to Error with the error's message instead of posting a
     * failure event.
     */
    fun getCutOffTime_2() {
        try {
            viewModelScope.launch {
                val result = repository.getRedeemCutOffTime()
                when (result) {
                    is MFResult.Success -> {
                        _cutOffTime.value =
                            result.data.cutoff_investment_basket_time_msg.content
                    }

                    is MFResult.Failure -> {
                        _isLoading.value =
                            FINetworkLoadingStatus.Error(result.error.errorMessage())
                    }
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private val _mfOtp = MediatorLiveData<MFEvent<MFOtp>>()
    private val _mfCartOTPGrouping = MutableLiveData<MFEvent<MFCartOTPGrouping>>()
    private val _showReKycBottomSheet = MutableLiveData<MFEvent<String>>()
    /**
     * Emits the nominee details to show when checkForNomineeStatus finds a folio that needs
     * action.
     */
    private val _showNomineeErrorBottomSheet = MutableLiveData<MFEvent<NomineeValidationInfo>>()
    /**
     * Filled by fetchNewNominee and fetchExistingNominee. The nominee checks read only these two
     * values, so a folio's status can be found only after they have been loaded.
     */
    private val _mfNewNomineeValue = MutableLiveData<FINomineeDeclaration?>()
    private val _mfExistingNomineeValue = MutableLiveData<List<ExistingNominee>?>()


    /**
     * Starts the holding-profile fetch as soon as the model is created; only a failure is acted
     * on, through handleError.
     */
    init {
        getHoldingProfiles()
    }

    /**
     * Decides whether the cart may go ahead, given each folio's nominee status; true means go
     * ahead. With ignoreHardNudge false it always shows a sheet for the first scheme, using that
     * folio's status or defaults (Hard nudge, fixed message), and returns false unless
     * schemeDetails is empty. With ignoreHardNudge true only a Soft, action-required status stops
     * it: the first such scheme gets a sheet and false, while Hard statuses pass.
     */
    private fun checkForNomineeStatus(
        schemeDetails: List<NomineeValidationInfo>,
        ignoreHardNudge: Boolean
    ): Boolean {
        // Counts the schemes whose folio has an action-required Hard status; it is passed as
        // folioCount only in the first-scheme sheet. E.g. three schemes, two on Hard folios, give
        // 2.
        var nudgeCount = 0
        var errorHandled = false
        val nomineeStatusList =
            constructNomineeStatusModels(
                _mfNewNomineeValue.value,
                (_mfExistingNomineeValue).value
            )
        schemeDetails.forEach { data ->
            if (
                nomineeStatusList.firstOrNull {
                    it.folio == data.folio && it.actionRequired == true && it.nudgeStatus == NomineeNudgeType.Hard
                } != null
            )
                nudgeCount += 1
        }
        if (!ignoreHardNudge) {
            // Only the first scheme is shown, even when a later folio is the one that needs
            // action.
            schemeDetails.firstOrNull()?.let { schemeDetail ->
                val nomineeStatus =
                    nomineeStatusList.firstOrNull { it.folio == schemeDetail.folio }
                _showNomineeErrorBottomSheet.value = MFEvent(
                    NomineeValidationInfo(
                        schemeName = schemeDetail.schemeName,
                        folio = schemeDetail.folio,
                        desc = nomineeStatus?.remarks
                            ?: "Please update your nominee details to stay compliant and avoid any transaction issues.",
                        nudgeType = nomineeStatus?.nudgeStatus ?: NomineeNudgeType.Hard,
                        declarationType = getNomineeDeclarationType(schemeDetail.folio),
                        nominee = getNomineeListForSelectedFolio(schemeDetail.folio)
                            ?: emptyList(),
                        folioCount = nudgeCount
                    )
                )
                // Records that a sheet was shown, which makes the method return false.
                errorHandled = true
            }
        } else {
            schemeDetails.forEach { scheme ->
                val nomineeStatus =
                    nomineeStatusList.firstOrNull { it.folio == scheme.folio }
                nomineeStatus?.let { status ->
                    if (status.actionRequired == true) {
                        if (status.nudgeStatus == NomineeNudgeType.Soft) {
                            _showNomineeErrorBottomSheet.value = MFEvent(
                                NomineeValidationInfo(
                                    schemeName = scheme.schemeName,
                                    folio = scheme.folio,
                                    desc = status.remarks
                                        ?: "    Please update your nominee details to stay compliant and avoid any transaction issues.",
                                    nudgeType = status.nudgeStatus,
                                    nominee = getNomineeListForSelectedFolio(scheme.folio)
                                        ?: emptyList(),
                                    declarationType = getNomineeDeclarationType(scheme.folio),
                                )
                            )
                            // forEach is inline, so this return leaves checkForNomineeStatus
                            // itself at the first Soft folio, and later schemes are not checked.
                            return false
                        }
                    }
                }
            }
        }
        return !errorHandled
    }

    /**
     * Builds a one-time top-up scheme for an existing holding. It uses the invested scheme's
     * folio, bank, option and goal, with the scheme's additional minimum as the amount. It does
     * nothing when no holding profile is selected or when the scheme code is not among that
     * profile's invested schemes. An investedScheme already on the item is used instead of a fresh
     * lookup.
     */
    private fun createAdditionalInvestmentScheme(cartItem: MFCartItem) {
        cartItem.run {
            val scheme = this.scheme
            val holdingProfileId = getHoldingProfileId() ?: return
            // This early return runs even when investedScheme is already set, so a code missing
            // from the invested list always stops here.
            repository.getInvestedSchemes(holdingProfileId)
                .indexOfFirst { it.schemeCode == this.scheme.schemeCode }.takeIf { it != -1 } ?: return
            val foundScheme = if (this.investedScheme == null) {
                val investedSchemes = repository.getInvestedSchemes(holdingProfileId)
                val schemeIndex = investedSchemes.indexOfFirst { it.schemeCode == this.scheme.schemeCode }
                    .takeIf { it != -1 } ?: return
                investedSchemes[schemeIndex]
            } else {
                this.investedScheme
            }
            foundScheme?.let {
                // A missing bank falls back to the literal "1" and a missing option to Growth.
                val otiScheme = MFOneTimeInvestmentScheme(
                    id = getRandomId(),
                    payment = true,
                    schemeCode = it.schemeCode,
                    schemeName = it.schemeName,
                    folio = it.folio,
                    bankId = it.bankId ?: "1",
                    amount = scheme.additionalInvestmentMinimum,
                    option = it.option ?: MFSchemeOption.Growth,
                    dividendOption = it.dividendOption,
                    goalId = it.goalId.toInt(),
                    goalType = it.goalName
                )
                // Only writes into the repository's cart; nothing is posted to the UI here, so
                // callers do the refresh.
                repository.updateOTIScheme(otiScheme)
            }
        }
    }

    /**
     * Builds the default one-time scheme for a cart item and stores it. Folio and bank come from
     * getFolio, the dividend from getDividend and the goal from the selected investor goal. No
     * scheme is made when scheme.option is null.
     */
    private fun createOTIScheme(cartItem: MFCartItem) {
        cartItem.run {
            val scheme = this.scheme
            var folioBank = getFolio(this, scheme.schemeCode)
            var dividendOption = if (scheme.option != null) {
                getDividend(scheme.option, scheme.dividendOptions)
            } else {
                null
            }
            // if investment type was SIP & now its a lumpsum
            this.investmentScheme?.sipScheme?.let {
                // The SIP's folio, bank and dividend replace the defaults computed above.
                folioBank = Pair(it.folio, it.bankId)
                dividendOption = it.dividendOption
            }

            val goalPair: Pair<Int, String> = getGoal()
            val otiScheme =
                scheme.option?.let {
                    // The amount is the regular minimum unless the item is invest-more with no
                    // investment type, which uses the additional minimum. E.g. investmentType null
                    // and isInvestMore true give additionalInvestmentMinimum.
                    if (this.investmentType != null || !isInvestMore) {
                        MFOneTimeInvestmentScheme(
                            id = getRandomId(),
                            payment = true,
                            schemeCode = scheme.schemeCode,
                            schemeName = scheme.name,
                            folio = folioBank.first,
                            bankId = folioBank.second,
                            amount = scheme.minimumInvestment,
                            option = it,
                            dividendOption = dividendOption,
                            goalId = goalPair.first,
                            goalType = goalPair.second,
                            source = scheme.source
                        )
                    } else {
                        MFOneTimeInvestmentScheme(
                            id = getRandomId(),
                            payment = true,
                            schemeCode = scheme.schemeCode,
                            schemeName = scheme.name,
                            folio = folioBank.first,
                            bankId = folioBank.second,
                            amount = scheme.additionalInvestmentMinimum,
                            option = it,
                            dividendOption = dividendOption,
                            goalId = goalPair.first,
                            goalType = goalPair.second,
                            source = scheme.source
                        )
                    }
                }
            otiScheme?.let { repository.updateOTIScheme(it) }
        }
    }

    /**
     * Builds the default SIP scheme for a cart item and stores it. It uses the scheme's first
     * allowed SIP date, or 1 if none is listed, and takes the consumer code from the cart's
     * mandates for that date. Folio and dividend come from getFolio and getDividend unless an
     * earlier one-time scheme supplies them. No scheme is made when scheme.option is null.
     */
    private fun createSipScheme(cartItem: MFCartItem) {
        cartItem.run {
            val scheme = this.scheme
            var folioBank = getFolio(this, scheme.schemeCode)
            val sipDate = scheme.sipDates.firstOrNull()
            var dividendOption = if (scheme.option != null) {
                getDividend(scheme.option, scheme.dividendOptions)
            } else {
                null
            }
            // Mandates are keyed by the date as a string, the same way sipDateMandatesMapFilter is
            // read everywhere in this class.
            val mandates = getMfCartObject()?.sipDateMandatesMapFilter?.get(sipDate.toString())
            val consumerCode = getMandateConsumerCode(mandates)
            val goalPair: Pair<Int, String> = getGoal()

            // if investment type was Lumpsum & now its a SIP
            this.investmentScheme?.otiScheme?.let {
                val otiFolio = it.folio
                val otiBankId = it.bankId
                // The one-time folio replaces the default only when both its folio and its bank
                // are set.
                if (otiFolio != null && otiBankId != null) {
                    folioBank = Pair(otiFolio, otiBankId)
                }
                dividendOption = it.dividendOption
            }

            val sipScheme =
                scheme.option?.let {
                    // Keeps the SIP type already chosen on the item; an item with no SIP scheme
                    // gets Regular.
                    val sipType = this.investmentScheme?.sipScheme?.sipType ?: MFSIPType.Regular
                    // Carries amount, tenure and consumer code over from any existing SIP scheme;
                    // see getSipAmountAndTenure for the order of precedence.
                    val triple = getSipAmountAndTenure(
                        scheme,
                        this.investmentScheme?.sipScheme,
                        sipType.value
                    )
                    var flexiSip: MFFlexiSIP? = null
                    var stepUpSip: MFStepupSIP? = null
                    var alertSip: MFAlertSIP? = null
                    // Only the variant for the current type is filled in; an alert type also calls
                    // updateAlertSipPayment on the repository.
                    when (this.investmentScheme?.sipScheme?.sipType?.value) {
                        "flexi" -> {
                            flexiSip = getFlexiSip(triple)
                        }

                        "alert" -> {
                            alertSip = getAlertSip(triple)
                            updateAlertSipPayment()
                        }

                        "stepup" -> {
                            stepUpSip = getStepUpSip(triple, this.investmentScheme?.sipScheme?.stepup)
                        }
                    }
                    // The regular part is always filled, whatever the SIP type or carried-over
                    // values, with the scheme's SIP minimum, tenure 999 and the consumer code for
                    // the chosen date.
                    MFSIPInvestmentScheme(
                        getRandomId(),
                        false,
                        null,
                        null,
                        scheme.name,
                        schemeCode = scheme.schemeCode,
                        sipDate = sipDate ?: 1,
                        folio = folioBank.first,
                        bankId = folioBank.second,
                        dividendOption = dividendOption,
                        option = it,
                        sipType = sipType,
                        regular = getRegularSip(
                            Triple(
                                first = scheme.sipMinimumInvestment,
                                second = 999,
                                third = consumerCode
                            )
                        ),
                        flexi = flexiSip,
                        stepup = stepUpSip,
                        alert = alertSip,
                        goalId = goalPair.first,
                        goalType = goalPair.second,
                        source = scheme.source
                    )
                }
            // Stored in the repository; the caller triggers the UI refresh.
            sipScheme?.let { repository.updateSIPScheme(it) }
        }
    }

    /**
     * Builds an alert SIP from the triple's amount alone; tenure and consumer code are not used.
     * The start date comes from the current month and year and the end date from MFUtils' minimum
     * alert end date, both in ISO form.
     */
    private fun getAlertSip(triple: Triple<Double, Int, String>): MFAlertSIP {
        return MFAlertSIP(
            amount = triple.first,
            startDate = MFUtils.getAlertStartDateStringIso(MFUtils.getCurrentMonthYear()),
            endDate = MFUtils.getAlertEndDateIso(MFUtils.getAlertMinEndDate()),
            frequency = MFSIPFrequency.Monthly
        )
    }

    /**
     * Picks a dividend option: null for Growth or a null option. Otherwise it returns the only
     * listed option, the last of several, or Reinvestment when none are listed. E.g. [Payout,
     * Reinvestment] gives Reinvestment.
     */
    private fun getDividend(
        option: MFSchemeOption?,
        dividendOptions: List<MFDividendOption>?
    ): MFDividendOption? {
        return option?.let {
            if (it is MFSchemeOption.Growth) {
                null
            } else {
                if (!dividendOptions.isNullOrEmpty()) {
                    if (dividendOptions.size == 1) {
                        dividendOptions.first()
                    } else {
                        dividendOptions.last()
                    }
                } else {
                    MFDividendOption.Reinvestment
                }
            }
        }
    }

    /**
     * Monthly flexi SIP whose maximum sits 1000 above the amount; e.g. amount 500 gives
     * maximumAmount 1500.
     */
    private fun getFlexiSip(triple: Triple<Double, Int, String>): MFFlexiSIP {
        return MFFlexiSIP(
            amount = triple.first,
            tenure = triple.second,
            maximumAmount = triple.first + 1000,
            frequency = MFSIPFrequency.Monthly,
            consumerCode = triple.third
        )
    }

    /**
     * Returns the default folio and bank id for a scheme. It starts with folio "-" and no bank. If
     * the item has folio banks, the first folio is taken, and an entry whose schemeCode matches
     * replaces it and supplies the bank. An empty bank id falls back to the primary bank. E.g.
     * folios [F1 for X, F2 for Y] with scheme Y give (F2, Y's bank); with scheme Z they give (F1,
     * primary bank).
     */
    private fun getFolio(cartItem: MFCartItem, schemeCode: String): Pair<String, String> {
        var folioNo = "-"
        var bankId = ""
        cartItem.folioBanks.takeIf { it.isNotEmpty() }
            ?.let { folios ->
                folioNo = folios.first().folio
                val modelIndex =
                    folios.indexOfFirst { it.schemeCode == schemeCode }
                        .takeIf { it != -1 }
                if (modelIndex != null && modelIndex < folios.size) {
                    folioNo = folios[modelIndex].folio
                    bankId = folios[modelIndex].bank.bankId
                }
            }
        return Pair(folioNo, bankId.ifEmpty { getPrimaryBankId() })
    }

    /**
     * Goal id and goal type of the selected investor goal, or (0, "") when none is selected.
     */
    private fun getGoal(): Pair<Int, String> {
        val selectedGoal = repository.getSelectedInvestorGoal()
        val goalId = selectedGoal?.goalId ?: 0
        val goalName = selectedGoal?.goalType ?: ""
        return Pair(goalId, goalName)
    }

    // Sorts the given mandate list in place and picks the first mandate's consumer code.
    private fun getMandateConsumerCode(mandateList: List<MFMandate>?) =
        mandateList?.takeIf { it.isNotEmpty() }?.run {
            // The cast requires the caller's list to be a MutableList, or it throws
            // ClassCastException. Sorting consumer codes in descending string order puts the
            // highest first, so codes [A1, C3, B2] yield C3; a null or empty list yields "".
            val mandates = this as MutableList<MFMandate>
            if (mandates.size > 1) {
                mandates.sortByDescending { it.consumerCode }
            }
            mandates.first().consumerCode
        } ?: ""

    /**
     * Folio "-" stands for the new-investment row, so the new nominee's declaration type is used;
     * any other folio is matched against the existing nominees. OptIn is returned when nothing
     * matches or nothing is loaded.
     */
    private fun getNomineeDeclarationType(folio: String?): FINomineeDeclarationFormType {
        return if (folio == "-") {
            _mfNewNomineeValue.value?.declarationType ?: FINomineeDeclarationFormType.OptIn
        } else {
            (_mfExistingNomineeValue).value?.find { it.mf?.folio == folio }?.declarationType
                ?: FINomineeDeclarationFormType.OptIn
        }
    }

    /**
     * Uses the same "-" rule as getNomineeDeclarationType; returns null when nothing is loaded or
     * matched.
     */
    private fun getNomineeListForSelectedFolio(folio: String?): List<Nominee>? {
        return if (folio == "-") {
            _mfNewNomineeValue.value?.nominees
        } else {
            _mfExistingNomineeValue.value?.find { existingNominee ->
                existingNominee.mf?.folio == folio
            }?.nominees
        }
    }

    /**
     * Returns the redemption bank whose type is "primary". With no primary bank, or only one bank,
     * it returns the first bank, and "" when there are none. The type check runs only with two or
     * more banks, and if several are primary the last one wins. E.g. [A savings, B primary] gives
     * B.
     */
    private fun getPrimaryBankId(): String {
        val banks = getBankList()
        var primaryBank = ""
        banks?.let {
            if (it.size > 1) {
                it.forEach {
                    if (it.type.value == "primary") {
                        primaryBank = it.bankId
                    }
                }
            }
            if (primaryBank.isEmpty() && banks.isNotEmpty())
                primaryBank = banks.first().bankId
        }
        return primaryBank
    }

    /**
     * A random UUID string, used as the id of each new scheme.
     */
    private fun getRandomId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Bank id of the item's folio entry that matches folio, taking the last match if there are
     * several; "" when the item or the folio is not found.
     */
    private fun getRedemptionBankForFolio(folio: String, index: Int): String {
        var bankId = ""
        val item = getCartItemForIndex(index)
        item?.let {
            it.folioBanks.forEach {
                if (it.folio == folio) {
                    ArrayList<MFBank>().add(it.bank)
                    bankId = it.bank.bankId
                }
            }
        }
        return bankId
    }

    /**
     * Monthly regular SIP built from (amount, tenure, consumer code).
     */
    private fun getRegularSip(triple: Triple<Double, Int, String>): MFRegularSIP {
        return MFRegularSIP(
            amount = triple.first,
            frequency = MFSIPFrequency.Monthly,
            tenure = triple.second,
            consumerCode = triple.third
        )
    }

    /**
     * Works out amount, tenure and consumer code for a SIP type from the existing SIP scheme. The
     * defaults are the scheme's alert minimum for "alert" or its SIP minimum otherwise, tenure 999
     * and no consumer code. Each variant that is present then overwrites them in the order
     * regular, flexi, alert, stepup, so the last present variant wins.
     */
    private fun getSipAmountAndTenure(
        scheme: MFScheme,
        sipScheme: MFSIPInvestmentScheme?,
        sipType: String
    ): Triple<Double, Int, String> {
        var amount: Double = if (sipType == "alert") {
            scheme.alertSipMinimumInvestment
        } else {
            scheme.sipMinimumInvestment
        }
        var sipTenure = 999
        var consumerCode = ""

        // For "alert" the alert minimum replaces the carried amount, but tenure and consumer code
        // still carry over.
        sipScheme?.regular?.let {
            amount = if (sipType == "alert") {
                scheme.alertSipMinimumInvestment
            } else {
                it.amount
            }
            sipTenure = it.tenure
            consumerCode = it.consumerCode
        }
        sipScheme?.flexi?.let {
            amount = if (sipType == "alert") {
                scheme.alertSipMinimumInvestment
            } else {
                it.amount
            }
            sipTenure = it.tenure
            consumerCode = it.consumerCode
        }

        // An existing alert keeps the larger of its own amount and the amount so far; e.g. an
        // alert of 1500 against a minimum of 1000 gives 1500. Its consumer code comes from the
        // cart's mandates for the SIP date, and the tenure is left as it was.
        sipScheme?.alert?.let {
            amount = if (it.amount > amount) {
                it.amount
            } else {
                amount
            }
            consumerCode =
                getMfCartObject()?.sipDateMandatesMapFilter?.get(sipScheme.sipDate.toString())
                    ?.let { getMandateConsumerCode(it) } ?: ""
        }
        sipScheme?.stepup?.let {
            amount = if (sipType == "alert") {
                scheme.alertSipMinimumInvestment
            } else {
                it.amount
            }
            sipTenure = it.tenure
            consumerCode = it.consumerCode
        }
        return Triple(amount, sipTenure, consumerCode)
    }

    /**
     * Step-up SIP built from the triple, keeping the previous step-up's frequency (HY if none),
     * percentage and percentage flag. A missing step-up or a zero step-up amount gives 500.0, and
     * finalAmount starts at 0.0.
     */
    private fun getStepUpSip(triple: Triple<Double, Int, String>, stepUP: MFStepupSIP?): MFStepupSIP {
        return MFStepupSIP(
            tenure = triple.second,
            amount = triple.first,
            stepupFrequency = stepUP?.stepupFrequency ?: MFStepupSIPFrequency.HY,
            stepupPercentage = stepUP?.stepupPercentage,
            stepupAmount = if (stepUP != null && stepUP.stepupAmount != 0.0) {
                stepUP.stepupAmount
            } else {
                500.0
            },
            finalAmount = 0.0,
            consumerCode = triple.third,
            ispercentage = stepUP?.ispercentage,
            frequency = MFSIPFrequency.Monthly
        )
    }

    /**
     * Sets loading to Done and posts a one-shot failure tagged with the screen, so the UI shows it
     * once.
     */
    private fun handleError(
        errorResponse: MFNetworkError,
        mfResponseFailureScreen: MFResponseFailureScreen
    ) {
        _isLoading.value = FINetworkLoadingStatus.Done
        _responseFailure.value =
            MFEvent(MFResponseFailure(mfResponseFailureScreen, errorResponse))
    }

    /**
     * Reads the "oti" and "sip" JSON parts of the cart request and lists each scheme's folio, name
     * and AMC code for the nominee checks. Unknown keys are ignored. A part that fails to decode
     * is logged and skipped, and the other part is still read. Missing values become "", which
     * never matches the "-" new-folio row. Entries equal by equals() are kept once.
     */
    private fun mapFoliosAgainstScheme(cartRequest: MFCartRequest): List<NomineeValidationInfo> {
        val customJson =
            Json { ignoreUnknownKeys = true }
        val foliosToCheckAgainstSchemes = mutableListOf<NomineeValidationInfo>()
        cartRequest.mf?.get("oti")?.let {
            try {
                val oti = customJson.decodeFromJsonElement<MFOneTimeInvestmentForm>(it)
                foliosToCheckAgainstSchemes.addAll(
                    oti.schemes.map { scheme ->
                        NomineeValidationInfo(
                            folio = scheme.folio ?: "",
                            schemeName = scheme.schemeName ?: "",
                            amcCode = scheme.amcCode ?: "",
                        )
                    }
                )
            } catch (ex: Exception) {
                CrashlyticsUtils.logHandledException(ex)
            }
        }
        cartRequest.mf?.get("sip")?.let {
            try {
                val sip = customJson.decodeFromJsonElement<MFSIPInvestmentForm>(it)
                foliosToCheckAgainstSchemes.addAll(
                    sip.schemes.map { scheme ->
                        NomineeValidationInfo(
                            folio = scheme.folio ?: "",
                            schemeName = scheme.schemeName ?: "",
                            amcCode = scheme.amcCode ?: "",
                        )
                    }
                )
            } catch (ex: Exception) {
                CrashlyticsUtils.logHandledException(ex)
            }
        }
        return foliosToCheckAgainstSchemes.distinct()
    }

    /**
     * Posts a single-row refresh. The validation status is taken from the repository only when
     * validateItem is true and mandates is non-null; otherwise the callback keeps whatever status
     * it already had.
     */
    private fun refreshCartItem(
        callback: MFCallback<Int, Any>,
        validateItem: Boolean,
        mandates: List<MFMandate>?
    ) {
        if (validateItem) {
            mandates?.let {
                callback.itemValidationStatus =
                    getValidationStatus(callback.index, mandates)
            }
        }
        _refreshAdapterItem.value = callback
    }

    private fun updateCartID(cartId: String) {
        repository.updateCartId(cartId)
    }

    private fun updateGoalInCart(goal: MFGoal) {
        repository.updateGoal(goal.goalId, goal.goalName, goal.goalType)
    }

    private fun updateOTIScheme(
        index: Int,
        otiScheme: MFOneTimeInvestmentScheme?,
        validateItem: Boolean
    ) {
        otiScheme?.let {
            repository.updateOTIScheme(it)
            // An empty mandate list is passed so that validation still runs for one-time schemes.
            refreshCartItem(MFCallback(index, otiScheme), validateItem, emptyList())
        }
    }

    private fun updateSIPScheme(
        index: Int,
        sipScheme: MFSIPInvestmentScheme?,
        validateItem: Boolean
    ) {
        sipScheme?.let { scheme ->
            repository.updateSIPScheme(scheme)
            // Validation uses the mandates stored for the scheme's SIP date.
            refreshCartItem(
                MFCallback(index, scheme),
                validateItem,
                repository.getSipMandates(scheme.sipDate)
            )
        }
    }

    /**
     * Sends the cart. If a cart id is already held, it runs the nominee pre-check and, when that
     * passes, calls updateCart. Otherwise it creates the cart, stores the returned id and posts
     * the response. On failure, client errors 4009 or 4012 rebuild the request and show the
     * nominee sheet, and 2078 posts the re-KYC sheet with the first error's description. Every
     * other failure goes to handleError with AddToCart.
     */
    fun addToCart() {
        try {
            // clearCartItemsAndID sets the id to "", which sends the next call down the create
            // path.
            if (!getCartId().isNullOrEmpty()) {
                if (isNomineeValid()) {
                    updateCart()
                }
            } else {
                getMfCartObject()?.run {
                    this.cartRequest()?.let { request ->
                        viewModelScope.launch {
                            _isLoading.value = FINetworkLoadingStatus.Loading
                            val result = repository.addToCart(request)
                            when (result) {
                                is MFResult.Success -> {
                                    _addToCart.value =
                                        MFEvent(result.data)
                                    // Storing the returned id makes later calls take the update
                                    // path.
                                    updateCartID(result.data.cartId)
                                    _isLoading.value = FINetworkLoadingStatus.Done
                                }

                                is MFResult.Failure -> {
                                    // Loading is cleared before the error is routed, so the
                                    // nominee and re-KYC paths also end with Done.
                                    _isLoading.value = FINetworkLoadingStatus.Done
                                    when (result.error) {
                                        is MFNetworkError.ClientError -> {
                                            if (result.error.errorList.isNotEmpty()) {
                                                when (result.error.errorList.first().code) {
                                                    "4009", "4012" -> {
                                                        // Here the check does not ignore hard nudges, so a
                                                        // sheet is always shown for the first folio; if no
                                                        // request can be built, the error goes to
                                                        // handleError.
                                                        this@MFInvestmentBasketViewModel.getMfCartObject()?.cartRequest()
                                                            ?.let { cartRequest ->
                                                                checkForNomineeStatus(
                                                                    mapFoliosAgainstScheme(cartRequest),
                                                                    false
                                                                )
                                                            } ?: handleError(
                                                            result.error,
                                                            MFResponseFailureScreen.AddToCart
                                                        )
                                                    }

                                                    "2078" -> {
                                                        _showReKycBottomSheet.value = MFEvent(
                                                            result.error.errorList.firstOrNull()?.desc
                                                                ?: "Error Occurred"
                                                        )
                                                    }

                                                    else -> {
                                                        handleError(
                                                            result.error,
                                                            MFResponseFailureScreen.AddToCart
                                                        )
                                                    }
                                                }
                                            } else {
                                                handleError(
                                                    result.error,
                                                    MFResponseFailureScreen.AddToCart
                                                )
                                            }
                                        }

                                        else -> {
                                            handleError(
                                                result.error,
                                                MFResponseFailureScreen.AddToCart
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // An exception raised while building or launching the request is logged and shown as
            // an Error loading state.
            CrashlyticsUtils.logHandledException(ex)
            _isLoading.value = FINetworkLoadingStatus.Error(ex.message ?: "Exception")
        }
    }

    /**
     * Buys the cart using its stored id; success posts true to getBuyCart. Without a cart object
     * nothing happens.
     */
    fun buyCart() {
        try {
            getMfCartObject()?.let {
                viewModelScope.launch {
                    _isLoading.value = FINetworkLoadingStatus.Loading
                    val result =
                        repository.buyCart(MFBuyOrDeleteCartRequest(it.cartId))
                    when (result) {
                        is MFResult.Success -> {
                            _buyCart.value = true
                            _isLoading.value = FINetworkLoadingStatus.Done
                        }

                        is MFResult.Failure -> {
                            handleError(result.error, MFResponseFailureScreen.BuyCart)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
            _isLoading.value = FINetworkLoadingStatus.Error(ex.message ?: "Exception")
        }
    }

    /**
     * Drops the repository's cart instance together with its system plans cache.
     */
    fun clearCart() {
        repository.clearMFCartInstance()
        repository.clearSystemPlansCache()
    }

    /**
     * Empties the items and blanks the id on the same cart object, so the next addToCart creates a
     * new cart.
     */
    fun clearCartItemsAndID() {
        repository.getMfCartObject()?.clearCartItems()
        repository.getMfCartObject()?.cartId = ""
    }

    fun clearMandateUIModel() {
        repository.clearMandateUIModel()
    }

    fun clearNomineeCache() {
        repository.clearNominee()
    }

    fun clearRecentTransaction() {
        repository.clearRecentTransactionCache()
    }

    fun clearSelectedInvestorGoal() {
        repository.clearSelectedInvestorGoal()
    }

    /**
     * Removes the item by its scheme and investment type.
     */
    fun deleteItemFromCart(cartItem: MFCartItem) {
        repository.removeSchemeFromCart(cartItem.scheme, cartItem.investmentType)
    }

    /**
     * Requests the cart's OTP grouping with the stored cart id, or "" when there is none, and
     * posts the grouping as a one-shot event.
     */
    fun doGroupingAPICall() {
        viewModelScope.launch {
            try {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val result = repository.doMFCartGroupingAPICall(
                    MFCartOTPGroupingRequest(getCartId() ?: "")
                )
                when (result) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        _mfCartOTPGrouping.value = MFEvent(result.data)
                    }

                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        handleError(result.error, MFResponseFailureScreen.CartOTPGrouping)
                    }
                }
            } catch (ex: Exception) {
                CrashlyticsUtils.logHandledException(ex)
                _isLoading.value = FINetworkLoadingStatus.Error(ex.message ?: "Exception")
            }
        }
    }

    /**
     * Loads what the default schemes need and then builds them. It needs a cart with AMC codes;
     * without them nothing happens, not even the loading state. Folio banks and mandates load at
     * the same time, and both are awaited before any scheme is built; their return values are not
     * read here. Each item with no investment scheme yet then gets one, and a full refresh is
     * posted.
     */
    fun fetchData() {
        getMfCartObject()?.let {
            it.amcs?.let { amcCodes ->
                _isLoading.value = FINetworkLoadingStatus.Loading
                viewModelScope.launch {
                    val folioRequest =
                        MFFolioBankRequest(
                            holdingProfileId = getHoldingProfileId(),
                            amcCodes = amcCodes
                        )
                    val folioResponse = async {
                        repository.fetchFolioBanks(folioRequest)
                    }
                    val mandateResponse = async {
                        loadMandates(this@MFInvestmentBasketViewModel)
                    }
                    folioResponse.await()
                    mandateResponse.await()
                    // Items that already have a scheme keep it. Type "oti" gives a one-time scheme
                    // and "sip" a SIP; "additional investment" gives a SIP for SIP-only schemes
                    // and a top-up otherwise.
                    repository.getMfCartItems()?.forEach {
                        if (it.investmentScheme == null) {
                            when (it.investmentType?.value) {
                                "oti" -> {
                                    createOTIScheme(it)
                                }

                                "sip" -> {
                                    createSipScheme(it)
                                }

                                "additional investment" -> {
                                    if (it.scheme.sip && !it.scheme.oti) {
                                        createSipScheme(it)
                                    } else {
                                        createAdditionalInvestmentScheme(it)
                                    }
                                }

                                else -> {
                                    // With no type, invest-more items follow the
                                    // additional-investment rule. Other items get a SIP whenever
                                    // the scheme allows SIP, even if it also allows one-time;
                                    // otherwise they get a one-time scheme.
                                    if (it.isInvestMore && it.investmentType?.value == null) {
                                        if (it.scheme.sip && !it.scheme.oti) {
                                            createSipScheme(it)
                                        } else {
                                            createAdditionalInvestmentScheme(it)
                                        }
                                    } else if (it.scheme.sip) {
                                        createSipScheme(it)
                                    } else
                                        createOTIScheme(it)
                                }
                            }
                        }
                    }
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _refreshAdapter.value = true
                }
            }
        }
    }

    /**
     * Loads existing nominees for the holding profile ("" when none is selected), passing the
     * fixed arguments true and "MF", into the value the nominee checks read. Failures go to
     * handleError tagged CreatePhysicalMandate.
     */
    fun fetchExistingNominee() {
        try {
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val result = repository.getExistingNominee(getHoldingProfileId().orEmpty(), true, "MF")
                when (result) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        _mfExistingNomineeValue.value = result.data
                    }

                    is MFResult.Failure -> {
                        handleError(result.error, MFResponseFailureScreen.CreatePhysicalMandate)
                    }
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
            _isLoading.value = FINetworkLoadingStatus.Error(ex.message ?: "Exception")
        }
    }

    /**
     * Fetches lookups only when the "MandateValidity" or the "STEPUP_SIP_DEFAULT_VALUES" cache is
     * empty. The request's types are sent comma-joined, e.g. [A, B] as "A,B", and each returned
     * key is cached. A failure is ignored, so the caches stay empty and the next call tries again.
     */
    fun fetchLookup(request: FILookUpRequest) {
        viewModelScope.launch {
            val mandateValidityValues = repository.getNomineeLookupValuesByKey("MandateValidity")
            val stepupSipValues =
                repository.getNomineeLookupValuesByKey("STEPUP_SIP_DEFAULT_VALUES")
            if (mandateValidityValues.isNullOrEmpty() || stepupSipValues.isNullOrEmpty()) {
                val formattedLookupTypes =
                    request.types.joinToString(separator = ",")
                val result = repository.fetchLookups(formattedLookupTypes)
                when (result) {
                    is MFResult.Success -> {
                        if (result.data.isNotEmpty())
                            result.data.forEach {
                                repository.addNomineeLookupValuesByKey(
                                    key = it.key,
                                    mfKeyValues = it.values.toMutableList()
                                )
                            }
                    }

                    is MFResult.Failure -> {}
                }
            }
        }
    }

    /**
     * Fetches mandates for a date and, after the fetch finishes, sets the item's consumer code to
     * the highest code among the stored mandates for that date, or "" if there are none. ecsDate
     * must be numeric, because toInt throws otherwise.
     */
    fun fetchMandates(index: Int, ecsDate: String) {
        viewModelScope.launch {
            repository.fetchMandates(
                MFMandateRequest(
                    holdingProfileId = getHoldingProfileId(),
                    ecsDate = ecsDate
                )
            )
            updateSelectedMandate(
                index,
                getMandateConsumerCode(
                    repository.getSipMandates(ecsDate.toInt())
                )
            )
        }
    }

    /**
     * Starts a mandate fetch for every SIP-date key in the cart. Each fetch runs in its own
     * coroutine, so the full refresh is posted without waiting for them. The e-mandate cart
     * instance is cleared whether or not the cart has any dates.
     */
    fun fetchMandatesForSipDates() {
        getMfCartObject()?.sipDateMandatesMapFilter?.keys?.toList()?.let {
            it.forEach { sipDate ->
                fetchMandates(sipDate)
            }
            _refreshAdapter.value = true
        }
        repository.clearEMandateCartInstance()
    }

    /**
     * Loads the new-investment nominee declaration, which becomes the "-" folio row in the nominee
     * checks; loading and failure handling match fetchExistingNominee.
     */
    fun fetchNewNominee() {
        try {
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val result = repository.fetchNewNominee(getHoldingProfileId().orEmpty())
                when (result) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        _mfNewNomineeValue.value = result.data
                    }

                    is MFResult.Failure -> {
                        handleError(result.error, MFResponseFailureScreen.CreatePhysicalMandate)
                    }
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
            _isLoading.value = FINetworkLoadingStatus.Error(ex.message ?: "Exception")
        }
    }

    /**
     * Cached step-up defaults under "STEPUP_SIP_DEFAULT_VALUES", which fetchLookup fills; null or
     * empty until then.
     */
    fun fetchSetupLookUpSip(): List<MFLookUpValues>? {
        return repository.getNomineeLookupValuesByKey("STEPUP_SIP_DEFAULT_VALUES")
    }

    /**
     * The cart's redemption banks; getPrimaryBankId also picks from these.
     */
    fun getBankList(): List<MFBank>? {
        return getMfCartObject()?.redemptionBank
    }

    /**
     * Bank id of the chosen scheme: the one-time scheme when the selected type is "oti", the SIP
     * scheme for any other type, and "" when it is unset.
     */
    fun getBankSelection(index: Int): String {
        var bankId = ""
        this.getCartItemForIndex(index)?.let { item ->
            if (item.selectedInvestmentType.value == "oti") {
                item.investmentScheme?.otiScheme?.bankId?.let { bankId = it }
            } else {
                item.investmentScheme?.sipScheme?.bankId?.let { bankId = it }
            }
        }
        return bankId
    }

    fun getBuyCart(): LiveData<Any> = _buyCart

    fun getCartData(): LiveData<MFEvent<MFCartResponseData>> {
        return _addToCart
    }

    fun getCartId(): String? {
        return this.repository.getMfCartObject()?.cartId
    }

    /**
     * Bounds-checked access: -1, an empty or missing list, or an index past the end gives null, so
     * most index-based getters and updaters here do nothing for a bad index.
     */
    fun getCartItemForIndex(index: Int): MFCartItem? {
        val cartItems = this.repository.getMfCartItems()
        if (index != -1 && !cartItems.isNullOrEmpty() && index < cartItems.size) {
            return cartItems[index]
        }
        return null
    }

    fun getCutOffTime(): LiveData<String> = _cutOffTime

    /**
     * Spinner position for the dividend: 1 for "Payout", 2 for anything else, including when there
     * is no scheme.
     */
    fun getDividendSelection(index: Int): Int {
        var selection = 2
        getCartItemForIndex(index)?.let { item ->
            val dividend = if (item.selectedInvestmentType.value == "oti") {
                item.investmentScheme?.otiScheme?.dividendOption?.value
            } else {
                item.investmentScheme?.sipScheme?.dividendOption?.value
            }
            if (dividend == "Payout") {
                selection = 1
            }
        }
        return selection
    }

    /**
     * One-based position of the item's folio in list; e.g. list ["-", F1] with folio F1 gives 2. A
     * folio that is not in list gives 0, because indexOf returns -1. An empty list or a missing
     * item gives 1.
     */
    fun getFolioSelection(index: Int, list: Array<String>): Int {
        var selection = 1
        getCartItemForIndex(index)?.let { item ->
            val folio = if (item.selectedInvestmentType.value == "oti") {
                item.investmentScheme?.otiScheme?.folio
            } else {
                item.investmentScheme?.sipScheme?.folio
            }
            selection = if (list.isNotEmpty()) {
                list.indexOf(folio) + 1
            } else {
                1
            }
        }
        return selection
    }

    /**
     * Folio choices for an item: "-" first, then each folio bank's folio. Converting to a set
     * removes duplicates and keeps the order in which folios were first seen.
     */
    fun getFoliosArray(context: Context, index: Int): Array<String> {
        val item = getCartItemForIndex(index)
        val folios = mutableListOf<String?>()
        folios.add("-")
        item?.folioBanks?.forEach {
            folios.add(it.folio)
        }
        return folios.toSet().toTypedArray() as Array<String>
    }

    fun getGoalList(): LiveData<List<MFGoal>?> = _goalList


    /**
     * Id of the selected holding profile, or null when none is selected; it goes into the mandate,
     * folio and nominee requests.
     */
    fun getHoldingProfileId(): String? {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileId
    }

    /**
     * The profile fetch's result is not used here; failures go to handleError with AddToCart.
     */
    fun getHoldingProfiles() {
        viewModelScope.launch {
            val response =
                repository.fetchHoldingProfiles(MFHoldingProfileRequest(), true)
            when (response) {
                is MFResult.Success -> {}

                is MFResult.Failure -> {
                    handleError(response.error, MFResponseFailureScreen.AddToCart)
                }
            }
        }
    }

    /**
     * Posts only the goals that allow additional investment.
     */
    fun getInvestorGoalList() {
        viewModelScope.launch {
            _goalList.value = repository.getInvestorGoalList(null).filter { it.additionalInvestment }
        }
    }

    /**
     * Mandates for a SIP date whose status is "Approved", ignoring case. Returns null when the
     * cart has no mandate map or no entry for the date, and an empty list when none are approved.
     */
    fun getMandateList(sipDate: Int): List<MFMandate>? {
        getMfCartObject()?.sipDateMandatesMapFilter?.let {
            it[sipDate.toString()]?.let { list ->
                val mandateList: MutableList<MFMandate> = mutableListOf()
                list.forEach { mandate ->
                    if (mandate.status.equals("Approved", true)) {
                        mandateList.add(mandate)
                    }
                }
                return mandateList
            }
        }
        return null
    }

    /**
     * Consumer code of the item's SIP variant for regular, flexi or stepup; alert and any other
     * type give "".
     */
    fun getMandateSelection(index: Int): String {
        var consumerCode = ""
        val item = this.getCartItemForIndex(index)
        item?.let {
            val sipScheme = item.investmentScheme?.sipScheme
            sipScheme?.sipType?.value?.let { sipType ->
                when (sipType) {
                    "regular" -> {
                        sipScheme.regular?.let { sip -> consumerCode = sip.consumerCode }
                    }

                    "flexi" -> {
                        sipScheme.flexi?.let { sip -> consumerCode = sip.consumerCode }
                    }

                    "stepup" -> {
                        sipScheme.stepup?.let { sip -> consumerCode = sip.consumerCode }
                    }
                }
            }
        }
        return consumerCode
    }

    fun getMfCartOTPGrouping(): LiveData<MFEvent<MFCartOTPGrouping>> {
        return _mfCartOTPGrouping
    }

    fun getMfCartObject(): MFCart? {
        return this.repository.getMfCartObject()
    }

    fun getMfOtp(): LiveData<MFEvent<MFOtp>> {
        return _mfOtp
    }

    fun getRefreshAdapter(): LiveData<Boolean> {
        return _refreshAdapter
    }

    fun getRefreshAdapterItem(): LiveData<MFCallback<Int, Any>> {
        return _refreshAdapterItem
    }

    fun getResponseFailure(): LiveData<MFEvent<MFResponseFailure>> {
        return _responseFailure
    }

    fun getSelectedAlertEndDate(index: Int): String? {
        this.getCartItemForIndex(index)?.let { item ->
            item.investmentScheme?.sipScheme?.alert?.endDate?.let { return it }
        }
        return null
    }

    fun getSelectedAlertStartDate(index: Int): String? {
        this.getCartItemForIndex(index)?.let { item ->
            item.investmentScheme?.sipScheme?.alert?.startDate?.let { return it }
        }
        return null
    }

    fun getSelectedGrpID(): String? {
        return groupID
    }

    fun getSelectedHoldingProfile(): MFHoldingProfile? {
        return repository.getSelectedHoldingProfile(false)
    }

    fun getSelectedInvestorGoal(): MFGoal? {
        return repository.getSelectedInvestorGoal()
    }

    fun getSelectedInvestorId(): String? {
        return repository.getSelectedInvestorId(false)
    }

    fun getSelectedSipType(index: Int): String {
        this.getCartItemForIndex(index)?.let { item ->
            item.investmentScheme?.sipScheme?.sipType?.value?.let { return it }
        }
        return ""
    }

    fun getShowNomineeErrorBottomSheet(): LiveData<MFEvent<NomineeValidationInfo>> {
        return _showNomineeErrorBottomSheet
    }

    fun getShowReKycBottomSheet(): LiveData<MFEvent<String>> = _showReKycBottomSheet

    /**
     * One-based position of the item's SIP date among the scheme's dates; e.g. dates [1, 5, 10]
     * with date 5 give 2. A date that is not listed gives 0, and a missing item gives 1.
     */
    fun getSipDateSelection(index: Int): Int {
        val sipDate =
            this.getCartItemForIndex(index)?.investmentScheme?.sipDate
        val sipDates =
            this.getCartItemForIndex(index)?.scheme?.sipDates
        return sipDates?.indexOf(sipDate)?.plus(1) ?: 1
    }

    /**
     * Tenure shown for the item's SIP variant. The default is 999, the same default tenure the
     * builders use.
     */
    fun getSipDurationSelection(index: Int): Int {
        var selection = 999
        this.getCartItemForIndex(index)?.let { item ->
            item.investmentScheme?.sipScheme?.let { sip ->
                sip.sipType?.value?.let {
                    when (it) {
                        "regular" -> {
                            sip.regular?.let {
                                selection = it.tenure
                            }
                        }

                        "flexi" -> {
                            sip.flexi?.let {
                                selection = it.tenure
                            }
                        }

                        "stepup" -> {
                            sip.stepup?.let {
                                selection = it.tenure
                            }
                        }
                    }
                }
            }
        }
        return selection
    }

    fun getSipMandates(sipDate: Int): List<MFMandate>? {
        return this.repository.getSipMandates(sipDate)
    }

    /**
     * 1 for a yearly (Y) step-up, and 2 otherwise, including when there is no step-up.
     */
    fun getStepUpFrequencySelection(index: Int): Int {
        var selection = 1
        this.getCartItemForIndex(index)?.let { item ->
            selection =
                if (item.investmentScheme?.sipScheme?.stepup?.stepupFrequency?.value == MFStepupSIPFrequency.Y.value) {
                    1
                } else {
                    2
                }
        }
        return selection
    }

    fun getToken(): String? {
        return repository.getToken()
    }

    /**
     * Requests an OTP. Loading is set before the launch, and on success the OTP is posted as a
     * one-shot event.
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                when (val result = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> {
                        _mfOtp.value = MFEvent(result.data)
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> {
                        handleError(result.error, MFResponseFailureScreen.GetUserOTP)
                    }
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    /**
     * The !! throws NullPointerException if the repository returns null.
     */
    fun getValidationStatus(index: Int, mandateList: List<MFMandate>): MFValidationStatus {
        return this.repository.isCartItemValid(index, mandateList)!!
    }

    /**
     * The same !! rule as getValidationStatus, applied to the whole cart.
     */
    fun isCartValid(): MFValidationStatus {
        return repository.isCartValid()!!
    }

    fun isLoading(): LiveData<FINetworkLoadingStatus> = _isLoading

    /**
     * Pre-check before updating an existing cart. It runs only when the repository's
     * checkForMFNomineeV3UIVersion is true and a request can be built. It ignores hard nudges, so
     * only a Soft, action-required folio blocks, and that folio's sheet is shown; in every other
     * case it returns true.
     */
    fun isNomineeValid(): Boolean {
        this.repository.takeIf { it.checkForMFNomineeV3UIVersion() }?.let {
            getMfCartObject()?.cartRequest()?.let { cartRequest ->
                return checkForNomineeStatus(mapFoliosAgainstScheme(cartRequest), true)
            }
        }
        return true
    }

    fun setSelectedGrpID(groupId: String) {
        this.groupID = groupId
    }

    /**
     * Sets the alert end date and stores the SIP with a row refresh, without validation.
     */
    fun updateAlertEndDate(index: Int, endDate: String) {
        var item: MFCartItem? = null
        item = this.getCartItemForIndex(index)
        item?.investmentScheme?.sipScheme?.alert?.endDate = endDate
        updateSIPScheme(index, item?.investmentScheme?.sipScheme, false)
    }

    /**
     * Makes the same change as updateAlertEndDate, but stores it straight to the repository
     * without posting a row refresh.
     */
    fun updateAlertEndDateAfterStartDate(index: Int, endDate: String) {
        this.getCartItemForIndex(index)?.let { item ->
            item.investmentScheme?.sipScheme?.alert?.endDate = endDate
            item.investmentScheme?.sipScheme?.let { repository.updateSIPScheme(it) }
        }
    }

    fun updateAlertSipPayment() {
        repository.updateAlertSipPayment()
    }

    fun updateAlertStartDate(index: Int, startDate: String) {
        var item: MFCartItem? = null
        item = this.getCartItemForIndex(index)
        item?.investmentScheme?.sipScheme?.alert?.startDate = startDate
        updateSIPScheme(index, item?.investmentScheme?.sipScheme, false)
    }

    /**
     * Applies an edited amount to the item's scheme and stores it with validation. The SIP variant
     * edited is picked by amountData.sipType, not by the scheme's own type, and a null variant is
     * skipped. One-time and additional investments both edit the one-time scheme.
     */
    fun updateAmount(amountData: MFAmount) {
        val item = this.getCartItemForIndex(amountData.index)
        when (amountData.investmentType?.value) {
            "sip" -> {
                val sipScheme = item?.investmentScheme?.sipScheme
                when (amountData.sipType.value) {
                    "regular" -> {
                        item?.investmentScheme?.sipScheme?.regular?.amount = amountData.amount
                    }

                    "alert" -> {
                        item?.investmentScheme?.sipScheme?.alert?.amount = amountData.amount
                    }

                    "flexi" -> {
                        if (amountData.amountType == MFAmountType.FlexiAmount) {
                            item?.investmentScheme?.sipScheme?.flexi?.amount = amountData.amount
                            sipScheme?.let {
                                it.flexi?.let { flexi ->
                                    if (it.flexi!!.maximumAmount <= (flexi.amount + 1000)) {
                                        it.flexi?.maximumAmount = flexi.amount + 1000
                                    }
                                }
                            }
                        } else if (amountData.amountType == MFAmountType.FlexiMaxAmount) {
                            // A maximum entered directly is stored as given.
                            item?.investmentScheme?.sipScheme?.flexi?.maximumAmount =
                                amountData.amount
                        }
                    }

                    "stepup" -> {
                        // StepUpSipAmount edits the step-up increment and its percentage flag; any
                        // other amount type edits the base SIP amount.
                        if (amountData.amountType == MFAmountType.StepUpSipAmount) {
                            item?.investmentScheme?.sipScheme?.stepup?.stepupAmount =
                                amountData.amount
                            item?.investmentScheme?.sipScheme?.stepup?.ispercentage =
                                amountData.ispercentageSelected
                        } else {
                            item?.investmentScheme?.sipScheme?.stepup?.amount =
                                amountData.amount
                        }
                    }
                }
                sipScheme?.let { updateSIPScheme(amountData.index, it, true) }
            }

            "oti", "additional investment" -> {
                val otiScheme = item?.investmentScheme?.otiScheme
                otiScheme?.amount = amountData.amount
                otiScheme?.let { updateOTIScheme(amountData.index, otiScheme, true) }
            }
        }
    }

    /**
     * Updates the existing cart with a freshly built request. Success and failure are handled as
     * in addToCart's create path, with UpdateToCart as the failure screen. If no request can be
     * built, nothing is sent.
     */
    fun updateCart() {
        getMfCartObject()?.cartRequest()?.let { request ->
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val result = repository.updateCart(request)
                when (result) {
                    is MFResult.Success -> {
                        _addToCart.value =
                            MFEvent(result.data)
                        updateCartID(result.data.cartId)
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        when (result.error) {
                            is MFNetworkError.ClientError -> {
                                if (result.error.errorList.isNotEmpty()) {
                                    when (result.error.errorList.firstOrNull()?.code) {
                                        "4009", "4012" -> {
                                            this@MFInvestmentBasketViewModel.getMfCartObject()?.cartRequest()
                                                ?.let { cartRequest ->
                                                    checkForNomineeStatus(
                                                        mapFoliosAgainstScheme(cartRequest),
                                                        false
                                                    )
                                                } ?: handleError(
                                                result.error,
                                                MFResponseFailureScreen.UpdateToCart
                                            )
                                        }

                                        "2078" -> {
                                            _showReKycBottomSheet.value = MFEvent(
                                                result.error.errorList.firstOrNull()?.desc
                                                    ?: "Error Occurred"
                                            )
                                        }

                                        else -> {
                                            handleError(
                                                result.error, MFResponseFailureScreen.UpdateToCart
                                            )
                                        }
                                    }
                                } else {
                                    handleError(
                                        result.error, MFResponseFailureScreen.UpdateToCart
                                    )
                                }
                            }

                            else -> {
                                handleError(result.error, MFResponseFailureScreen.UpdateToCart)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the string in MFDividendOption and stores it for "oti" or "sip" selections; other
     * selected types are ignored.
     */
    fun updateDividend(index: Int, dividend: String) {
        this.getCartItemForIndex(index)?.let { item ->
            if (item.selectedInvestmentType.value == "oti") {
                item.investmentScheme?.otiScheme?.dividendOption =
                    MFDividendOption(dividend)
                updateOTIScheme(index, item.investmentScheme?.otiScheme, false)
            } else if (item.selectedInvestmentType.value == "sip") {
                item.investmentScheme?.sipScheme?.dividendOption =
                    MFDividendOption(dividend)
                updateSIPScheme(index, item.investmentScheme?.sipScheme, false)
            }
        }
    }

    /**
     * Sets the folio and a matching bank: "-" takes the primary bank, and any other folio takes
     * the bank of that folio's entry, or "" if none matches.
     */
    fun updateFolio(index: Int, folio: String) {
        this.getCartItemForIndex(index)?.let { item ->
            if (item.selectedInvestmentType.value == "oti") {
                item.investmentScheme?.otiScheme?.folio = folio
                if (folio == "-") {
                    item.investmentScheme?.otiScheme?.bankId = getPrimaryBankId()
                } else {
                    item.investmentScheme?.otiScheme?.bankId =
                        getRedemptionBankForFolio(folio, index)
                }
                updateOTIScheme(index, item.investmentScheme?.otiScheme, false)
            }
            if (item.selectedInvestmentType.value == "sip") {
                item.investmentScheme?.sipScheme?.folio = folio
                if (folio == "-") {
                    item.investmentScheme?.sipScheme?.bankId = getPrimaryBankId()
                } else {
                    item.investmentScheme?.sipScheme?.bankId =
                        getRedemptionBankForFolio(folio, index)
                }
                updateSIPScheme(index, item.investmentScheme?.sipScheme, false)
            }
        }
    }

    /**
     * Handles only step-up edits on SIPs. The percentage is cut to an Int, so 10.7 becomes 10.
     */
    fun updatePercentage(amountData: MFPercentage) {
        this.getCartItemForIndex(amountData.index)?.let { item ->
            when (amountData.investmentType?.value) {
                "sip" -> {
                    val sipScheme = item.investmentScheme?.sipScheme
                    when (amountData.sipType.value) {
                        "stepup" -> {
                            if (amountData.amountType == MFAmountType.StepUpSipAmount) {
                                item.investmentScheme?.sipScheme?.stepup?.stepupPercentage = amountData.percentage.toInt()
                                item.investmentScheme?.sipScheme?.stepup?.ispercentage =
                                    amountData.ispercentageSelected
                            } else {
                                item.investmentScheme?.sipScheme?.stepup?.amount =
                                    amountData.percentage
                            }
                        }
                    }
                    sipScheme?.let { updateSIPScheme(amountData.index, it, true) }
                }

                else -> {}
            }
        }
    }

    /**
     * Stores the chosen bank on the scheme of the selected type, without validation.
     */
    fun updateRedemptionBank(index: Int, bankId: String) {
        this.getCartItemForIndex(index)?.let { item ->
            if (item.selectedInvestmentType.value == "oti") {
                item.investmentScheme?.otiScheme?.bankId = bankId
                updateOTIScheme(index, item.investmentScheme?.otiScheme, false)
            }
            if (item.selectedInvestmentType.value == "sip") {
                item.investmentScheme?.sipScheme?.bankId = bankId
                updateSIPScheme(index, item.investmentScheme?.sipScheme, false)
            }
        }
    }

    /**
     * Stores the new date without validation; fetchMandates(index, date) is the call that also
     * updates the consumer code for a date.
     */
    fun updateSIPDate(index: Int, sipDate: Int) {
        this.getCartItemForIndex(index)?.investmentScheme?.sipScheme?.sipDate = sipDate
        updateSIPScheme(index, this.getCartItemForIndex(index)?.investmentScheme?.sipScheme, false)
    }

    /**
     * Sets the tenure on the current regular, flexi or stepup variant; alert and any other type
     * are left unchanged.
     */
    fun updateSIPDuration(index: Int, sipDuration: Int) {
        this.getCartItemForIndex(index)?.investmentScheme?.sipScheme?.let { sip ->
            sip.sipType?.value?.let {
                when (it) {
                    "regular" -> {
                        sip.regular?.tenure = sipDuration
                    }

                    "flexi" -> {
                        sip.flexi?.tenure = sipDuration
                    }

                    "stepup" -> {
                        sip.stepup?.tenure = sipDuration
                    }
                }
            }
        }
        updateSIPScheme(index, this.getCartItemForIndex(index)?.investmentScheme?.sipScheme, false)
    }

    fun updateSIPPayment() {
        repository.updateSIPPayment()
    }

    /**
     * Rebuilds the item's scheme when the user switches between SIP and one-time, then refreshes
     * the row and sends an analytics event. index is read directly rather than through
     * getCartItemForIndex, so it must be within the cart's items. The builders reuse the previous
     * scheme's folio, bank and dividend.
     */
    fun updateSchemeOnSwitch(index: Int, investmentType: String) {
        val cartItems = this.repository.getMfCartItems()
        val item: MFCartItem? = cartItems?.get(index)
        if (investmentType == "sip") {
            item?.let {
                createSipScheme(it)
            }
        } else {
            item?.let {
                // Invest-more items with no type get a top-up scheme, and the top-up builder
                // returns without a scheme when the code is not among the invested schemes.
                if (item.isInvestMore && item.investmentType?.value == null) {
                    createAdditionalInvestmentScheme(item)
                } else {
                    createOTIScheme(it)
                }
            }
        }
        refreshCartItem(MFCallback(index, item), false, null)
        MFAnalytics.sendInvestmentTypeEvent()
    }


    /**
     * Updates both the selected goal and the goal stored in the cart.
     */
    fun updateSelectedInvestorGoal(goal: MFGoal) {
        this.repository.updateSelectedInvestorGoal(goal)
        updateGoalInCart(goal)
    }

    /**
     * Sets the consumer code on the item's current SIP variant (regular, flexi or stepup) and
     * stores the scheme with validation against that date's mandates.
     */
    fun updateSelectedMandate(index: Int, consumerCode: String) {
        this.getCartItemForIndex(index)?.investmentScheme?.sipScheme?.sipType?.value?.let {
            when (it) {
                "regular" -> {
                    this.getCartItemForIndex(index)?.investmentScheme?.sipScheme?.regular?.consumerCode =
                        consumerCode
                }

                "flexi" -> {
                    this.getCartItemForIndex(index)?.investmentScheme?.sipScheme?.flexi?.consumerCode =
                        consumerCode
                }

                "stepup" -> {
                    this.getCartItemForIndex(index)?.investmentScheme?.sipScheme?.stepup?.consumerCode =
                        consumerCode
                }
            }
        }
        updateSIPScheme(
            index,
            this.getCartItemForIndex(index)?.investmentScheme?.sipScheme,
            true
        )
    }

    fun updateSelectedSchemePos(position: Int): Unit? {
        return getMfCartObject()?.updateSelectedSchemePosition(position)
    }

    /**
     * Switches the item's SIP type. The carried amount, tenure and consumer code are worked out
     * from the old variant before every variant is cleared, and then only the new type's variant
     * is rebuilt. E.g. regular 1500 for 36 months switched to flexi gives amount 1500, tenure 36
     * and maximum 2500. The old step-up is captured first, so its frequency and percentage
     * survive. With no SIP scheme nothing is stored, but the analytics event is still sent.
     */
    fun updateSipType(index: Int, sipType: String) {
        this.getCartItemForIndex(index)?.let { item ->
            val scheme = item.scheme
            val sip = item.investmentScheme?.sipScheme
            val stepUP = item.investmentScheme?.sipScheme?.stepup
            val sipAmountTenure =
                getSipAmountAndTenure(
                    scheme = scheme,
                    sipScheme = sip,
                    sipType = sipType
                )
            sip?.regular = null
            sip?.flexi = null
            sip?.alert = null
            sip?.stepup = null
            sip?.sipType = MFSIPType(sipType)
            when (sipType) {
                "regular" -> {
                    if (sip == null)
                        updateSIPScheme(index, sip, false)
                    else {
                        sip.regular = getRegularSip(sipAmountTenure)
                        updateSIPScheme(index, sip, false)
                    }
                }

                "alert" -> {
                    if (sip == null)
                        updateSIPScheme(index, sip, false)
                    else {
                        val alertSipPayment = getAlertSip(sipAmountTenure)
                        updateAlertSipPayment()
                        sip.alert = alertSipPayment
                        updateSIPScheme(index, sip, false)
                    }
                }

                "flexi" -> {
                    if (sip == null)
                        updateSIPScheme(index, sip, false)
                    else {
                        sip.flexi = getFlexiSip(sipAmountTenure)
                        updateSIPScheme(index, sip, false)
                    }
                }

                "stepup" -> {
                    if (sip == null)
                        updateSIPScheme(index, sip, false)
                    else {
                        sip.stepup = getStepUpSip(sipAmountTenure, stepUP)
                        updateSIPScheme(index, sip, false)
                    }
                }
            }
        }
        MFAnalytics.sendSipTypeEvent(sipType)
    }

    /**
     * "Annually" maps to Y, and any other text to HY.
     */
    fun updateStepUpFrequency(index: Int, frequency: String) {
        this.getCartItemForIndex(index)?.investmentScheme?.sipScheme?.stepup?.stepupFrequency =
            if (frequency == "Annually") {
                MFStepupSIPFrequency.Y
            } else {
                MFStepupSIPFrequency.HY
            }
        updateSIPScheme(index, this.getCartItemForIndex(index)?.investmentScheme?.sipScheme, false)
        MFAnalytics.sendStepUpEvent(frequency)
    }

    /**
     * Stores the check's result in isOTPEnabled and returns it.
     */
    fun validateWorkFlow(workflow: String): Boolean {
        isOTPEnabled = repository.checkOtpWorkFlowValid(workflow)
        return isOTPEnabled
    }

    /**
     * Mandate fetch used by fetchMandatesForSipDates; unlike the public overload, it does not
     * change any cart item.
     */
    private fun fetchMandates(ecsDate: String) {
        viewModelScope.launch {
            repository.fetchMandates(
                MFMandateRequest(
                    holdingProfileId = getHoldingProfileId(),
                    ecsDate = ecsDate
                )
            )
        }
    }

    fun getGoalList_2(): List<MFGoal>? {
        return repository.getGoalList()
    }

}
