package com.elsavo.mutualfund.scenes.power_stp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fiadvisor.R
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPEntry
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPFromSchemeSelected
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPToSchemeSelected
import com.elsavo.mutualfund.scenes.power_stp.view.MFPowerSTPSetUpFragmentArgs
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPowerSTP
import com.elsavo.mutualfund.services.model.MFPowerSTPConfig
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.model.MFSTPCart
import com.elsavo.mutualfund.services.model.MFSTPCartItem
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPFromSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeCreateRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPToSchemeRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlin.math.floor

import kotlinx.coroutines.launch

class MFPowerSTPSetUpViewModel : ViewModel() {
    /**
     * Taken once from MFInjection when the view model is created. The holding profile, the scheme
     * selections and the cart object are read through it on each use rather than cached here.
     */
    private val repository = MFInjection.getMFRepository()
    /**
     * Filled by getInvestedPowerSTPs with the detail rows for one stpId.
     */
    private val _powerSTPInvestments = MutableLiveData<MFEvent<List<MFPowerSTPSchemeDetail>>>()
    private val _selectedFromSchemeFund = MutableLiveData<MFEvent<MFPowerSTPFromScheme?>>()
    private val _selectedToSchemeFund = MutableLiveData<MFEvent<MFPowerSTPToScheme?>>()
    /**
     * Status of the non-blocking calls. Most of them post Loading before launching and then Done
     * or Error; getUserOtp posts only Error statuses here.
     */
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    /**
     * Used only by getPowerSTPSchemes and handleResultData, for the scheme list of the current
     * entry type.
     */
    private val _isBlockingLoader = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    /**
     * Typed List<Any> because the same field carries either from-scheme or to-scheme results,
     * depending on powerStpEntryType.
     */
    private val _powerSTPSetUpSchemes = MutableLiveData<MFEvent<List<Any>>>()
    private val _powerSTPFromSchemes = MutableLiveData<MFEvent<List<MFPowerSTPFromScheme>>>()
    private val _stpCartResponse = MutableLiveData<MFEvent<MFCartResponseData>>()
    private val _lookUpPowerSTPValues = MutableLiveData<MFEvent<MFPowerSTPConfig>>()
    private val _isPowerSTPCreated = MutableLiveData<MFEvent<MFSimpleGlobalResponse>>()
    /**
     * Posted by fetchFolioBank and getRedemptionBankForNewInvestment; it is a single-element list
     * when a folio bank matched.
     */
    private val _listOfRedemptionBank = MutableLiveData<MFEvent<List<MFBank>?>>()
    /**
     * Holds string resource ids from R.string rather than message text.
     */
    private val _snackBarError = MutableLiveData<MFEvent<Int>>()
    /**
     * Each status is paired with the source scheme that was passed to getOrFetchExistingNominee.
     */
    private val _nomineeResponse =
        MutableLiveData<MFEvent<Pair<FINetworkLoadingStatus, MFPowerSTPFromScheme?>>>()
    private val _nomineeError = MutableLiveData<MFEvent<Boolean>>()
    private val _showConfirmationDialogError = MutableLiveData<MFEvent<Boolean>>()
    /**
     * Declared as a MediatorLiveData, but only its value is set here; no sources are added to it.
     */
    private val _mfOtp =
        MediatorLiveData<MFEvent<MFOtp>>()
    private val _contactInfo = MutableLiveData<MFEvent<Boolean>>()
    /**
     * Set only by storeLookUpValue; lookUpPowerSTPValues posts the fetched config but does not
     * store it. While this is null, getPowerSTPSchemeCreateRequest, createCartRequest and
     * monthlyAmountMinValue all yield null.
     */
    private var lookUpValues: MFPowerSTPConfig? = null
    /**
     * Local draft of the source scheme. fromScheme reads the repository's copy instead, so the two
     * can differ until setSelectedPowerStpFromScheme or initDataModel syncs them.
     */
    private var selectedPowerSTPFromScheme: MFPowerSTPFromScheme? = null
    private var selectedPowerSTPToScheme: MFPowerSTPToScheme? = null
    /**
     * Chooses the new-investment branches in validation, cart building, the scheme list requests
     * and the redemption bank lookup. A null value follows the existing-investment branch
     * everywhere except getRedemptionBankForNewInvestment, which then does nothing.
     */
    private var powerStpType: FIPowerStpInvestment? = null
    /**
     * Supplies bankId to cart items and the text for getFormattedBankName; while it is null, the
     * cart item's bankId is null.
     */
    private var selectedBankValue: MFBank? = null
    /**
     * Chooses which list getPowerSTPSchemes loads: SourceScheme loads from-schemes, and any other
     * value, including null, loads to-schemes.
     */
    private var powerStpEntryType: MFPowerSTPEntry? = null

    /**
     * Posts Loading and then Done or Error, each paired with the given scheme. Only the status is
     * posted, not the fetched nominee data. With no selected holding profile, the coroutine
     * returns after posting Loading.
     */
    fun getOrFetchExistingNominee(mfPowerSTPFromScheme: MFPowerSTPFromScheme?, refresh: Boolean) {
        viewModelScope.launch {
            _nomineeResponse.value =
                MFEvent(Pair(FINetworkLoadingStatus.Loading, mfPowerSTPFromScheme))
            val profileId = selectedHoldingProfile?.holdingProfileId ?: return@launch
            val getNominee = repository.getExistingNominee(profileId, refresh, "MF")
            if (getNominee is MFResult.Success) {
                _nomineeResponse.value = MFEvent(
                    Pair(
                        FINetworkLoadingStatus.Done,
                        mfPowerSTPFromScheme
                    )
                )
            } else if (getNominee is MFResult.Failure) {
                _nomineeResponse.value = MFEvent(
                    Pair(
                        FINetworkLoadingStatus.Error(getNominee.error.errorMessage()),
                        mfPowerSTPFromScheme
                    )
                )
            }
        }
    }

    /**
     * Loads the source schemes the profile already holds (newInvestment = false) into
     * powerSTPFromSchemes. It is reached only through checkForRedemptionBank, at the end of the
     * checkForKYC chain.
     */
    private fun callToGetPowerSTPFromSchemes() {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                val profileId = selectedHoldingProfile?.holdingProfileId ?: return@launch
                val value = repository.fetchPowerSTPFromSchemes(
                    MFPowerSTPFromSchemeRequest(
                        holdingProfileId = profileId,
                        newInvestment = false
                    )
                )
                if (value is MFResult.Success) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    _powerSTPFromSchemes.value = MFEvent(value.data)
                } else if (value is MFResult.Failure) {
                    _isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error(value.error.errorMessage()))
                }
            }
        } catch (ex: Exception) {
            _isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(ex.localizedMessage ?: "Exception"))
        }
    }

    /**
     * Posts the fetched config to lookUpPowerSTPValues. The caller must pass it to
     * storeLookUpValue before request building or monthlyAmountMinValue can use it.
     */
    fun lookUpPowerSTPValues() {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                val values = repository.getLookUpValues()
                if (values is MFResult.Success) {
                    _lookUpPowerSTPValues.value = MFEvent(values.data)
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                } else if (values is MFResult.Failure) {
                    _isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error(values.error.errorMessage()))
                }
            }
        } catch (ex: Exception) {
            _isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(ex.localizedMessage ?: "Exception"))
        }
    }

    fun validateWorkFlow(workflow: String): Boolean {
        return repository.checkOtpWorkFlowValid(workflow)
    }

    fun getToken(): String? {
        return repository.getToken()
    }

    /**
     * On success, posts the OTP to mfOtp. For a ClientError, the first entry's code decides the
     * outcome: 1019 and 1022 both post true to contactinfo. Any other code posts its desc as an
     * Error on isLoading, or nothing if desc is null. An empty error list posts the generic error
     * message.
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            viewModelScope.launch {
                val response = repository.fetchUserOtp(request)
                if (response is MFResult.Success) {
                    _mfOtp.value = MFEvent(response.data)
                } else if (response is MFResult.Failure) {
                    val error = response.error
                    if (error is MFNetworkError.ClientError) {
                        if (error.errorList.isNotEmpty()) {
                            val code = error.errorList.first().code
                            if (code == "1019") {
                                _contactInfo.value = MFEvent(true)
                            } else if (code == "1022") {
                                _contactInfo.value = MFEvent(true)
                            } else {
                                error.errorList.first().desc?.let { desc ->
                                    _isLoading.value =
                                        MFEvent(FINetworkLoadingStatus.Error(desc))
                                }
                            }
                        } else {
                            _isLoading.value =
                                MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Caught exceptions are only logged through CrashlyticsUtils; no status is posted for
            // them.
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    /**
     * Last gate before the source schemes load. A profile with no banks, or no profile at all,
     * gets the no_redemption_bank snackbar instead.
     */
    private fun checkForRedemptionBank() {
        if (!selectedHoldingProfile?.banks.isNullOrEmpty()) {
            callToGetPowerSTPFromSchemes()
        } else {
            _snackBarError.value = MFEvent(R.string.no_redemption_bank)
        }
    }

    /**
     * Shared result handler for the blocking scheme list. Example: a ClientError whose first code
     * is 4008 sets the loader to Done and posts true to nomineeError, with no Error status. Any
     * other client code, a ClientError with an empty list, or a non-client failure posts Error.
     * For client errors, the loader receives Done before the Error.
     */
    private fun handleResultData(response: MFResult<List<Any>, MFNetworkError>) {
        if (response is MFResult.Success) {
            _isBlockingLoader.value = MFEvent(FINetworkLoadingStatus.Done)
            _powerSTPSetUpSchemes.value = MFEvent(response.data)
        } else if (response is MFResult.Failure) {
            if (response.error is MFNetworkError.ClientError) {
                _isBlockingLoader.value = MFEvent(FINetworkLoadingStatus.Done)
                val code = (response.error as MFNetworkError.ClientError).errorList.firstOrNull()?.code
                if (code != null) {
                    if (code == "4008") {
                        _nomineeError.value = MFEvent(true)
                    } else {
                        _isBlockingLoader.value =
                            MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                    }
                } else {
                    _isBlockingLoader.value =
                        MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                }
            } else {
                _isBlockingLoader.value =
                    MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
            }
        }
    }

    /**
     * The folio bank is chosen by matching its folio against the source scheme's folio. If none
     * matches, the cart's redemption bank list is posted instead. Without an amcCode nothing is
     * posted.
     */
    fun fetchFolioBank() {
        try {
            viewModelScope.launch {
                val amcCode = fromScheme?.amcCode ?: return@launch
                val folioBankRequest = MFFolioBankRequest(
                    amcCodes = listOf(amcCode),
                    holdingProfileId = selectedHoldingProfile?.holdingProfileId
                )
                val folioBanks = repository.fetchFolioBanks(folioBankRequest)
                val bank = folioBanks.map { it }
                    .find { it.folio == fromScheme?.folio }
                bank?.let {
                    _listOfRedemptionBank.value = MFEvent(listOf(it.bank))
                } ?: run {
                    getMFStpCartObject()?.redemptionBank?.let {
                        _listOfRedemptionBank.value = MFEvent(it)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the repository's cart object, which may be null; in that case cart building and the
     * fallback bank lists do nothing.
     */
    private fun getMFStpCartObject(): MFSTPCart? {
        return repository.getSTPCartObject()
    }

    /**
     * Builds the direct-creation request. It returns null if the profile id, source scheme, target
     * scheme, lookUpValues, the source folio or its goalId is missing. The arguments are
     * positional, so their order must match MFPowerSTPSchemeCreateRequest. Dividend option Payout
     * and scheme option Growth are fixed, while frequency and stpDate come from lookUpValues.
     */
    private fun getPowerSTPSchemeCreateRequest(
        otpReferenceId: String?,
        transferValueAmt: Double,
        investmentAmt: Double
    ): MFPowerSTPSchemeCreateRequest? {
        val profileId = selectedHoldingProfile?.holdingProfileId ?: return null
        val stpFromScheme = fromScheme
        stpFromScheme ?: return null
        val from = stpFromScheme
        val stpToScheme = toScheme
        stpToScheme ?: return null
        val to = stpToScheme
        val values = lookUpValues
        values ?: return null
        val cfValue = values
        val folio = stpFromScheme.folio ?: return null
        val goalId = stpFromScheme.goalId ?: return null
        val request = MFPowerSTPSchemeCreateRequest(
            profileId,
            folio,
            goalId,
            from.schemeCode,
            to.schemeCode,
            transferValueAmt,
            investmentAmt,
            MFPowerSTPFrequency(cfValue.frequency),
            MFDividendOption.Payout,
            MFSchemeOption.Growth,
            cfValue.stpDate,
            otpReferenceId
        )
        return request
    }

    /**
     * Builds one MFSTPCartItem and returns the cart's request. It returns null if the profile,
     * either scheme or lookUpValues is missing, or if the repository has no cart object.
     */
    private fun createCartRequest(
        transferValueAmt: Double,
        investmentAmt: Double,
        monthlyVal: Double,
        orderRefId: String?
    ): MFCartRequest? {
        var cart: MFSTPCartItem

        val profile = selectedHoldingProfile ?: return null
        val stpFromScheme = fromScheme ?: return null
        val from = stpFromScheme
        val stpToScheme = toScheme
        stpToScheme ?: return null
        val to = stpToScheme
        val values = lookUpValues
        values ?: return null
        val cfValue = values
        // New investment: there is no folio yet, so folio is "-", no goal is set and the source
        // option is Growth. Existing investment: the source folio and goal carry over, and
        // powerSTP also receives investmentAmt as a string.
        if (powerStpType == FIPowerStpInvestment.NewInvestment) {
            cart = MFSTPCartItem(
                profile,
                fromScheme = from,
                fromSchemeOption = MFSchemeOption("Growth"),
                investmentType = MFInvestmentType("stp"),
                folio = "-",
                monthlyAmount = monthlyVal,
                stpDate = cfValue.stpDate,
                bankId = selectedBankValue?.bankId,
                toScheme = to,
                toSchemeOption = MFSchemeOption("Growth"),
                powerSTP = MFPowerSTP(
                    transferValueAmt,
                    investmentAmt,
                    transferValueAmt.toString(),
                    frequency = MFPowerSTPFrequency(cfValue.frequency),
                    otpReferenceId = orderRefId
                )
            )
        } else {
            cart = MFSTPCartItem(
                profile,
                fromScheme = from,
                investmentType = MFInvestmentType("stp"),
                folio = from.folio,
                monthlyAmount = monthlyVal,
                stpDate = cfValue.stpDate,
                goalId = from.goalId,
                goalName = from.goalName,
                bankId = selectedBankValue?.bankId,
                toScheme = to,
                toSchemeOption = MFSchemeOption("Growth"),
                toDividendOption = null,
                powerSTP = MFPowerSTP(
                    transferValueAmt,
                    investmentAmt,
                    transferValueAmt.toString(),
                    investmentAmt.toString(),
                    MFPowerSTPFrequency(cfValue.frequency),
                    otpReferenceId = orderRefId
                )
            )
        }
        // Order matters here: the cart is cleared, this item is added, and only then is the
        // request built from the cart.
        getMFStpCartObject()?.let {
            it.clearCartItems()
            it.addToCart(cart)
            return it.cartRequest()
        }
        return null
    }

    /**
     * Runs createCartRequest inside the coroutine and, on success, posts the cart response to
     * stpCartResponse. monthlyAmount becomes the item's monthlyAmount, and additionalInvestment
     * becomes the powerSTP investment amount.
     */
    fun createSTPCartRequest(
        transferValue: Double,
        additionalInvestment: Double,
        monthlyAmount: Double,
        otpReferenceId: String?
    ) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                val mfCartRequest = createCartRequest(
                    transferValue,
                    additionalInvestment,
                    monthlyAmount,
                    otpReferenceId
                )
                val response = mfCartRequest?.let { repository.addToCart(it) }
                if (response is MFResult.Success) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    _stpCartResponse.value = MFEvent(response.data)
                } else if (response is MFResult.Failure) {
                    _isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                }
            }
        } catch (ex: Exception) {
            _isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(ex.localizedMessage ?: "Exception"))
        }
    }

    /**
     * True means the transfer value is too large. Example, existing investment: an amount of 10250
     * with multiples of 500 rounds down to 10000, so with investmentAmount 2000 any transfer above
     * 12000 is invalid. For a new investment the limit is maximumInvestment alone, and
     * investmentAmount is ignored. Returns false when no source scheme is selected.
     */
    fun getIfNotValidTransferValue(_transferValueAmount: Double, investmentAmount: Double): Boolean {
        val stpScheme = fromScheme
        stpScheme ?: return false
        val from = stpScheme
        return if (powerStpType == FIPowerStpInvestment.NewInvestment) {
            _transferValueAmount > from.maximumInvestment!!
        } else {
            val roundOffVal = getRoundOffValueOfAdditionalAmt(from.amount!!)
            _transferValueAmount > (roundOffVal + investmentAmount)
        }
    }

    /**
     * True when investmentAmount exceeds maximumInvestment minus the rounded-down held amount.
     * Example: a maximum of 50000 and an amount of 10250 with multiples of 500 give 50000 - 10000,
     * so 40001 is invalid and 40000 is not. Unlike the transfer check, this ignores powerStpType.
     */
    fun getIfNotValidInvestmentAmount(investmentAmount: Double): Boolean {
        val stpScheme = fromScheme
        stpScheme ?: return false
        val from = stpScheme
        val maximumInvestment = from.maximumInvestment!!
        val roundOffVal = getRoundOffValueOfAdditionalAmt(from.amount!!)
        return investmentAmount > (maximumInvestment - roundOffVal)
    }

    /**
     * Rounds amount down to a whole multiple of the source scheme's additionalInvestmentMultiples.
     * Example: 10250 with multiples of 500 gives floor(20.5) * 500 = 10000. With no source scheme,
     * scheme or multiple, the early return gives 0.0. The division is done in Double, so a
     * multiple of 0 yields NaN, and comparisons against NaN are false.
     */
    fun getRoundOffValueOfAdditionalAmt(amount: Double): Double {
        return (floor(
            amount / (fromScheme?.scheme?.additionalInvestmentMultiples
                ?: return 0.0)
        ) * (fromScheme?.scheme?.additionalInvestmentMultiples ?: return 0.0))
    }

    /**
     * Loads the detail rows for one stpId under the selected profile into powerSTPInvestments.
     */
    fun getInvestedPowerSTPs(stpId: String) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                val profileId = selectedHoldingProfile?.holdingProfileId ?: return@launch
                val response = repository.getPowerSTPSchemeDetail(
                    MFPowerSTPSchemeDetailRequest(
                        holdingProfileId = profileId,
                        stpId = stpId
                    )
                )
                if (response is MFResult.Success) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    _powerSTPInvestments.value = MFEvent(response.data)
                } else if (response is MFResult.Failure) {
                    _isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                }
            }
        } catch (ex: Exception) {
            _isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(ex.localizedMessage ?: "Exception"))
        }
    }

    /**
     * Posts Loading on the blocking loader, then picks the request by entry type; the result
     * reaches powerSTPSetUpSchemes through handleResultData. setEntryName calls this right after
     * storing the entry type.
     */
    fun getPowerSTPSchemes() {
        try {
            _isBlockingLoader.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                val profileId = selectedHoldingProfile?.holdingProfileId ?: return@launch
                if (powerStpEntryType == MFPowerSTPEntry.SourceScheme) {
                    handleSourceByInvestmentType(profileId)
                } else {
                    handleTargetByInvestmentType(profileId)
                }
            }
        } catch (ex: Exception) {
            _isBlockingLoader.value =
                MFEvent(FINetworkLoadingStatus.Error(ex.localizedMessage ?: "Exception"))
        }
    }

    /**
     * Source list: an existing investment asks for held schemes. A new investment asks with
     * newInvestment = true and the schemeCode of the target already chosen, or null if there is
     * none.
     */
    private fun handleSourceByInvestmentType(profileId: String) = viewModelScope.launch {
        val response = if (powerStpType != FIPowerStpInvestment.NewInvestment) {
            repository.getPowerSTPFromSchemes(
                MFPowerSTPFromSchemeRequest(
                    holdingProfileId = profileId,
                    newInvestment = false
                )
            )
        } else {
            repository.getPowerSTPFromSchemes(
                MFPowerSTPFromSchemeRequest(
                    holdingProfileId = profileId,
                    newInvestment = true,
                    schemeCode = toScheme?.schemeCode
                )
            )
        }
        handleResultData(response)
    }

    /**
     * Target list, mirroring the source case: an existing investment sends the chosen source
     * schemeCode, and a new investment sends none.
     */
    private fun handleTargetByInvestmentType(profileId: String) {
        viewModelScope.launch {
            val response = if (powerStpType != FIPowerStpInvestment.NewInvestment) {
                repository.getPowerSTPToSchemes(
                    MFPowerSTPToSchemeRequest(
                        holdingProfileId = profileId,
                        newInvestment = false,
                        schemeCode = fromScheme?.schemeCode
                    )
                )
            } else {
                repository.getPowerSTPToSchemes(
                    MFPowerSTPToSchemeRequest(
                        holdingProfileId = profileId,
                        newInvestment = true
                    )
                )
            }
            handleResultData(response)
        }
    }

    /**
     * Creates the Power STP directly rather than through the cart. monthlyAmount is passed as the
     * create request's investmentAmt, and the response goes to isPowerSTPCreated.
     */
    fun createPowerSTP(
        otpReferenceId: String?,
        transferValue: Double,
        monthlyAmount: Double
    ) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                val mfCartValue = getPowerSTPSchemeCreateRequest(
                    otpReferenceId, transferValue, monthlyAmount
                )
                val response = mfCartValue?.let { repository.createPowerSTPScheme(it) }
                if (response is MFResult.Success) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    _isPowerSTPCreated.value = MFEvent(response.data)
                } else if (response is MFResult.Failure) {
                    _isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                }
            }
        } catch (ex: Exception) {
            _isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(ex.localizedMessage ?: "Exception"))
        }
    }

    /**
     * Only this method sets lookUpValues, so the fetched config has to be passed in here.
     */
    fun storeLookUpValue(_lookUpValues: MFPowerSTPConfig) {
        lookUpValues = _lookUpValues
    }

    fun getStoredLookUpValue(): MFPowerSTPConfig? {
        return lookUpValues
    }

    private fun getSelectedFromScheme(): MFPowerSTPFromSchemeSelected? {
        return repository.getSelectedPowerSTPFromScheme()
    }

    fun setSelectedPowerSTPFromScheme(selectedPowerSTPFromScheme: MFPowerSTPFromScheme?) {
        this.selectedPowerSTPFromScheme = selectedPowerSTPFromScheme
    }

    fun getSelectedPowerSTPFromScheme(): MFPowerSTPFromScheme? {
        return selectedPowerSTPFromScheme
    }

    /**
     * Reloads both local drafts from the repository selections, dropping any unsaved local change.
     * The source selection object may be null, which leaves that draft null; getSelectedToScheme
     * is non-null by type.
     */
    fun initDataModel() {
        selectedPowerSTPFromScheme = getSelectedFromScheme()?.selectedPowerSTPFromScheme
        selectedPowerSTPToScheme = getSelectedToScheme().selectedPowerSTPToScheme
    }

    /**
     * Copies the local draft into the repository selection that fromScheme reads, then posts it.
     * If the repository has no source selection object, only the post happens.
     */
    fun setSelectedPowerStpFromScheme() {
        getSelectedFromScheme()?.selectedPowerSTPFromScheme = selectedPowerSTPFromScheme
        _selectedFromSchemeFund.value = MFEvent(selectedPowerSTPFromScheme)
    }

    private fun getSelectedToScheme(): MFPowerSTPToSchemeSelected {
        return repository.getSelectedPowerSTPToScheme()
    }

    fun setSelectedPowerSTPToScheme(selectedPowerSTPToScheme: MFPowerSTPToScheme?) {
        this.selectedPowerSTPToScheme = selectedPowerSTPToScheme
    }

    fun getSelectedPowerSTPToScheme(): MFPowerSTPToScheme? {
        return selectedPowerSTPToScheme
    }

    /**
     * Works like the source version, but the target selection object is non-null, so the write
     * always happens.
     */
    fun setSelectedPowerStpToScheme() {
        getSelectedToScheme().selectedPowerSTPToScheme = selectedPowerSTPToScheme
        _selectedToSchemeFund.value = MFEvent(selectedPowerSTPToScheme)
    }

    /**
     * Returns false when the profile, amcCode or folio is missing; otherwise the repository
     * answers. The local named profileId holds the whole profile.
     */
    fun checkISFolioHavingExistingNominees(amcCode: String?, folio: String?): Boolean {
        val profileId = selectedHoldingProfile
        profileId ?: return false
        amcCode ?: return false
        folio ?: return false
        return repository.checkISFolioHavingExistingNominees(
            folio,
            amcCode,
            profileId.holdingProfileId
        )
    }

    fun checkISNomineeRestrictionWorkFlowEnabled(workFlow: String): Boolean {
        return repository.checkNomineeRestrictionWorkFlow(workFlow)
    }

    /**
     * Start of the eligibility chain. A kyc of 0 posts the confirmation dialog error, 1 moves on
     * to checkForTransactionLimit, and any other value or a missing profile posts mf_ekyc_error.
     */
    fun checkForKYC() {
        val kycAvailable = selectedHoldingProfile?.kyc
        kycAvailable?.let { kyc ->
            if (kyc == 0) {
                _showConfirmationDialogError.value = MFEvent(true)
                // These returns leave the whole method, so the ekyc snackbar below does not also
                // fire.
                return
            } else if (kyc == 1) {
                checkForTransactionLimit()
                return
            }
        }
        _snackBarError.value = MFEvent(R.string.mf_ekyc_error)
    }

    // False only when the profile is limited to 49999 and the amount exceeds it
    fun checkForKYCPaymentLimit(amountValue: Double): Boolean {
        // With no selected profile the amount always passes.
        val profile = selectedHoldingProfile ?: return true
        return profile.transactionLimit != 49999 || !(amountValue > 49999.0)
    }

    /**
     * A transactionLimit of 1 stops the flow with mf_transition_limit_error; any other value, or
     * no profile, continues to checkForRedemptionBank.
     */
    fun checkForTransactionLimit() {
        val transactionLimitValue = selectedHoldingProfile
        if (transactionLimitValue != null && transactionLimitValue.transactionLimit == 1) {
            _snackBarError.value = MFEvent(R.string.mf_transition_limit_error)
        } else {
            checkForRedemptionBank()
        }
    }

    /**
     * Reads selectedValue from the fragment arguments. It needs to run before any method that
     * branches on powerStpType.
     */
    fun setPowerStpType(bundleArgs: MFPowerSTPSetUpFragmentArgs) {
        powerStpType = bundleArgs.selectedValue
    }

    fun getPowerStpType(): FIPowerStpInvestment? {
        return powerStpType
    }

    fun getPowerStpTypeArray(): ArrayList<FIPowerStpInvestment> {
        return repository.getPowerStpInvestmentTypeArray()
    }

    fun getListOfRedemptionBank(): LiveData<MFEvent<List<MFBank>?>> {
        return _listOfRedemptionBank
    }

    fun setSelectedBank(selectedBankValue: MFBank) {
        this.selectedBankValue = selectedBankValue
    }

    fun getSelectedBank(): MFBank? {
        return selectedBankValue
    }

    /**
     * Shows the first four characters of the bank name, eight asterisks, then the last four digits
     * of the account number. Example: name Abcdefg and account 9876543210 give Abcd********3210.
     */
    fun getFormattedBankName(): String? {
        try {
            return "${selectedBankValue?.bankName?.take(4)}********${
                selectedBankValue?.accountNo?.takeLast(
                    4
                )
            }"
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Only for a new investment, posts the cart's redemption bank list when both the cart and that
     * list exist; otherwise nothing is posted.
     */
    fun getRedemptionBankForNewInvestment() {
        if (powerStpType == FIPowerStpInvestment.NewInvestment) {
            getMFStpCartObject()?.let {
                it.redemptionBank?.let { bank ->
                    _listOfRedemptionBank.value = MFEvent(bank)
                }
            }
        }
    }

    /**
     * Reads the repository selection, not the local draft; the same holds for the target check
     * below.
     */
    fun checkIfSourceSchemeSelected(): Boolean {
        return fromScheme != null
    }

    fun checkIfTargetSchemeSelected(): Boolean {
        return toScheme != null
    }

    val snackBarError: LiveData<MFEvent<Int>>
        get() = _snackBarError

    val nomineeError: LiveData<MFEvent<Boolean>>
        get() = _nomineeError

    val mfOtp: LiveData<MFEvent<MFOtp>>
        get() = _mfOtp

    val showConfirmationDialogError: LiveData<MFEvent<Boolean>>
        get() = _showConfirmationDialogError

    val lookUpPowerSTPValues: LiveData<MFEvent<MFPowerSTPConfig>>
        get() = _lookUpPowerSTPValues

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() = _isLoading

    val isBlockingLoader: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() = _isBlockingLoader

    val selectedFromSchemeFund: LiveData<MFEvent<MFPowerSTPFromScheme?>>
        get() = _selectedFromSchemeFund

    val selectedToSchemeFund: LiveData<MFEvent<MFPowerSTPToScheme?>>
        get() = _selectedToSchemeFund

    val powerSTPFromSchemes: LiveData<MFEvent<List<MFPowerSTPFromScheme>>>
        get() = _powerSTPFromSchemes

    val powerSTPSetUpSchemes: LiveData<MFEvent<List<Any>>>
        get() = _powerSTPSetUpSchemes

    val powerSTPInvestments: LiveData<MFEvent<List<MFPowerSTPSchemeDetail>>>
        get() = _powerSTPInvestments

    val nomineeResponse: LiveData<MFEvent<Pair<FINetworkLoadingStatus, MFPowerSTPFromScheme?>>>
        get() = _nomineeResponse

    val stpCartResponse: LiveData<MFEvent<MFCartResponseData>>
        get() = _stpCartResponse

    val contactinfo: LiveData<MFEvent<Boolean>>
        get() = _contactInfo

    val isPowerSTPCreated: LiveData<MFEvent<MFSimpleGlobalResponse>>
        get() = _isPowerSTPCreated

    /**
     * Fetched from the repository on every access, with false as the argument, so repeated reads
     * within one method are separate lookups.
     */
    val selectedHoldingProfile: MFHoldingProfile?
        get() = repository.getSelectedHoldingProfile(false)

    /**
     * Null when the repository has no source selection object, or when nothing is selected in it.
     */
    val fromScheme: MFPowerSTPFromScheme?
        get() = getSelectedFromScheme()?.selectedPowerSTPFromScheme

    /**
     * The highest of the source scheme's minSwitchOutAmount, the target's minimumInvestment and
     * the config's monthlyMinAmount. Example: 500, 1000 and 1500 give 1500. Null if the source
     * scheme, its scheme, the target or lookUpValues is missing.
     */
    val monthlyAmountMinValue: Double?
        get() = fromScheme?.let { stpScheme ->
            stpScheme.scheme?.let { scheme ->
                toScheme?.let { to ->
                    lookUpValues?.let { look ->
                        maxOf(
                            scheme.minSwitchOutAmount!!,
                            maxOf(to.minimumInvestment, look.monthlyMinAmount)
                        )
                    }
                }
            }
        }

    val toScheme: MFPowerSTPToScheme?
        get() = getSelectedToScheme().selectedPowerSTPToScheme

    /**
     * Stores the entry type and immediately reloads the matching scheme list.
     */
    fun setEntryName(powerStpEntryType: MFPowerSTPEntry) {
        this.powerStpEntryType = powerStpEntryType
        getPowerSTPSchemes()
    }

    val entryName: MFPowerSTPEntry?
        get() = powerStpEntryType

    /**
     * Clears the repository's source selection, then resyncs both local drafts, so the target
     * draft is also reset to the repository's value.
     */
    fun clearFromScheme() {
        repository.clearFromScheme()
        initDataModel()
    }

    fun clearSTPValues() {
        repository.clearPowerSTPValues()
    }

    /**
     * Clears the target selection, with the same resync of both drafts as clearFromScheme.
     */
    fun clearToScheme() {
        repository.clearSTPToScheme()
        initDataModel()
    }

    fun clearCartItems() {
        repository.clearMFSTPCartInstance()
    }

    /**
     * True only for an NRI profile with more than one NRI bank; a single bank or none gives false.
     */
    fun ifNRIChooseInvestmentBankType(): Boolean {
        val profile = selectedHoldingProfile
        return profile != null && profile.nri && profile.nriBanks().size > 1
    }
}
