/*
 * Loads the ECAS portfolio summary for the selected holding profile and turns its fetch status
 * into a view state. It publishes sorted scheme lists, loading status and one-shot messages
 * through LiveData wrapped in MFEvent. doValidationAndMakeEcasAPICall decides whether to fetch at
 * all. A successful result then flows through processAndUpdateCorrespondingScreen into
 * initMfPortfolioSummaryInfoUIModel, which caches the summary and the UI model that later sort and
 * zero-holding changes reuse without a new request. The view model also looks up a scheme by code
 * and adds it to the cart after cart-size, duplicate and transaction-limit checks. It requests an
 * MF Central OTP whose delivery channel depends on the profile's NRI flag.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fiadvisor.R
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.mfCentral.repository.MFCentralInjection
import com.elsavo.mutualfund.mfCentral.request.MFCentralGenerateOTPRequest
import com.elsavo.mutualfund.mfCentral.response.MFCGenerateOTPResponse
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFExternalPortfolioSummaryInfoUIModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.ECASPortfolioStatus
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioOrderBy
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.ECASPortfolioSummaryRequest
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class MFPortfolioEcasViewModel : ViewModel() {

    /**
     * Both repositories come from injection helpers when the view model is constructed and are
     * used for every call below.
     */
    private val repository = MFInjection.getMFRepository()
    private val mfcCentralRepository = MFCentralInjection.getMFCentralRepository()

    /**
     * Receives the non-data screens (all-selected, joint, minor, processing, no data, client
     * error, yet to process) through updateErrorType.
     */
    private val _errorViewState = MutableLiveData<MFEvent<MFPortfolioEcasViewState>>()
    val errorViewState: LiveData<MFEvent<MFPortfolioEcasViewState>> = _errorViewState

    private val _snackBarErrorMessage = MutableLiveData<MFEvent<MFNetworkError>>()
    val snackBarError: MutableLiveData<MFEvent<MFNetworkError>> = _snackBarErrorMessage

    private val _onAddToCart = MutableLiveData<MFEvent<Boolean>>()
    val onAddToCart: LiveData<MFEvent<Boolean>> = _onAddToCart

    private val _ecasPortfolioData = MutableLiveData<MFEvent<PortfolioECASSummary>>()
    val ecasPortfolioData: LiveData<MFEvent<PortfolioECASSummary>> = _ecasPortfolioData

    private val _isRefreshing = MutableLiveData(false)
    private val isRefreshing: LiveData<Boolean> = _isRefreshing

    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    private val _showSnackBar = MutableLiveData<MFEvent<Int>>()
    val showSnackBar: LiveData<MFEvent<Int>> = _showSnackBar

    /**
     * Only updateZeroHoldings sets this flag. It reaches the UI model's init only when that model
     * is first created, and reaches updateZeroHoldings on later changes.
     */
    var isZeroHoldingClicked = false
        private set

    /**
     * Sent as the first field of every ECAS request. It stays null until setMFCentralReferenceID
     * is called.
     */
    private var _mfCentralReferenceID: String? = null

    private val _observeGenerateOTPResponse = MutableLiveData<MFEvent<MFCGenerateOTPResponse>>()
    val observeGenerateOTPResponse: MutableLiveData<MFEvent<MFCGenerateOTPResponse>> =
        _observeGenerateOTPResponse

    /**
     * Created on the first completed, non-empty summary. Until then, sort and zero-holding updates
     * emit no list and only mark loading as done.
     */
    private var mfPortfolioSummaryInfoUIModel: MFExternalPortfolioSummaryInfoUIModel? = null

    /**
     * Keeps the summary and ecas parts of the last shown result so getUpdatedListFromUIModel can
     * rebuild a PortfolioECASSummary around a re-sorted list without fetching again.
     */
    private var lastPortfolioSummary: PortfolioECASSummary? = null


    private fun updateAndInitUIModel(data: PortfolioECASSummary) {
        initMfPortfolioSummaryInfoUIModel(data)
    }

    private fun getMfCartInstance(): MFCart? {
        return repository.getMfCartObject()
    }

    /**
     * The profile ID and the full profile are read with argument true, while the NRI, joint, minor
     * and name checks below pass false.
     */
    private fun getSelectedHoldingProfileID(): String? {
        return repository.getSelectedHoldingProfile(true)?.holdingProfileId
    }

    private fun isNRIResident(): Boolean {
        return repository.getSelectedHoldingProfile(false)?.nri == true
    }

    private fun getSelectedHoldingProfile(): MFHoldingProfile? {
        return repository.getSelectedHoldingProfile(true)
    }

    private fun isJointAccountHolder(): Boolean {
        return repository.getSelectedHoldingProfile(false)?.joint == true
    }

    private fun isMinor(): Boolean {
        return repository.getSelectedHoldingProfile(false)?.minor == true
    }

    /**
     * Keeps the text before the first "/", so "A/B" gives "A". A name without "/" is returned
     * whole, and a missing profile or name gives "".
     */
    private fun getPrimaryHolderName(): String {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileName?.substringBefore("/") ?: ""
    }

    /**
     * Keeps the text after the first "U/G", so "X U/G Y" gives " Y" with its leading space. A name
     * without "U/G" is returned whole.
     */
    private fun getSecondaryHolderName(): String {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileName?.substringAfter("U/G") ?: ""
    }

    /**
     * The server is always asked for zero-holding schemes sorted by scheme name ascending.
     * Zero-holding filtering and the user's sort are applied locally by the UI model, and a
     * missing profile ID is sent as "".
     */
    private fun getEcasRequest(): ECASPortfolioSummaryRequest {
        val holdingProfileId = getSelectedHoldingProfileID() ?: ""
        val schemeSortSchemeName = MFPortfolioOrderBy.SchemeName
        val schemeSortOptionsOrder = MFOrderType.Ascending
        val isShowZeroHolding = true

        return ECASPortfolioSummaryRequest(
            getMFCentralReferenceID(),
            holdingProfileId,
            isShowZeroHolding,
            schemeSortSchemeName,
            schemeSortOptionsOrder
        )
    }

    /**
     * Republishes the cached summary with the UI model's current order, passing a new list built
     * by toList. Loading is marked done even when no model exists yet, in which case no data event
     * is sent.
     */
    private fun getUpdatedListFromUIModel() {
        val summary = lastPortfolioSummary?.summary
        val sortedPortfolioList = mfPortfolioSummaryInfoUIModel?.sortedPortfolioList
        val ecas = lastPortfolioSummary?.ecas
        if (sortedPortfolioList != null) {
            _ecasPortfolioData.value = MFEvent(
                PortfolioECASSummary(
                    summary,
                    sortedPortfolioList.toList(),
                    ecas
                )
            )
        }
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
    }

    /**
     * Only FetchCompleted with at least one scheme reaches the UI model. A null ecas or null
     * status leaves the screen state unchanged, and any other status value falls into the empty
     * else branch.
     */
    private fun processAndUpdateCorrespondingScreen(data: PortfolioECASSummary) {
        val ecas = data.ecas
        val status = ecas?.status

        if (ecas != null && status != null) {
            when (status) {
                ECASPortfolioStatus.FetchInProgress -> {
                    updateErrorType(MFPortfolioEcasViewState.OnDataProcessing)
                }

                ECASPortfolioStatus.FetchError -> {
                    updateErrorType(MFPortfolioEcasViewState.OnClientError())
                }

                ECASPortfolioStatus.FetchCompleted -> {
                    // A completed fetch with no schemes shows the no-data state, using generatedOn
                    // or "" when it is null.
                    if (data.schemes.isEmpty()) {
                        updateErrorType(
                            MFPortfolioEcasViewState.OnNoDataFoundState(
                                generatedOn = ecas.generatedOn.orEmpty()
                            )
                        )
                    } else {
                        updateAndInitUIModel(data)
                    }
                }

                ECASPortfolioStatus.YetToFetch -> {
                    updateErrorType(MFPortfolioEcasViewState.OnYetToProcess())
                }

                else -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * The summary is cached first so later re-sorts can reuse its summary and ecas fields.
     */
    private fun initMfPortfolioSummaryInfoUIModel(portfolioSummary: PortfolioECASSummary) {
        lastPortfolioSummary = portfolioSummary
        val sortOption = MFPortfolioSummaryTransactionSortElements(
            MFPortfolioSummarySortBy.InvestAmount,
            MFOrderType.Descending
        )
        // The first result builds the model with an empty second list, invest amount descending as
        // the default sort, and the current zero-holding flag. Later results only replace the
        // schemes, so the user's chosen sort and filter stay in effect.
        if (mfPortfolioSummaryInfoUIModel == null) {
            val uiModel = MFExternalPortfolioSummaryInfoUIModel()
            mfPortfolioSummaryInfoUIModel = uiModel
            uiModel.init(
                portfolioSummary.schemes,
                emptyList(),
                sortOption,
                isZeroHoldingClicked
            )
        } else {
            mfPortfolioSummaryInfoUIModel?.updatePortfolioScheme(portfolioSummary.schemes)
        }
        val sortedPortfolioList = mfPortfolioSummaryInfoUIModel?.sortedPortfolioList
        if (sortedPortfolioList != null) {
            _ecasPortfolioData.value = MFEvent(
                PortfolioECASSummary(
                    portfolioSummary.summary,
                    sortedPortfolioList,
                    portfolioSummary.ecas
                )
            )
        } else {
            // Falls back to the raw server order when the model exposes no sorted list.
            _ecasPortfolioData.value = MFEvent(portfolioSummary)
        }
    }

    /**
     * Blocks adding only when the selected profile's transactionLimit is exactly 1 or exactly
     * 49999, showing the limit snackbar and returning false. Any other value, or no profile,
     * returns true.
     */
    private fun checkTransactionLimit(): Boolean {
        val selectedHoldingProfile = getSelectedHoldingProfile()
        return if (selectedHoldingProfile?.transactionLimit == 1 || selectedHoldingProfile?.transactionLimit == 49999) {
            _showSnackBar.value =
                MFEvent(R.string.mf_transition_limit_error)
            false
        } else {
            true
        }
    }

    private fun proceedToAddScheme(mfScheme: MFScheme) {
        // With no cart object the method returns silently, without a snackbar.
        val cartItems = getMfCartInstance()?.cartItems ?: return
        // The cart holds at most 9 schemes
        if (cartItems.size >= 9) {
            _showSnackBar.value = MFEvent(R.string.mf_maximum_scheme_error)
        } else if (getIfSchemeExist(mfScheme) == true) {
            _showSnackBar.value = MFEvent(R.string.mf_scheme_already_added_error)
        } else if (checkTransactionLimit()) {
            // The cart receives a copy with source "EIM"; the scheme passed in keeps its own source.
            val schemeCopy = mfScheme.copy(source = "EIM")
            repository.addSchemeToCart(schemeCopy, false, null)
            _onAddToCart.value = MFEvent(true)
            MFAnalytics.sendAddToBasketEvent(schemeCopy.name, schemeCopy.schemeCode)
        }
    }

    private fun getMFCRequest(): MFCentralGenerateOTPRequest {
        val holdingProfileId = getSelectedHoldingProfileID() ?: ""
        // NRI profiles get the OTP by email and all others by mobile. The holding profile ID
        // serves as the reference, with workflow InvestMore.
        val otpDelivery = if (isNRIResident()) FIOtpType.Email else FIOtpType.Mobile
        return MFCentralGenerateOTPRequest(
            referenceId = holdingProfileId,
            idType = FIOtpIDType.HoldingProfileID,
            type = otpDelivery,
            workflow = MFCapitalGainOTPGenerateWorkFlow.InvestMore
        )
    }

    /**
     * Returns null rather than false when no cart object is available.
     */
    private fun getIfSchemeExist(scheme: MFScheme): Boolean? {
        val mfCartInstance = getMfCartInstance()
        return mfCartInstance?.isSchemeExist(scheme, null)
    }

    /**
     * Should be called before getORFetchECASAPI, since getEcasRequest reads this value when the
     * request is built.
     */
    fun setMFCentralReferenceID(referenceID: String) {
        _mfCentralReferenceID = referenceID
    }

    private fun getMFCentralReferenceID(): String? {
        return _mfCentralReferenceID
    }

    ///Public functions
    /////////////////////////////////////////////////////////////////////////////////
    fun updateSelectedSortOption(selectedSortObj: MFPortfolioSummaryTransactionSortElements) {
        // Loading is set before re-sorting; getUpdatedListFromUIModel then sets it to done.
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        mfPortfolioSummaryInfoUIModel?.updateSortOption(selectedSortObj)
        getUpdatedListFromUIModel()
    }

    fun updateZeroHoldings(checked: Boolean) {
        // The flag is stored even when no model exists yet, so a model created later starts with
        // it.
        isZeroHoldingClicked = checked
        mfPortfolioSummaryInfoUIModel?.updateZeroHoldings(isZeroHoldingClicked)
        getUpdatedListFromUIModel()
    }


    /**
     * Null until the first completed, non-empty summary has created the UI model.
     */
    fun getSelectedSortOption(): MFPortfolioSummaryTransactionSortElements? {
        return mfPortfolioSummaryInfoUIModel?.sortOption
    }

    fun updateErrorType(errorType: MFPortfolioEcasViewState) {
        _errorViewState.value = MFEvent(errorType)
    }

    fun clearECASCache() {
        // Clears the cache entry for the selected profile ID, which may be null.
        repository.clearECASCache(getSelectedHoldingProfileID())
    }

    /**
     * The order is: "All" profile type, then joint holders, then the fetch. For example, a joint
     * and minor profile shows the minor state with the text after "U/G". A joint profile that is
     * not a minor shows the joint state with the text before "/".
     */
    fun doValidationAndMakeEcasAPICall(isFromRefresh: Boolean = false) {
        if (isAllSelected())
            updateErrorType(MFPortfolioEcasViewState.OnAllSelected)
        else if (isJointAccountHolder()) {
            if (isMinor()) {
                updateErrorType(
                    MFPortfolioEcasViewState.OnMinorHolderState(
                        getSecondaryHolderName()
                    )
                )
            } else {
                updateErrorType(
                    MFPortfolioEcasViewState.OnJointHolderState(
                        getPrimaryHolderName()
                    )
                )
            }
        } else {
            getORFetchECASAPI(isFromRefresh)
        }
    }

    fun isAllSelected(): Boolean {
        return repository.getSelectedHoldingProfileType() is MFHoldingProfileType.All
    }

    /**
     * With isFromRefresh true the loading indicator is not raised here, but loading is still set
     * to done when the call returns.
     */
    fun getORFetchECASAPI(isFromRefresh: Boolean = false) {
        try {
            if (!isFromRefresh) {
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            }
            viewModelScope.launch {
                val request = getEcasRequest()
                // The request is built inside the coroutine, so it uses the reference ID and
                // profile current at launch time.
                val result = repository.fetchOrUpdateECASPortfolioSummary(request)

                when (result) {
                    is MFResult.Success -> {
                        val mfSuccess =
                            result.data

                        // Null data leaves the view state untouched, but loading is still marked
                        // done below.
                        if (mfSuccess != null) {
                            processAndUpdateCorrespondingScreen(mfSuccess)
                        }

                        if (isFromRefresh) {
                            _isRefreshing.value = false
                        }

                        // Set after processing, so any data or view-state event from
                        // processAndUpdateCorrespondingScreen is emitted before loading ends.
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }

                    is MFResult.Failure -> {
                        if (isFromRefresh) {
                            _isRefreshing.value = false
                        }

                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        // Every failure shows the client error state. A refresh failure then
                        // replaces done with an Error status carrying the message, so observers
                        // see Error last.
                        updateErrorType(MFPortfolioEcasViewState.OnClientError())

                        if (isFromRefresh) {
                            _isLoading.value =
                                MFEvent(FINetworkLoadingStatus.Error(result.error.errorMessage()))
                        }

                        if (isFromRefresh) {
                            this@MFPortfolioEcasViewModel._isRefreshing.value = false
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    /**
     * Looks up a single scheme code and, if found, adds its first match to the cart for the
     * selected profile.
     */
    fun doSchemeSearchAPICallAndProceed(schemeCode: String) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            val listOfSchemeCode = listOf(schemeCode)
            val requestBody = MFSchemeDetailRequest(listOfSchemeCode)
            viewModelScope.launch {
                when (val result = repository.fetchSchemeDetail(requestBody)) {
                    is MFResult.Success -> {
                        // Loading ends before the cart checks, so their snackbars appear after the
                        // indicator is cleared.
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        val mfSuccess = result.data
                        if (mfSuccess.content.isNotEmpty()) {
                            val holdingRequest = getSelectedHoldingProfile()

                            if (holdingRequest != null) {
                                // A cart instance is created for the profile before
                                // proceedToAddScheme reads the cart, so the add step does not
                                // return early for lack of a cart.
                                repository.createCartInstance(holdingRequest)
                                proceedToAddScheme(mfSuccess.content.first())
                            } else {
                                _showSnackBar.value = MFEvent(R.string.mf_no_hp_found)
                            }
                        } else {
                            _showSnackBar.value =
                                MFEvent(R.string.mf_no_scheme_found_error)
                        }
                    }

                    is MFResult.Failure -> {
                        // A failed lookup reports the message through the loading status only; no
                        // snackbar or cart change occurs.
                        _isLoading.value =
                            MFEvent(FINetworkLoadingStatus.Error(result.error.errorMessage()))
                    }
                }

            }
        } catch (ex: Exception) {
            MFUtils.catchException(ex)
        }
    }

    fun getUserOtp() {
        viewModelScope.launch {
            // Loading is raised inside the coroutine, unlike the ECAS and scheme calls, which
            // raise it before launching.
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            val request = getMFCRequest()

            when (val result = mfcCentralRepository.generateMFCOtp(request)) {
                is MFResult.Failure -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    // Failures go out as the raw network error on snackBarError after loading is
                    // cleared.
                    snackBarError.value = MFEvent(result.error)
                }

                is MFResult.Success -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    // Success uses postValue, so the OTP response is delivered after the
                    // loading-done value set just above.
                    _observeGenerateOTPResponse.postValue(
                        MFEvent(
                            result.data
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the full profile name without the "/" or "U/G" splitting used for joint and minor
     * holders.
     */
    fun getSelectedInvestor(): String? {
        return repository.getSelectedHoldingProfile(true)?.holdingProfileName
    }


}
