/*
 * Backs the dashboard screen with LiveData and StateFlow fields that the views observe, each
 * filled by a coroutine in viewModelScope that calls FIRepository, FIOnBoardingRepository, the
 * shared MFRepository or AccountAggregatorUseCase. The start-up path loads holding profiles, then
 * optionally the investor contact, then the dashboard and the account aggregator summary. Pull to
 * refresh repeats only the last two. While the aggregator summary maps to Processing, a runnable
 * on a main-thread Handler requests the summary again every five seconds. That retry is removed
 * before each new summary fetch and in onCleared.
 */
package com.elsavo.dashboard.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggSourceType
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggActivationState
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase
import com.elsavo.dashboard.model.MFUserAccountStatus
import com.elsavo.dashboard.model.response.AdvisorInfo
import com.elsavo.dashboard.model.response.FIStockTickerData
import com.elsavo.dashboard.model.response.UserDashboard
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.dashboard.nominee.bottomsheet.NomineeBottomSheetRunnable
import com.elsavo.dashboard.source.remotedatasource.repository.FIRepository
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.EQRegUserStatus
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Shared by FIDashboardActivity and FINewDashboardFragment (activityViewModels): the dashboard
 * cards, the drawer header, the account aggregator card and the re-KYC and loan checks.
 */
class FIDashboardViewModel(
    private val fiRepository: FIRepository,
    private val onBoardingRepository: FIOnBoardingRepository,
    private val accountAggregatorUseCase: AccountAggregatorUseCase,
) : ViewModel() {

    /**
     * Taken from MFInjection rather than the constructor; holding profiles, blog posts, re-KYC,
     * lookups and customer status all go through this instance.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Loading is set only at start-up, Done only when the dashboard loads, and Error by a
     * holding-profile, dashboard or customer-details failure.
     */
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    val isLoading: LiveData<FINetworkLoadingStatus> = _isLoading

    /**
     * The dashboard part is an empty UserDashboard when the response has none, so observers never
     * get a null second value.
     */
    private val _dashboardData = MutableLiveData<Pair<MFUserAccountStatus, UserDashboard>>()
    val dashboardData: LiveData<Pair<MFUserAccountStatus, UserDashboard>> = _dashboardData

    private val _insightData = MutableLiveData<List<FIBlogPost>>()
    val insightData: LiveData<List<FIBlogPost>> = _insightData

    /**
     * True only after a successful blog fetch that returned at least one post.
     */
    private val _isInsightsLoaded = MutableLiveData(false)
    val isInsightsLoaded: LiveData<Boolean> = _isInsightsLoaded

    /**
     * Set true by onRefresh and set back to false once fetchDashboardAPI finishes, whether it
     * succeeded or failed.
     */
    private val _isSwipeListenerInvoked = MutableLiveData(false)
    val isSwipeListenerInvoked: LiveData<Boolean> = _isSwipeListenerInvoked

    /**
     * Emitted only when start-up was asked for the contact and the fetch succeeded.
     */
    private val _investorContact = MutableLiveData<MFEvent<List<MFInvestorContact>>>()
    val investorContact: LiveData<MFEvent<List<MFInvestorContact>>> = _investorContact

    /**
     * Only ever set to true, either after the dashboard attempt or when holding profiles fail, so
     * it marks the end of the first load either way.
     */
    private val _initialAPICallsDone = MutableLiveData<Boolean>()
    val initialAPICallsDone: LiveData<Boolean> = _initialAPICallsDone

    private val _stockTickerData = MutableLiveData<List<FIStockTickerData>>()
    val stockTickerData: LiveData<List<FIStockTickerData>> = _stockTickerData

    /**
     * Nullable, so a successful response without data clears the advisor.
     */
    private val _advisorInfo = MutableLiveData<AdvisorInfo?>()
    val advisorInfo: LiveData<AdvisorInfo?> = _advisorInfo

    /** A card or the "view all" link that was tapped; the activity opens its screen. */
    private val _dashboardItemClicked = MutableLiveData<MFEvent<Any>>()
    val dashboardItemClicked: LiveData<MFEvent<Any>> = _dashboardItemClicked

    /** The key of a feature check asked with navigation, and whether it is enabled. */
    private val _featureEnabled = MutableLiveData<MFEvent<Pair<String, Boolean>>>()
    val featureEnabled: LiveData<MFEvent<Pair<String, Boolean>>> = _featureEnabled

    private val _melriNexCustomers = MutableLiveData<List<MelriNexCustomerStatus>>()
    val melriNexCustomers: LiveData<List<MelriNexCustomerStatus>> = _melriNexCustomers

    private val _melriNexCustomerDetails = MutableLiveData<MFEvent<MelriNexCustomerData>>()
    val melriNexCustomerDetails: LiveData<MFEvent<MelriNexCustomerData>> = _melriNexCustomerDetails

    private val _logoutResponse = MutableLiveData<UserLogoutResponse>()
    val logoutResponse: LiveData<UserLogoutResponse> = _logoutResponse

    /**
     * Stays null until fetchReKycStatus collects its first state.
     */
    private val _reKYCState = MutableStateFlow<FIDataState<MFRekycResponse>?>(null)
    val reKYCState: StateFlow<FIDataState<MFRekycResponse>?> = _reKYCState.asStateFlow()

    /**
     * Starts from the data class's defaults; the loading flag and dashboard state change only
     * through the copies made in fetchAccountAggregatorSummary.
     */
    private val _accountAggregatorSummaryState =
        MutableStateFlow(AccountAggregatorClass.AccountAggregatorDataClass())
    val accountAggregatorSummaryState: StateFlow<AccountAggregatorClass.AccountAggregatorDataClass> =
        _accountAggregatorSummaryState.asStateFlow()

    /** Polls the summary again while the aggregator reports Processing. */
    private val retryHandler = Handler(Looper.getMainLooper())
    /**
     * The same instance is removed before each summary fetch and in onCleared, so a retry left
     * from an earlier fetch cannot run after a new fetch starts or after the view model is
     * cleared.
     */
    private val retryRunnable = NomineeBottomSheetRunnable(this, 5)

    /**
     * "0" stands in when the use case has no primary investor, so this getter never returns null.
     */
    val primaryInvestorID: String
        get() = accountAggregatorUseCase.primaryInvestorId ?: "0"

    fun checkIsSingleInvestor(): Boolean = accountAggregatorUseCase.checkIsSingleInvestor()

    fun getHPFromInvestorID(investorId: String): String =
        accountAggregatorUseCase.getHPNameFromInvestorId(investorId)

    /**
     * Only an explicit true counts; a null from the repository means the toggle is off.
     */
    fun checkAccountAggFeatureToggleEnabled(): Boolean =
        onBoardingRepository.isFeatureEnabled(ACCOUNT_AGGREGATOR_FEATURE) == true

    /** Holding profiles first (the KYC card and the aggregator need them), then the dashboard and the aggregator's summary. */
    fun fetchHoldingProfileAndDashboardAPI(isInvestorContactUpdated: Boolean) {
        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading
            // Example: if profiles fail, the dashboard and aggregator calls are skipped, but
            // isLoading still gets Error and initialAPICallsDone still becomes true.
            when (val result = repository.getHoldingProfiles()) {
                is MFResult.Success -> {
                    // The calls run one after another in this coroutine, so the contact is loaded
                    // before the dashboard is requested; the summary fetch starts its own
                    // coroutine and does not hold this one up.
                    if (isInvestorContactUpdated) fetchInvestorContact()
                    fetchDashboardAPI()
                    fetchAccountAggregatorSummary()
                }
                is MFResult.Failure -> {
                    _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
                    _initialAPICallsDone.value = true
                }
            }
        }
    }

    private suspend fun fetchInvestorContact() {
        val result = repository.fetchInvestor()
        // A failure is dropped and investorContact keeps its last value.
        if (result is MFResult.Success) {
            _investorContact.value = MFEvent(result.data)
        }
    }

    private suspend fun fetchDashboardAPI() {
        when (val result = fiRepository.getORFetchDashboardAPI()) {
            is MFResult.Success -> {
                // getAccountStatus runs after holding profiles were loaded at start-up;
                // joinToString uses ", ", so rejected profiles A and B give "A, B" and no profiles
                // give an empty string.
                _dashboardData.value =
                    Pair(getAccountStatus(), result.data.userDashboard ?: UserDashboard())
                _isLoading.value = FINetworkLoadingStatus.Done
            }
            is MFResult.Failure -> {
                _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
            }
        }
        // Runs after both branches, so a failed refresh still ends the swipe state and still marks
        // the first load as done.
        _isSwipeListenerInvoked.value = false
        _initialAPICallsDone.value = true
    }

    /** Names of the holding profiles whose KYC was rejected or whose registration is pending. */
    private fun getAccountStatus(): MFUserAccountStatus = MFUserAccountStatus(
        kycRejectedUsers = repository.getKycFailureInvestorsList().joinToString { it.holdingProfileName },
        registerationPendingUsers = repository.getRegisterationPendingUsers().joinToString { it.holdingProfileName },
    )

    /** Pull to refresh: the dashboard and the aggregator summary are fetched again. */
    fun onRefresh() {
        // Set before the launch so the reset in fetchDashboardAPI always comes after it.
        _isSwipeListenerInvoked.value = true
        // Holding profiles are not reloaded on refresh; the dashboard fetch runs in its own
        // coroutine while the summary fetch starts at the same time.
        viewModelScope.launch { fetchDashboardAPI() }
        fetchAccountAggregatorSummary()
    }

    fun dashboardItemClick(item: Any?, isFromHeader: Boolean) {
        // A null item emits nothing; each tap is wrapped in a new MFEvent.
        item?.let { _dashboardItemClicked.value = MFEvent(it) }
    }

    fun onInsightsViewAllClicked() {
        _dashboardItemClicked.value = MFEvent(FIBlogPostCategory.All)
    }

    fun fetchInsightsData() {
        viewModelScope.launch {
            when (val result = repository.getBlogPosts(FIBlogPostCategory.All)) {
                is MFResult.Success -> {
                    _insightData.value = result.data
                    // An empty success still replaces insightData but counts as not loaded.
                    _isInsightsLoaded.value = result.data.isNotEmpty()
                }
                is MFResult.Failure -> _isInsightsLoaded.value = false
            }
        }
    }

    fun fetchStockTickerAPI() {
        viewModelScope.launch {
            val result = fiRepository.fetchStockTickerAPI()
            // Failures are dropped, so the last ticker list stays on screen.
            if (result is MFResult.Success) _stockTickerData.value = result.data.data
        }
    }

    fun fetchAdvisorInfoAPI() {
        viewModelScope.launch {
            val result = fiRepository.fetchAdvisorInfoAPI()
            // On success the advisor may become null if the response carries none.
            if (result is MFResult.Success) _advisorInfo.value = result.data.data
        }
    }

    fun fetchEQUserAPI(source: String) {
        viewModelScope.launch { onBoardingRepository.fetchEQUserAPI() }
    }

    /** Whether an investor of the user has an activated equity account (the EQ user info, fetched if not yet loaded). */
    suspend fun hasEquityAccount(): Boolean {
        // The cached list is used first; the API is called only when nothing is cached. Example:
        // no cache and a fetch that does not return Success give null, which the next line turns
        // into false.
        val eqUsers = onBoardingRepository.getCachedEqUsersList()
            ?: (onBoardingRepository.fetchEQUserAPI() as? FIDataState.Success)?.data
        // orEmpty makes a missing list count as no equity account.
        return eqUsers?.data.orEmpty().any { it.status == EQRegUserStatus.Activated }
    }

    /** Loads the feature list; with checkNavigation the state of featureKey is reported back. */
    fun fetchFeaturesEnableCheckAPI(checkNavigation: Boolean, featureKey: String) {
        viewModelScope.launch {
            val result = onBoardingRepository.fetchFeature()
            // kept whole in the store, where the aggregator's toggle is read
            if (result is FIDataState.Success) onBoardingRepository.dataStore.updateFeature(result.data)
            if (checkNavigation) {
                // Example: with featureKey "X", a failed fetch or a list where "X" is missing or
                // disabled reports ("X", false).
                val enabled = result is FIDataState.Success &&
                    result.data.features.any { it.featureId == featureKey && it.enabled }
                _featureEnabled.value = MFEvent(featureKey to enabled)
            }
        }
    }

    fun fetchLookupForAccountAggregator() {
        viewModelScope.launch {
            repository.fetchLookupValues(listOf(MFLookupType.AAOthersInvestment))
        }
    }

    fun fetchElsaVoAddressLocation() {
        viewModelScope.launch { repository.fetchElsaVoAddressLocation() }
    }

    fun fetchMelriNexApprovalStatus() {
        viewModelScope.launch {
            // the loan's investor sheet names each customer from the user profile
            if (MFDatastore.userProfile == null) repository.fetchUserProfile()
            // Failures are dropped; melriNexCustomers keeps its last list.
            val result = repository.getORFetchMelriNexCustomerStatus()
            if (result is MFResult.Success) _melriNexCustomers.value = result.data
        }
    }

    fun getMelriNexCustomerStatusCache(): List<MelriNexCustomerStatus> =
        repository.getMelriNexCustomerStatusCache()

    fun fetchMelriNexCustomerDetails(selectedInvestorId: String) {
        viewModelScope.launch {
            when (val result = repository.fetchMelriNexCustomerDetails(selectedInvestorId)) {
                is MFResult.Success -> _melriNexCustomerDetails.value = MFEvent(result.data)
                is MFResult.Failure ->
                    _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
            }
        }
    }

    fun fetchReKycStatus() {
        viewModelScope.launch {
            // Each call starts its own collector over the whole flow, and every emitted state
            // replaces the previous one.
            repository.getOrFetchMFReKycStatus().collect { state -> _reKYCState.value = state }
        }
    }

    /** Summary of the selected (or primary) investor; polls again while it is Processing. */
    fun fetchAccountAggregatorSummary() {
        // With the toggle off, nothing is fetched and the summary state is left as it was.
        if (!checkAccountAggFeatureToggleEnabled()) return
        retryHandler.removeCallbacks(retryRunnable)
        // A selected investor wins over the primary one, which itself falls back to "0".
        val investorId = accountAggregatorUseCase.selectedInvestorID ?: primaryInvestorID
        viewModelScope.launch {
            // Any state other than Success or Error only sets loading to true and keeps the
            // previous dashboard state.
            accountAggregatorUseCase.fetchAccountAggregatorSummary(
                investorId, AccountAggSourceType.SourceDashboard
            ).collect { state ->
                when (state) {
                    is FIDataState.Success -> {
                        val dashboardState = accountAggregatorUseCase.processDataForDashboard(state.data)
                        _accountAggregatorSummaryState.update {
                            // The raw response is kept next to the derived dashboard state.
                            it.copy(loading = false, accAggDashboardState = dashboardState, aaSummaryResponse = state.data)
                        }
                        // Example: if every response stays Processing, the summary is requested
                        // again about every 5 s until the state changes, a new fetch removes the
                        // retry, or the view model is cleared.
                        if (dashboardState is AccountAggActivationState.Processing) {
                            retryHandler.postDelayed(retryRunnable, AA_SUMMARY_RETRY_DELAY)
                        }
                    }
                    is FIDataState.Error -> _accountAggregatorSummaryState.update {
                        // An error shows the card as Inactive and schedules no retry.
                        it.copy(loading = false, accAggDashboardState = AccountAggActivationState.Inactive)
                    }
                    else -> _accountAggregatorSummaryState.update { it.copy(loading = true) }
                }
            }
        }
    }

    fun userLogout() {
        viewModelScope.launch {
            val result = fiRepository.userLogout()
            // A failed logout emits nothing.
            if (result is MFResult.Success) _logoutResponse.value = result.data
        }
    }

    fun clearRepository() {
        fiRepository.clearOnLogout()
        repository.clearOnLogout()
    }

    override fun onCleared() {
        // Stops a pending summary retry from running against a cleared view model.
        retryHandler.removeCallbacks(retryRunnable)
        super.onCleared()
    }

    companion object {
        const val ACCOUNT_AGGREGATOR_FEATURE = "AccountAggregator"
        /**
         * 5000 ms, the wait before a Processing summary is requested again.
         */
        private const val AA_SUMMARY_RETRY_DELAY = 5000L

        /**
         * Static, so Java callers can start a summary fetch by passing the view model itself.
         */
        @JvmStatic
        fun retryAccountAggregationSummary(viewModel: FIDashboardViewModel) {
            viewModel.fetchAccountAggregatorSummary()
        }
    }
}
