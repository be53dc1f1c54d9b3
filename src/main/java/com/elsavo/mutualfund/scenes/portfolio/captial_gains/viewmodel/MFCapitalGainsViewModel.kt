/*
 * Drives a capital gains screen. It builds a gains request from the selected holding profile, the
 * committed financial year and the checkbox and toggle state, fetches it through the capital gain
 * repository, and sends the result either to the data LiveData or to an error view state. Holding
 * profile checks for All, joint and minor profiles run in doValidationAndMakeCapitalGainAPICall
 * before any fetch. Refreshing MfcProduct data starts an OTP request, whose response is emitted
 * for a bottom sheet. Choosing a year takes two steps: onFinancialYrChange records a pending
 * choice and onFinancialYearSelectionClick commits it. updateErrorType and refreshRecyclerView set
 * the error layout, refresh icon and download icon flags together.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainType
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsCategory
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFCapitalGainGenerateOTPRequest
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import com.elsavo.mutualfund.services.network.request.MFPortfolioCapitalGainsRequest
import com.elsavo.mutualfund.services.network.response.GenerateOTPResponse
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory
import com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGain
import com.elsavo.mutualfund.services.network.response.TaxDashboard
import com.elsavo.mutualfund.services.repository.CapitalGainRepository
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.network.model.enumeration.CapitalGainReportProvider
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

/**
 * The capital gain repository comes in by constructor and handles fetches, OTP and downloads. The
 * MFRepository comes from MFInjection and handles holding profile lookups and cache clearing.
 */
@StabilityInferred(parameters = 0)
class MFCapitalGainsViewModel(private val mfCapitalGainRepository: CapitalGainRepository) :
    ViewModel() {
    private val tagName = MFCapitalGainsViewModel::class.simpleName
    /**
     * The selected holding profile is read again on each call, so a profile change is seen at the
     * next validation or request.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()
    private val _mfCapitalGainsData = MutableLiveData<MFPortfolioCapitalGain>()
    /**
     * Starts as Done in init. Fetches set it to Loading, then to Done or Error. Offline refresh,
     * OTP and retry actions set Error with an empty message.
     */
    val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    /**
     * Set only when the OTP call in doTriggerOtp succeeds, and posted with postValue rather than
     * assigned.
     */
    private val _showOTPBottomSheet = MutableLiveData<MFEvent<GenerateOTPResponse>>()
    /**
     * Filled only by a successful onDownloadReportClicked; nothing in this class clears it.
     */
    private val _cgsDownloadDataInBytes = MutableLiveData<OBFileContentData?>()
    /**
     * Set when the OTP call fails with client error code "1123", carrying that error's message.
     */
    private val _showRefreshTimeLimitBottomSheet = MutableLiveData<MFEvent<String>>()

    private val _networkError = MutableLiveData<Boolean>()
    private val _redirectToExplore = MutableLiveData<MFEvent<Boolean>>()
    private val _showErrorLayout = MutableLiveData<Boolean>()
    private val _mfOtp = MutableLiveData<MFEvent<GenerateOTPResponse>>()
    private val _contactInfo = MutableLiveData<Boolean>()
    @Suppress("UNUSED_PRIVATE_PROPERTY")
    private val _snackBarErrorMessage = MutableLiveData<String>()
    /**
     * Starts true. onFinancialYearSelectionClick sets it false for the Previous year, and while it
     * is false every request asks for Realized gains whatever the checkbox says.
     */
    private val _isToggleEnabled = MutableLiveData(true)

    /**
     * Committed year used in requests, distinct from checkedFinancialYear, which is the pending
     * picker choice.
     */
    private val _selectedCGFinancialYear = MutableLiveData<MFCapitalGainsYearSelection>()
    /**
     * True when validation stopped at an All or joint profile without fetching; false when a fetch
     * was started.
     */
    val isAllorJointSelected = MutableLiveData<Boolean>()
    private val _onFinancialYearSelection = MutableLiveData<MFEvent<Boolean>>()
    private val _snackBarError = MutableLiveData<MFEvent<FINetworkLoadingStatus?>>()
    private val _toDismissBottomSheet = MutableLiveData<MFEvent<Boolean>>()
    val toDismissBottomSheet: LiveData<MFEvent<Boolean>> get() = _toDismissBottomSheet
    private val snackBarError: LiveData<MFEvent<FINetworkLoadingStatus?>> get() = _snackBarError
    private val _financialYearList = MutableLiveData<List<MFCapitalGainFYModel>>()
    val financialYearList : LiveData<List<MFCapitalGainFYModel>> get() = _financialYearList

    /**
     * Cleared once a refresh-triggered fetch finishes, on success or failure.
     */
    private val _isRefreshing = MutableLiveData(false)
    // If the setter and getter are of the same visibility, then we could use the property instead
    // of a handwritten getter and setter
    val isRefreshing: LiveData<Boolean> get() = _isRefreshing

    /**
     * Checkbox state; true asks for unrealized gains only while the toggle is enabled.
     * getCapitalGainsRequest reads it with !!, relying on this initial false. It is reset to false
     * when a year is committed.
     */
    val _isChecked = MutableLiveData(false)
    val isChecked: LiveData<Boolean> get() = _isChecked
    /**
     * Set true by onFinancialYearSelectionClick; nothing in this class sets it back to false.
     */
    var isFYItemSelected: Boolean = false

    /**
     * Fixed two-entry list, Current then Previous, published once to financialYearList.
     */
    private val financialYearModels: List<MFCapitalGainFYModel>
    /**
     * Pending picker choice: written by onFinancialYrChange, committed by
     * onFinancialYearSelectionClick, rolled back by clearCheckFYState.
     */
    var checkedFinancialYear: MFCapitalGainsYearSelection
        private set

    /**
     * Both pending and committed years start as Current, and loading starts as Done so the screen
     * begins idle.
     */
    init {
        financialYearModels =
            listOf(
                MFCapitalGainFYModel(MFCapitalGainsYearSelection.Current),
                MFCapitalGainFYModel(MFCapitalGainsYearSelection.Previous)
            )
        checkedFinancialYear = MFCapitalGainsYearSelection.Current
        _selectedCGFinancialYear.value = MFCapitalGainsYearSelection.Current
        _financialYearList.value = financialYearModels
        _isLoading.value = FINetworkLoadingStatus.Done
    }

    /**
     * Gates download, refresh, OTP and retry; doValidationAndMakeCapitalGainAPICall does not call
     * it.
     */
    private fun checkIsInternetConnected(): Boolean {
        return FIConnectivityService.getInstance().isOnline()
    }

    /**
     * Sets Loading, gets an access token, then requests the OTP. Client errors branch on the first
     * error code. Failures that are not client errors only set loading to Done.
     */
    private fun doTriggerOtp(otpReq: MFCapitalGainGenerateOTPRequest){
        try{
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val accessToken = mfCapitalGainRepository.getAccessToken()
                val otpResponse = mfCapitalGainRepository.generateMFCOtp(accessToken,otpReq)
                when (otpResponse) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        _showOTPBottomSheet.postValue(MFEvent(otpResponse.data))
                    }
                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        when (otpResponse.error) {
                            is MFNetworkError.ClientError -> {
                                val errorResponse = otpResponse.error as MFNetworkError.ClientError
                                // An empty error list falls back to the error's own message.
                                if (errorResponse.errorList.isNotEmpty()) {
                                    when (errorResponse.errorList[0].code) {
                                        "1120" -> {
                                            _isLoading.value =
                                                FINetworkLoadingStatus.Error(errorResponse.errorMessage())
                                        }

                                        "1123" -> {
                                            val message = errorResponse.errorMessage()
                                            _showRefreshTimeLimitBottomSheet.value =
                                                MFEvent(message)
                                        }

                                        "1122" -> {
                                            // Acts only for non-NRI profiles. When the box is
                                            // checked it shows the unrealized error state with the
                                            // refresh icon; when unchecked it shows the
                                            // no-redemption state without it. For an NRI profile
                                            // or a null checkbox, only the Done status remains.
                                            _isChecked.value?.let { value ->
                                                if (isRIResident()) {
                                                    when(value) {
                                                        true -> updateErrorType(MFCapitalGainErrorViewState.UnRealizedErrorState,true)
                                                        false-> updateErrorType(MFCapitalGainErrorViewState.OnNoRedemptionError,false)
                                                    }
                                                }
                                            }
                                        }

                                        else -> {
                                            // For any other code, the first error's desc is shown,
                                            // or an empty message when desc is null.
                                            _isLoading.value =
                                                FINetworkLoadingStatus.Error(errorResponse.errorList[0].desc.orEmpty())
                                        }
                                    }
                                } else {
                                    _isLoading.value =
                                        FINetworkLoadingStatus.Error(errorResponse.errorMessage())
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }catch (e: Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * The All check runs before the joint check, so an All profile never reaches the joint branch.
     * A joint minor shows the secondary holder name and other joint profiles show the primary
     * name. Only other profiles reach the fetch, with isFromRefresh passed through.
     */
    fun doValidationAndMakeCapitalGainAPICall(isFromRefresh: Boolean = false) {
        when {
            isAllSelected() -> {
                isAllorJointSelected.value = true
                updateErrorType(MFCapitalGainErrorViewState.OnAllSelected,false)
            }

            isJointAccountHolder() -> {
                isAllorJointSelected.value = true
                if (isMinor()) {
                    updateErrorType(MFCapitalGainErrorViewState.OnMinorHolderState(getSecondaryHolderName()),
                        false
                    )
                } else {
                    updateErrorType(MFCapitalGainErrorViewState.OnJointHolderState(getPrimaryHolderName()),
                        false
                    )
                }
            }

            else -> {
                isAllorJointSelected.value = false
                getORFetchCapitalGainsAPI(isFromRefresh)
            }
        }
    }

    /**
     * Example: toggle on, checkbox on, reference "R1" gives a request without a reference and
     * gainType Unrealized. Toggle off with the checkbox on keeps "R1" and gives Realized. The year
     * falls back to MFConstants.CURRENT and the profile id to an empty string. Categories are
     * always Equity and NonEquity.
     */
    private fun getCapitalGainsRequest(mfcReferenceID:String? = null): MFPortfolioCapitalGainsRequest {
        // The reference id is dropped when unrealized gains are requested
        val referenceID = if(_isToggleEnabled.value == true && _isChecked.value == true) null else mfcReferenceID
        return if (referenceID != null) {
            MFPortfolioCapitalGainsRequest(
                mfcReferenceId = referenceID,
                holdingProfileId = getSelectedHoldingProfile().orEmpty(),
                financialYear = _selectedCGFinancialYear.value?.value ?: MFConstants.CURRENT,
                gainType = getCheckBoxStateBasedOnToggle(_isChecked.value!!),
                categories = listOf(MFCapitalGainsCategory.Equity,MFCapitalGainsCategory.NonEquity)
            )
        } else {
            MFPortfolioCapitalGainsRequest(
                holdingProfileId = getSelectedHoldingProfile().orEmpty(),
                financialYear = _selectedCGFinancialYear.value?.value ?: MFConstants.CURRENT,
                gainType = getCheckBoxStateBasedOnToggle(_isChecked.value!!),
                categories = listOf(MFCapitalGainsCategory.Equity,MFCapitalGainsCategory.NonEquity)
            )
        }
    }

    /**
     * For a name "A/B" this gives "A"; a name without "/" comes back whole.
     */
    private fun getPrimaryHolderName() = repository.getSelectedHoldingProfile(false)?.holdingProfileName?.substringBefore("/").orEmpty()

    /**
     * For "P U/G M" this gives " M", keeping the leading space; without "U/G" the whole name comes
     * back.
     */
    private fun getSecondaryHolderName() =
        repository.getSelectedHoldingProfile(false)?.holdingProfileName?.substringAfter("U/G").orEmpty()

    private fun isJointAccountHolder() = (repository.getSelectedHoldingProfile(false)?.joint == true)

    private fun isMinor() = (repository.getSelectedHoldingProfile(false)?.minor == true)

    /**
     * True only when the profile exists and its nri flag is false; a missing profile or null flag
     * gives false.
     */
    private fun isRIResident() = (repository.getSelectedHoldingProfile(false)?.nri?.not()) == true

    private val _selectedCategoryForDetailScreen = MutableLiveData<TaxDashboard>()
    private val _selectedSchemeForCalculationScreen = MutableLiveData<MFEvent<MFCapitalGainsSchemes>>()
    val selectedCategoryForDetailScreen: MutableLiveData<TaxDashboard> get() = _selectedCategoryForDetailScreen
    val selectedSchemeForCalculationScreen
        get() = _selectedSchemeForCalculationScreen

    /**
     * Set through setMfcReferenceId. onRetryClicked uses it only to clear the matching cache
     * entry, and it is cleared when a new year is committed.
     */
    private var mfcReferenceId: String? = null
    /**
     * True when MfcProduct data is shown for the Current pending year, or when an error state asks
     * for it; every fetch failure sets it false.
     */
    val showRefreshIcon = MutableLiveData<Boolean>()

    /**
     * Null data changes nothing here. For MfcProduct: statement false shows the zero-state landing
     * error, and missing scheme information shows the no-redemption error with the refresh icon.
     * Otherwise data is shown, with the refresh icon only when the pending year is Current. Other
     * providers never show the icon, and an empty result picks its error by the gain type that was
     * requested.
     */
    private fun processAndUpdateCorrespondingScreen(data: MFPortfolioCapitalGain?,isFromRefresh:Boolean,gainType: MFCapitalGainType) {
        data?.let {
            if (it.mfCentralData?.provider == CapitalGainReportProvider.MfcProduct) {
                when {
                    it.mfCentralData?.statement == false -> {
                        updateErrorType(MFCapitalGainErrorViewState.OnZeroStateLandingPageError,false)
                    }

                    it.isHavingSchemeInformation == false -> {
                        updateErrorType(MFCapitalGainErrorViewState.OnNoRedemptionError,true)
                    }

                    else -> {
                        // showing main screen
                        showRefreshIcon.value = checkedFinancialYear == MFCapitalGainsYearSelection.Current
                        refreshRecyclerView(it,isFromRefresh)
                    }
                }
            } else {
                showRefreshIcon.value = false
                if (it.isHavingSchemeInformation == false) {
                    if(gainType == MFCapitalGainType.Realized) updateErrorType(MFCapitalGainErrorViewState.OnNoRedemptionError,false)
                    else updateErrorType(MFCapitalGainErrorViewState.UnRealizedErrorState,false)
                }else{
                    refreshRecyclerView(it,isFromRefresh)
                }
            }
        }
    }

    /**
     * Publishing data also hides the error layout and network error. Download shows only when the
     * effective gain type is Realized: with the Previous year and the box checked it still shows,
     * because the toggle is off.
     */
    private fun refreshRecyclerView(it:MFPortfolioCapitalGain,isFromRefresh: Boolean) {
        _mfCapitalGainsData.value = it
        _networkError.value = false
        _showErrorLayout.value = false
        _showDownloadIcon.value = getCheckBoxStateBasedOnToggle(isChecked.value ?: false) == MFCapitalGainType.Realized
    }

    private fun showClientError(){
        updateErrorType(MFCapitalGainErrorViewState.OnClientError,true)
    }

    /**
     * Discards a pending picker choice by resetting it to the committed year, or Current if none.
     */
    fun clearCheckFYState(){
        checkedFinancialYear = _selectedCGFinancialYear.value ?: MFCapitalGainsYearSelection.Current
    }

    fun filterSelectedItemForSchemeList(item: MFCapitalGainsSchemes) {
        _selectedSchemeForCalculationScreen.value = MFEvent(item)
    }

    /**
     * Picks the first dashboard entry whose tax category asset matches, or null when the data or a
     * match is missing, and returns the LiveData it just set.
     */
    fun filterSelectedItemFromTaxList(item: MFCapitalGainsTaxCategory): MutableLiveData<TaxDashboard> {
        _selectedCategoryForDetailScreen.value = getMfCapitalGainsData().value?.dashboard?.firstOrNull {
            it.categoryTax.asset == item.asset
        }
        return _selectedCategoryForDetailScreen
    }
    fun getCgsDownloadDataInBytes(): MutableLiveData<OBFileContentData?> {
        return _cgsDownloadDataInBytes
    }

    /**
     * Only an explicit false toggle forces Realized; a true or unset toggle maps a checked box to
     * Unrealized and an unchecked one to Realized.
     */
    fun getCheckBoxStateBasedOnToggle(isCheckBoxSelected:Boolean): MFCapitalGainType{
        return if(_isToggleEnabled.value == false) return MFCapitalGainType.Realized
        else when (isCheckBoxSelected) {
            true -> MFCapitalGainType.Unrealized
            false ->  MFCapitalGainType.Realized
        }
    }

    /*
     * Properties Section
     * */
    fun getMfCapitalGainsData(): LiveData<MFPortfolioCapitalGain> {
        return _mfCapitalGainsData
    }


    fun getNetworkError(): LiveData<Boolean> {
        return _networkError
    }

    /**
     * Loading is set before the coroutine starts. On success the screen is routed by the gain type
     * the request actually used. On failure the refresh icon is hidden; a data processing error
     * gets its own state and any other error shows the client error state with the refresh icon.
     */
    fun getORFetchCapitalGainsAPI(isFromRefresh:Boolean = false,mfcReferenceID:String? = null) {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                val capitalGainReq =  getCapitalGainsRequest(mfcReferenceID)
                // The cache key leaves the reference out: a verified statement is fetched anew
                if (mfcReferenceID != null) repository.clearSelectedCache(capitalGainReq)
                val data = mfCapitalGainRepository.getORFetchCapitalGainsAPI(capitalGainReq)
                when (data) {
                    is MFResult.Success -> {
                        processAndUpdateCorrespondingScreen(
                            data = data.data,
                            isFromRefresh = isFromRefresh,
                            gainType = capitalGainReq.gainType)
                        if (isFromRefresh) _isRefreshing.value = false
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> {
                        if (isFromRefresh) _isRefreshing.value = false
                        showRefreshIcon.value = false
                        _isLoading.value = FINetworkLoadingStatus.Done
                        when (data.error) {
                            is MFNetworkError.MFDataProcessingError -> {
                                updateErrorType(MFCapitalGainErrorViewState.OnDataProcessing,false)
                            }

                            is MFNetworkError.ClientError -> {
                                showClientError()
                            }

                            else -> {
                                showClientError()
                            }
                        }
                        if (isFromRefresh) _isRefreshing.value = false
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getOnFinancialYearSelection(): LiveData<MFEvent<Boolean>> {
        return _onFinancialYearSelection
    }

    fun getRedirectToExplore(): LiveData<MFEvent<Boolean>> {
        return _redirectToExplore
    }

    fun getSelectedCGFinancialYear(): LiveData<MFCapitalGainsYearSelection> {
        return _selectedCGFinancialYear
    }

    /**
     * Passes true to the repository, whereas the name and flag checks above pass false.
     */
    fun getSelectedHoldingProfile(): String? {
        return repository.getSelectedHoldingProfile(true)?.holdingProfileId
    }

    /**
     * refreshRecyclerView sets it from the effective gain type, and every updateErrorType sets it
     * false.
     */
    val _showDownloadIcon = MutableLiveData<Boolean>()

    val showDownloadIcon get() = _showDownloadIcon

    fun getShowErrorLayout(): LiveData<Boolean> {
        return _showErrorLayout
    }

    fun getShowOTPBottomSheet(): MutableLiveData<MFEvent<GenerateOTPResponse>> {
        return _showOTPBottomSheet
    }

    fun getShowRefreshTimeLimitBottomSheet(): LiveData<MFEvent<String>> {
        return _showRefreshTimeLimitBottomSheet
    }

    /**
     * Only the All profile type counts; joint profiles are checked separately.
     */
    fun isAllSelected(): Boolean {
        return repository.getSelectedHoldingProfileType() is MFHoldingProfileType.All
    }

    val isLoading: LiveData<FINetworkLoadingStatus>
        get() = _isLoading

    val isToggleEnabled: LiveData<Boolean>
        get() = _isToggleEnabled

    /*
     * User Action Section
     * */
    fun onDownloadReportClicked() {
        // Offline does nothing here, unlike refresh and retry, which set an error. The request
        // carries no reference id, and a failure keeps any earlier download data.
        if (checkIsInternetConnected()) {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                val accessToken = mfCapitalGainRepository.getAccessToken()
                val capitalGainReq = getCapitalGainsRequest()
                val downloads =
                    mfCapitalGainRepository.fetchTaxDownload(accessToken, capitalGainReq)
                when (downloads) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        _cgsDownloadDataInBytes.value = downloads.data
                    }

                    is MFResult.Failure -> {
                        _isLoading.value =
                            FINetworkLoadingStatus.Error(downloads.error.errorMessage())
                    }
                }
            }
        }
    }

    fun onFinancialYearClicked() {
        // Only signals that the picker should open; the selection state is untouched.
        _onFinancialYearSelection.value = MFEvent(true)
    }

    fun onFinancialYearSelectionClick() {
        // Commits the pending year without fetching. The Previous year disables the toggle, and
        // the checkbox and reference id are reset, so the next request is Realized with no
        // reference.
        isFYItemSelected = true
        _toDismissBottomSheet.value = MFEvent(true)
        _isToggleEnabled.value = checkedFinancialYear != MFCapitalGainsYearSelection.Previous
        _selectedCGFinancialYear.value = checkedFinancialYear
        _isChecked.value = false
        mfcReferenceId = null
    }

    fun onFinancialYrChange(checkedItem: MFCapitalGainFYModel) {
        // Records the pending choice only; nothing is emitted until it is committed.
        checkedFinancialYear = checkedItem.mfCapitalGainsYearSelection
    }

    fun onRefresh() {
        // Clears the cache entry for the current request, then fetches as a refresh without the
        // holding profile validation.
        if (checkIsInternetConnected()) {
            _isLoading.value = FINetworkLoadingStatus.Loading
            repository.clearSelectedCache(getCapitalGainsRequest())
            getORFetchCapitalGainsAPI(isFromRefresh = true)
        } else {
            _isLoading.value = FINetworkLoadingStatus.Error("")
        }
    }

    fun onRefreshMFCentralData() {
        // Requests a mobile OTP for the selected profile and committed year in the Cgs workflow,
        // with the year falling back to CURRENT.
        if (checkIsInternetConnected()) {
            doTriggerOtp(
                otpReq = MFCapitalGainGenerateOTPRequest(
                    getSelectedHoldingProfile().orEmpty(),
                    FIOtpIDType.HoldingProfileID,FIOtpType.Mobile,
                    _selectedCGFinancialYear?.value?.value ?: MFConstants.CURRENT,
                    workflow = MFCapitalGainOTPGenerateWorkFlow.Cgs))
        } else {
            _isLoading.value = FINetworkLoadingStatus.Error("")
        }
    }

    fun onRetryClicked() {
        // The action depends on the last error state. The zero-state landing error restarts the
        // OTP flow, and the unrealized state redirects to explore. Any other state clears the
        // cache for the request with the stored reference id and reruns validation as a refresh.
        // Loading is set to Done before that, and a resulting fetch sets it to Loading again.
        if (checkIsInternetConnected()) {
            _isLoading.value = FINetworkLoadingStatus.Loading
            when {
                errorViewState.value == MFCapitalGainErrorViewState.OnZeroStateLandingPageError -> {
                    doTriggerOtp(otpReq = MFCapitalGainGenerateOTPRequest(
                        getSelectedHoldingProfile().orEmpty(),
                        FIOtpIDType.HoldingProfileID,FIOtpType.Mobile,
                        _selectedCGFinancialYear?.value?.value ?: MFConstants.CURRENT,
                        workflow = MFCapitalGainOTPGenerateWorkFlow.Cgs))
                }
                errorViewState.value == MFCapitalGainErrorViewState.UnRealizedErrorState -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _redirectToExplore.value = MFEvent(true)
                }

                else -> {
                    repository.clearSelectedCache(getCapitalGainsRequest(mfcReferenceId))
                    _isLoading.value = FINetworkLoadingStatus.Done
                    doValidationAndMakeCapitalGainAPICall(true)
                }
            }
        } else {
            _isLoading.value = FINetworkLoadingStatus.Error("")
        }
    }

    fun setMfcReferenceId(mfcReferenceId: String?) {
        this.mfcReferenceId = mfcReferenceId
    }

    /**
     * Read by onRetryClicked to choose its action; set only through updateErrorType, so showing
     * data leaves the last error state in place.
     */
    val errorViewState = MutableLiveData<MFCapitalGainErrorViewState>()
    /**
     * Every error path ends here: it sets the refresh icon as asked, records the state, shows the
     * error layout and hides the download icon.
     */
    fun updateErrorType(errorType: MFCapitalGainErrorViewState, showRefreshIcon: Boolean){
        this.showRefreshIcon.value = showRefreshIcon
        errorViewState.value = errorType
        _showErrorLayout.value = true
        showDownloadIcon.value = false
    }
}
