/*
 * Backs the mutual fund main screen. It loads the user's holding profiles, tracks which investor
 * is selected and starts the follow-up fetches for that selection. fetchHoldingProfiles feeds
 * onFetchHoldingProfileSuccess, which builds a cart and calls fetchOtherAPI.
 * setSelectedHoldingProfile takes the same path after the user switches investor: it stores the
 * new selection in the repository, may rebuild the cart, raises a set of change flags, then calls
 * fetchOtherAPI. fetchOtherAPI reads the selection back from the repository and launches
 * concurrent coroutines for SIPs, invested schemes, the action-needed count and scheme forms. All
 * requests write to one isLoading LiveData, so observers see whatever the most recent writer set.
 */
package com.elsavo.mutualfund.scenes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.elsavo.dashboard.model.MFUserAccountStatus
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFLetsTalk
import com.elsavo.mutualfund.services.model.MFLookUp
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPortfolioSort
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchFormRequest
import com.elsavo.mutualfund.services.network.response.VoltCustomerCreditData
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.services.repository.delegation.MFRepoCommonDelegationImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * An AndroidViewModel whose coroutines run in viewModelScope, so they are cancelled when the
 * ViewModel is cleared. Its repository comes from MFInjection rather than being passed in.
 */
class MutualFundMainViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Counts the items that need the user's attention for a holding profile and publishes the
     * count to _isActionNeeded. Three calls run concurrently as async children of one launch. The
     * total is the sum of the six list sizes in the authorization response plus, if the pending
     * call also succeeded, its transactions and alertSips. For example, 2 SIPs and 1 redemption
     * plus 3 pending transactions give 6. If the authorization call fails, nothing is published,
     * and the transactions result never enters the count.
     */
    fun isActionNeeded(holdingProfileId : String, selectedHoldingProfile: String)  {
        viewModelScope.launch {
            try {
                // One request object, with its API version and channel id set here, is shared by
                // the authorization and pending calls.
                val authorizationRequest = MFAuthorizationRequest(holdingProfileId)
                authorizationRequest.xApiVersion = "2.0.0"
                authorizationRequest.channelId = "11"

                // All three calls start before the first await, so they run at the same time. The
                // awaits below only fix the order in which results are read, not the order in
                // which the calls finish.
                val authorizationCall = async { IsActionNeededAuthorization(this@MutualFundMainViewModel, authorizationRequest, selectedHoldingProfile)() }
                val pendingCall = async { IsActionNeededPending(this@MutualFundMainViewModel, authorizationRequest, selectedHoldingProfile)() }
                val transactionsCall = async { IsActionNeededTransactions(this@MutualFundMainViewModel, holdingProfileId)() }

                val authorizationResult = authorizationCall.await()
                val pendingResult = pendingCall.await()
                val transaction = transactionsCall.await()

                // The count is only published when the authorization call succeeded
                if (authorizationResult is MFResult.Success) {
                    var total = 0
                    if (authorizationResult is MFResult.Success) {
                        val response = authorizationResult.data
                        with(response) {
                            // Each isNotEmpty guard only skips adding zero, so the total is just
                            // the sum of the list sizes.
                            if (portfolioSips.isNotEmpty()) total += portfolioSips.size
                            if (sips.isNotEmpty()) total += sips.size
                            if (swps.isNotEmpty()) total += swps.size
                            if (stps.isNotEmpty()) total += stps.size
                            if (redemptions.isNotEmpty()) total += redemptions.size
                            if (switches.isNotEmpty()) total += switches.size
                        }
                    }
                    // Pending items add to the count only when the pending call succeeded. If it
                    // failed, the published value is the authorization total alone.
                    if (pendingResult is MFResult.Success) {
                        val response = pendingResult.data
                        with(response) {
                            if(transactions.isNotEmpty()) total += transactions.size
                            if(alertSips.isNotEmpty()) total += alertSips.size
                        }
                    }
                    // Assigning value directly relies on viewModelScope running on the main
                    // dispatcher, because LiveData.setValue must be called on the main thread.
                    _isActionNeeded.value = total
                    _isActionNeeded.value.toString()
                }
            } catch (error: Exception) {
                error.message
                CrashlyticsUtils.logHandledException(error)
                // Errors go to the shared loading status, not to the count, so _isActionNeeded
                // keeps its previous value.
                _isLoading.value = FINetworkLoadingStatus.Error(error.message ?: "Exception")
            }
        }
    }

    /**
     * The delegate and the repository are both built from MFInjection.getMFRepository(). The
     * delegate is used only for getAllHoldingProfileID.
     */
    private val repoCommonDelegate = MFRepoCommonDelegationImpl(repo = MFInjection.getMFRepository())
    /**
     * Every selection, cart and cache operation in this class goes through this repository. It is
     * internal so other code in the module can reach it.
     */
    internal val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * One loading status shared by the requests in this class. Requests write Loading, Done or
     * Error into it, and concurrent requests overwrite one another's values.
     */
    private val _isLoading: MutableLiveData<FINetworkLoadingStatus> = MutableLiveData()
    val isLoading: LiveData<FINetworkLoadingStatus> get() = _isLoading

    /**
     * Pairs with initCartItems. An observer added with observeForever is not tied to any
     * lifecycle, so it stays registered until it is removed here.
     */
    fun removeObserver(observer: Observer<List<MFCartItem>>) {
        repository.getGetCartItems().removeObserver(observer)
    }

    /**
     * Lets callers force the shared status to Done, overriding whatever request last wrote it.
     */
    fun setLoaderStatusDone() {
        _isLoading.value = FINetworkLoadingStatus.Done
    }

    fun clearPortfolioCache() {
        repository.clearPortfolioCache()
    }

    /**
     * isAllNeeded is passed straight to the repository. fetchOtherAPI passes true for Portfolio
     * and Transaction, and most other reads in this class pass false.
     */
    fun getSelectedHoldingProfile(
        isAllNeeded: Boolean
    ): MFHoldingProfile? {
        return repository.getSelectedHoldingProfile(isAllNeeded)
    }

    /**
     * On success, stores the list and runs onFetchHoldingProfileSuccess before setting Done. That
     * method launches further requests, which write the status again when they finish. On failure,
     * publishes the network error message.
     */
    fun fetchHoldingProfiles() {
        viewModelScope.launch {
            try {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val result = repository.getHoldingProfiles()
                when (result) {
                    is MFResult.Success<*> -> {
                        // The Success is matched with a star projection, so this cast checks only
                        // that the data is a List, not its element type.
                        onFetchHoldingProfileSuccess(result.data as List<MFHoldingProfile>)
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure<*> -> {
                        // The error is cast to MFNetworkError to get a message. Any other error
                        // type throws ClassCastException, which the catch below turns into a
                        // generic Error status.
                        _isLoading.value =
                            FINetworkLoadingStatus.Error((result.error as MFNetworkError).errorMessage())
                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
                _isLoading.value = FINetworkLoadingStatus.Error(e.message ?: "Exception")
            }
        }
    }

    /**
     * The Portfolio and InvestIn refresh entry points do the same thing: both reload only the
     * invested schemes for the given profile id.
     */
    fun dataCallsForPortfolioInRefresh(holdingProfileId: String) {
        fetchInvestedSchemesFromRepo(holdingProfileId)
    }

    fun dataCallsForInvestInRefresh(holdingProfileId: String) {
        fetchInvestedSchemesFromRepo(holdingProfileId)
    }

    /**
     * Waits for the current-SIP call and then sets the shared status to Done, whatever that call
     * returned.
     */
    private fun fetchCurrentSips(holdingProfileId: String) {
        viewModelScope.launch {
            val currentSIP = async { FetchCurrentSipsCurrentSip(this@MutualFundMainViewModel, holdingProfileId)() }
            currentSIP.await()
            _isLoading.value = FINetworkLoadingStatus.Done
        }
    }

    /**
     * Same shape as fetchCurrentSips, but an exception is only logged. In that case isLoading
     * keeps whatever another request last set.
     */
    private fun fetchInvestedSchemesFromRepo(holdingProfileId: String) {
        viewModelScope.launch {
            try {
                val investedScheme = async {
                    FetchInvestedSchemesInvestedScheme(this@MutualFundMainViewModel, holdingProfileId)()
                }
                investedScheme.await()
                _isLoading.value = FINetworkLoadingStatus.Done
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    /**
     * Uses the selection currently held by the repository, before fetchOtherAPI refreshes the
     * LiveData value.
     */
    private fun onFetchHoldingProfileSuccess(data: List<MFHoldingProfile>) {
        _mfListOfHoldingProfileData.value = data
        // A cart is created only if the repository already holds a selected profile. The list just
        // fetched is not used to pick one.
        repository.getSelectedHoldingProfile(false).let {
            if (it != null) {
                repository.createCartInstance(it)
            }
        }
        // Startup takes the Portfolio path, so the selection is read with isAllNeeded true and the
        // current SIPs are fetched.
        fetchOtherAPI(Portfolio)
    }

    private val _mfListOfHoldingProfileData = MutableLiveData<List<MFHoldingProfile>>()
    val mfListOfHoldingProfileData: LiveData<List<MFHoldingProfile>> get() = _mfListOfHoldingProfileData

    /**
     * Returns an empty list until fetchHoldingProfiles has succeeded at least once.
     */
    fun getHoldingProfiles(): List<MFHoldingProfile> {
        return _mfListOfHoldingProfileData.value ?: listOf()
    }

    /**
     * Written only by fetchOtherAPI, from the repository's selection at the time of that call.
     */
    private val _selectedHoldingProfile = MutableLiveData<MFHoldingProfile>()
    val selectedHoldingProfile: LiveData<MFHoldingProfile> get() = _selectedHoldingProfile

    private val _isActionNeeded = MutableLiveData<Int>()
    /**
     * Hands out the mutable LiveData itself, so code outside this class can also write the count.
     */
    fun get_isActionNeeded(): MutableLiveData<Int> = _isActionNeeded
    val isActionNeeded: LiveData<Int> get() = _isActionNeeded

    /**
     * setSelectedHoldingProfile raises this flag and the ones below together, and no method in
     * this class sets them back to false. Some are wrapped in MFEvent and some are plain Booleans.
     */
    private val _isInvestorChange = MutableLiveData<Boolean>()
    val isInvestorChange: LiveData<Boolean> get() = _isInvestorChange

    private val _isInvestorChangeForPortfolio = MutableLiveData<Boolean>()
    val isInvestorChangeForPortfolio: LiveData<Boolean> get() = _isInvestorChangeForPortfolio

    private val _isInvestorChangeForPendingPayment = MutableLiveData<MFEvent<Boolean>>()
    val isInvestorChangeForPendingPayment: LiveData<MFEvent<Boolean>> get() = _isInvestorChangeForPendingPayment

    private val _isInvestorChangeForCapitalGains = MutableLiveData<Boolean>()
    val isInvestorChangeForCapitalGains: LiveData<Boolean> get() = _isInvestorChangeForCapitalGains

    private val _isInvestorSelectionForDeepDive = MutableLiveData<MFEvent<Boolean>>()
    val isInvestorSelectionForDeepDive: LiveData<MFEvent<Boolean>> get() = _isInvestorSelectionForDeepDive

    private val _isInvestorGoalWise = MutableLiveData<MFEvent<Boolean>>()
    val isInvestorGoalWise: LiveData<MFEvent<Boolean>> get() = _isInvestorGoalWise

    private val _isInvestorDeepDive = MutableLiveData<MFEvent<Boolean>>()
    val isInvestorDeepDive: LiveData<MFEvent<Boolean>> get() = _isInvestorDeepDive

    private val _isInvestorDebtDeepDive = MutableLiveData<MFEvent<Boolean>>()
    val isInvestorDebtDeepDive: LiveData<MFEvent<Boolean>> get() = _isInvestorDebtDeepDive

    /**
     * Filled by fetchVoltCustomerCreditDetails. A failed request still posts an event, with
     * enableCustomBanner false.
     */
    private val _voltCustomerCreditData = MutableLiveData<MFEvent<VoltCustomerCreditData>>()
    val voltCustomerCreditData: LiveData<MFEvent<VoltCustomerCreditData>> get() = _voltCustomerCreditData

    /**
     * Starts as null and is replaced by each successful fetchLetsTalkApi call.
     */
    private val _letsTalkData = MutableStateFlow<MFLetsTalk?>(null)
    val letsTalkData: StateFlow<MFLetsTalk?> = _letsTalkData

    private val _isInvestorChangeForPortfolioSummary = MutableLiveData<MFEvent<Boolean>>()
    val isInvestorChangeForPortfolioSummary: LiveData<MFEvent<Boolean>> get() = _isInvestorChangeForPortfolioSummary

    private val _isInvestorChangeForPortfolioExternalSummary = MutableLiveData<MFEvent<Boolean>>()
    val isInvestorChangeForPortfolioExternalSummary: LiveData<MFEvent<Boolean>> get() = _isInvestorChangeForPortfolioExternalSummary


    /**
     * Names the screen that asked for an investor change. fetchOtherAPI and getInvestorName branch
     * on it.
     */
    sealed class ChangeInvestor

    /**
     * Each case is a singleton object, so the when blocks that match on these cases need no else
     * branch.
     */
    object Transaction : ChangeInvestor()
    object Portfolio : ChangeInvestor()
    object InvestIn : ChangeInvestor()
    object SystemPlans : ChangeInvestor()

    /**
     * Registers with observeForever, so the caller must pass the same observer to removeObserver
     * to stop updates.
     */
    fun initCartItems(observer: Observer<List<MFCartItem>>) {
        repository.getGetCartItems().observeForever(observer)
    }

    /**
     * True only when the repository returns a cart item list that is neither null nor empty.
     */
    fun isCartContainsItems(): Boolean {
        val mfCartItems = repository.getMfCartItems()
        return !mfCartItems.isNullOrEmpty()
    }

    /**
     * Switches the selected investor. A real profile is stored as Individual. The id "0" instead
     * stores the previous selection wrapped as All, and stores nothing if there was no previous
     * selection. With clearCart, the cart is rebuilt only when its profile id differs from the new
     * one. Afterwards every change flag is raised and fetchOtherAPI reloads data for the screen
     * given by changeInvestor.
     */
    fun setSelectedHoldingProfile(
        selectedHoldingProfile: MFHoldingProfile,
        changeInvestor: ChangeInvestor,
        clearCart: Boolean
    ) {
        // Read before the repository is updated, so the All branch below can wrap the profile that
        // was selected before this call.
        oldHoldingProfile = repository.getSelectedHoldingProfile(false)

        if (selectedHoldingProfile.holdingProfileId != "0") {
            repository.setSelectedHoldingProfileNew(
                selectedHoldingProfile = MFHoldingProfileType.Individual(
                    mfHoldingProfile = selectedHoldingProfile
                )
            )
        } else {
            oldHoldingProfile?.let {
                repository.setSelectedHoldingProfileNew(
                    selectedHoldingProfile = MFHoldingProfileType.All(
                        mfHoldingProfile = it
                    )
                )
            }
        }
        if (clearCart) {
            val cartObject = repository.getMfCartObject()
            // Example: with a cart for profile 12, selecting 12 keeps the cart. Selecting 15
            // rebuilds it, and so does a null cart object, because null never equals "15".
            if (cartObject?.holdingProfileId != selectedHoldingProfile.holdingProfileId) {
                createMfCartInstance(selectedHoldingProfile)
            }
        }
        _isInvestorChange.value = true
        _isInvestorChangeForPendingPayment.value = MFEvent(true)
        _isInvestorChangeForPortfolio.value = true
        _isInvestorChangeForCapitalGains.value = true
        _isInvestorSelectionForDeepDive.value = MFEvent(true)
        _isInvestorDeepDive.value = MFEvent(true)
        _isInvestorDebtDeepDive.value = MFEvent(true)
        _isInvestorGoalWise.value = MFEvent(true)
        _isInvestorChangeForPortfolio.value = true
        _isInvestorChangeForPortfolioSummary.value = MFEvent(true)
        _isInvestorChangeForPortfolioExternalSummary.value = MFEvent(true)
        fetchOtherAPI(
            changeInvestor
        )
        _isLoading.value = FINetworkLoadingStatus.Done
    }

    /**
     * Reloads data for the current selection. The id from getAllHoldingProfileID goes to the SIP,
     * invested-scheme and action-needed calls. The selected profile's id, or "0" if there is none,
     * is the second argument of isActionNeeded. Every case fetches invested schemes and the
     * action-needed count. All cases except SystemPlans also fetch current SIPs, and only InvestIn
     * fetches the dashboard scheme info. Scheme forms follow for the All or Individual profile.
     */
    private fun fetchOtherAPI(
        changeInvestor: ChangeInvestor
    ) {
        changeInvestor.toString()
        val mfHoldingProfiles = repository.getHoldingProfileList()
        val id = getAllHoldingProfileID()
        // Portfolio and Transaction read the selection with isAllNeeded true; InvestIn and
        // SystemPlans read it with false.
        val selectedHoldingProfile_Temp =
            repository.getSelectedHoldingProfile((changeInvestor is Portfolio || changeInvestor is Transaction))
        _selectedHoldingProfile.value = selectedHoldingProfile_Temp

        _isLoading.value = FINetworkLoadingStatus.Loading
        val selectedHoldingProfileType = repository.getSelectedHoldingProfileType()
        val selectedHoldingProfile = when (selectedHoldingProfileType) {
            is MFHoldingProfileType.All -> {
                selectedHoldingProfileType.mfHoldingProfile.holdingProfileId
            }

            is MFHoldingProfileType.Individual -> {
                selectedHoldingProfileType.mfHoldingProfile.holdingProfileId
            }

            else -> null
        }
        // Kept so the branch below knows when to cast to All. A null type matches neither branch,
        // and no scheme forms are fetched.
        val type = selectedHoldingProfileType is MFHoldingProfileType.All
        val selectedHoldingProfileId =
            repository.getSelectedHoldingProfile(true)?.holdingProfileId ?: "0"

        // != on these objects calls equals, which for singletons compares identity.
        if (changeInvestor != SystemPlans)
            fetchCurrentSips(id)

        fetchInvestedSchemesFromRepo(id)

        when (changeInvestor) {
            Portfolio -> {
                isActionNeeded(id, selectedHoldingProfileId)
            }

            Transaction -> {
                isActionNeeded(id, selectedHoldingProfileId)
            }

            InvestIn -> {
                isActionNeeded(id, selectedHoldingProfileId)
                fetchMFPortfolioDashboardSchemesInfo(
                    request = getPortfolioDashboardRequest(
                        type = MFPortfolioViewType.SchemeInfo
                    )
                )
            }

            SystemPlans -> {
                isActionNeeded(id, selectedHoldingProfileId)
            }
        }
        if (type) {
            fetchSchemeForms((selectedHoldingProfileType as MFHoldingProfileType.All).mfHoldingProfile)
            fetchRecommendedSchemeForms((selectedHoldingProfileType as MFHoldingProfileType.All).mfHoldingProfile)
        } else if (selectedHoldingProfileType is MFHoldingProfileType.Individual) {
            fetchSchemeForms(selectedHoldingProfileType.mfHoldingProfile)
            fetchRecommendedSchemeForms(selectedHoldingProfileType.mfHoldingProfile)
        }
        // This runs synchronously, right after the requests are launched, so the Loading set above
        // is replaced at once. The requests that set the status write it again when they complete.
        _isLoading.value = FINetworkLoadingStatus.Done
    }

    /**
     * The result is not read here. country comes from the repository's selection, not from the
     * profile passed in.
     */
    private fun fetchSchemeForms(selectedHoldingProfile: MFHoldingProfile) {
        viewModelScope.launch {
            repository.getSchemeSearchFormCache(
                request = MFSchemeSearchFormRequest(
                    country = country,
                    investorType = selectedHoldingProfile.type,
                    selectFunds = false
                ), holdingProfileId = selectedHoldingProfile.holdingProfileId
            )
        }
    }

    private fun fetchRecommendedSchemeForms(selectedHoldingProfile: MFHoldingProfile) {
        viewModelScope.launch {
            FetchRecommendedSchemeForms(
                selectedHoldingProfile,
                this@MutualFundMainViewModel
            )()
        }
    }

    /**
     * Returns a single space, not an empty string, when nothing is selected or the profile has no
     * country.
     */
    private val country: String
        get() {
            repository.getSelectedHoldingProfile(false)?.let {
                return it.country ?: " "
            } ?: run {
                return " "
            }
        }

    /**
     * Holds the selection from before the most recent setSelectedHoldingProfile call.
     */
    private var oldHoldingProfile: MFHoldingProfile? = null

    /**
     * Always clears the cart and the Power STP allocation. A new cart is created only for a real
     * profile id.
     */
    private fun createMfCartInstance(
        selectedHoldingProfile_: MFHoldingProfile
    ) {
        repository.clearMFCartInstance()
        // Holding profile "0" stands for all investors and gets no cart
        if (selectedHoldingProfile_.holdingProfileId.trim()
                .toString() != "0"
        ) {
            repository.createCartInstance(selectedHoldingProfile_)
        }
        repository.clearPowerSTPExistingAllocation()
    }

    fun getUserID(): Int? {
        return repository.getUserId()
    }

    fun getSelectedHoldingProfileName(): String? {
        val mfHoldingProfile = repository.getSelectedHoldingProfile(false)
        return mfHoldingProfile?.holdingProfileName
    }

    /**
     * Can name a different investor from the selected one, because setSelectedHoldingProfile
     * without clearCart leaves the existing cart in place.
     */
    fun getCartInvestorName(): String? {
        return repository.getMfCartObject()?.holdingProfile?.holdingProfileName
    }

    /**
     * For SystemPlans, Portfolio and Transaction, an All selection shows the literal "All". Other
     * screens show the name of the profile wrapped in All. Returns an empty string when nothing is
     * selected.
     */
    fun getInvestorName(
        changeInvestor: ChangeInvestor
    ): String {
        val selectedHoldingProfileType = repository.getSelectedHoldingProfileType()
        return selectedHoldingProfileType?.let {
            when (changeInvestor) {
                SystemPlans, Portfolio, Transaction -> {
                    when (it) {
                        is MFHoldingProfileType.All -> {
                            "All"
                        }

                        is MFHoldingProfileType.Individual -> {
                            it.mfHoldingProfile.holdingProfileName
                        }
                    }
                }
                else -> {
                    when (it) {
                        is MFHoldingProfileType.All -> {
                            it.mfHoldingProfile.holdingProfileName
                        }
                        is MFHoldingProfileType.Individual -> {
                            it.mfHoldingProfile.holdingProfileName
                        }
                    }
                }
            }
        } ?: ""
    }

    /**
     * Gives the same result as getInvestorName for a non-Portfolio screen: the wrapped profile's
     * name, whether the selection is All or Individual.
     */
    fun getInvestorNameForInvestmentBasket(): String {
        val selectedHoldingProfileType = repository.getSelectedHoldingProfileType()
        return selectedHoldingProfileType?.let {
            when (it) {
                is MFHoldingProfileType.All -> {
                    it.mfHoldingProfile.holdingProfileName
                }
                is MFHoldingProfileType.Individual -> {
                    it.mfHoldingProfile.holdingProfileName
                }
            }
        } ?: ""
    }

    fun isAllSelected(): Boolean {
        return repository.getSelectedHoldingProfileType() is MFHoldingProfileType.All
    }

    /**
     * Each field names the selected investor only when that list contains the selected profile
     * (compared by equals) and the profile has a name. Otherwise the field is an empty string.
     */
    fun getIndividualActionItemList(): MFUserAccountStatus {
        val kycListData = repository.getKycFailureInvestorsList()
        val registrationListData = repository.getRegisterationPendingUsers()
        val kycValidate =
            kycListData.isNotEmpty() && kycListData.contains(getSelectedHoldingProfile(false)) && getSelectedHoldingProfileName() != null
        val registrationValidate =
            registrationListData.isNotEmpty() && registrationListData.contains(
                getSelectedHoldingProfile(
                    false
                )
            ) && getSelectedHoldingProfileName() != null
        return MFUserAccountStatus(
            kycRejectedUsers = if (kycValidate) {
                getSelectedHoldingProfileName() ?: ""
            } else {
                ""
            },
            registerationPendingUsers = if (registrationValidate) {
                getSelectedHoldingProfileName() ?: ""
            } else {
                ""
            }
        )
    }

    /**
     * Builds a dashboard request for the selected profile, or an empty id if none. It includes
     * zero holdings and sorts by invested amount, sending the sort type as "desc".
     */
    fun getPortfolioDashboardRequest(
        type: MFPortfolioViewType
    ): MFPortfolioDashboardRequest {
        val id = getSelectedHoldingProfile(false)?.holdingProfileId ?: ""
        return MFPortfolioDashboardRequest(
            holdingProfileId = id,
            showZeroHoldings = true,
            sort = MFPortfolioSort(
                by = MFPortfolioSummarySortBy.InvestAmount,
                type = "DESC".lowercase(Locale.ROOT)
            ),
            type = type
        )
    }

    /**
     * With All selected, every KYC-failed and registration-pending investor is listed, joined with
     * joinToString's default ", " separator. Otherwise only the selected investor is checked.
     */
    fun getAccountActionItemsList(): MFUserAccountStatus {
        return if (isAllSelected()) {
            val kycRejectedUsers =
                repository.getKycFailureInvestorsList().joinToString { it.holdingProfileName }
            val accountRegistrationPending =
                repository.getRegisterationPendingUsers().joinToString { it.holdingProfileName }
            MFUserAccountStatus(
                kycRejectedUsers = kycRejectedUsers,
                registerationPendingUsers = accountRegistrationPending
            )
        } else {
            getIndividualActionItemList()
        }
    }

    /**
     * Fetches the PortfolioType and STEPUP_SIP_DEFAULT_VALUES lookups in one call when either
     * stored copy is missing. It saves the whole list and also files each lookup under its own
     * key. A failure or an empty response stores nothing, so the next call fetches again.
     */
    fun fetchLookUPAPIForPortfolioSIPS() {
        viewModelScope.launch {
            try {
                if (checkIfValueIsPresentInDataStore() || checkSteUpSipNotExists()) {
                    val keyList = listOf(
                        "PortfolioType",
                        "STEPUP_SIP_DEFAULT_VALUES"
                    )
                    // Produces the types value "PortfolioType,STEPUP_SIP_DEFAULT_VALUES".
                    val list = keyList.joinToString(
                        separator = ","
                    )
                    val result = repository.fetchLookups(types = list)
                    when (result) {
                        is MFResult.Success<*> -> {
                            // Each lookup is also stored by key, which is where
                            // checkSteUpSipNotExists later looks for STEPUP_SIP_DEFAULT_VALUES.
                            if ((result.data as Collection<*>).isNotEmpty()) {
                                repository.setLookUPValueForPortfolioSIPS(
                                    data =
                                    result.data as List<MFLookUp>
                                )
                                (result.data as List<MFLookUp>).forEach { data ->
                                    repository.addNomineeLookupValuesByKey(
                                        key = data.key,
                                        mfKeyValues = data.values.toMutableList()
                                    )
                                }
                            }
                        }

                        is MFResult.Failure<*> -> {
                        }
                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    /**
     * Returns true when the stored portfolio lookup list is null or empty, which is one of the two
     * conditions that start a fetch.
     */
    private fun checkIfValueIsPresentInDataStore(): Boolean {
        val portfolioMFLookUpList = repository.getLookUPValueForPortfolioSIPS()
        return portfolioMFLookUpList.isNullOrEmpty()
    }

    /**
     * True when nothing, or an empty list, is stored under the step-up SIP defaults key.
     */
    private fun checkSteUpSipNotExists(): Boolean {
        val oldData = repository.getNomineeLookupValuesByKey("STEPUP_SIP_DEFAULT_VALUES")
        if (oldData.isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * fetchOtherAPI uses this id, rather than the selected profile's id, for several of its calls.
     */
    fun getAllHoldingProfileID() = repoCommonDelegate.getAllHoldingProfileID()

    fun getMfCartObject() = repository.getMfCartObject()

    fun getLetsTalkDataFromDataStore() = repository.getLetsTalkData()

    /**
     * On success, emits the response, which may be null, into letsTalkData. emit on a
     * MutableStateFlow never suspends, and a value equal to the current one is not delivered again
     * to collectors.
     */
    fun fetchLetsTalkApi() {
        viewModelScope.launch {
            try {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val result = repository.fetchLetsTalk()
                when (result) {
                    is MFResult.Success<*> -> {
                        _letsTalkData.emit(result.data as MFLetsTalk?)
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure<*> -> {
                        _isLoading.value =
                            FINetworkLoadingStatus.Error((result.error as MFNetworkError).errorMessage())
                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
                _isLoading.value = FINetworkLoadingStatus.Error(e.message ?: "Exception")
            }
        }
    }

    /**
     * Sets Loading before launching the request. The response data is not kept; it only decides
     * whether the status becomes Done or Error.
     */
    fun fetchMFPortfolioDashboardSchemesInfo(request: MFPortfolioDashboardRequest) {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                val result = repository.getMfPortfolioDashboardSchemeInfo(
                    request = request
                )
                when (result) {
                    is MFResult.Success<*> -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure<*> -> {
                        _isLoading.value =
                            FINetworkLoadingStatus.Error((result.error as MFNetworkError).errorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun checkFeatureToggleEnabled(): Boolean {
        return repository.checkLoanAganistMutualFundWorkFlowValid("Loan_Against_MF")
    }

    /**
     * Does nothing unless the Loan_Against_MF feature check passes. When the request fails, an
     * event with enableCustomBanner false is still posted, so observers always get an answer.
     */
    fun fetchVoltCustomerCreditDetails(selectedInvestorId: String) {
        if (checkFeatureToggleEnabled()) {
            viewModelScope.launch {
                val result = repository.fetchVoltCustomerCreditDetails(
                    holdingProfileId = selectedInvestorId
                )
                when (result) {
                    is MFResult.Success<*> -> {
                        _voltCustomerCreditData.value =
                            MFEvent(result.data as VoltCustomerCreditData)
                    }

                    is MFResult.Failure<*> -> {
                        _voltCustomerCreditData.value = MFEvent(
                            VoltCustomerCreditData(
                                enableCustomBanner = false,
                            )
                        )
                    }
                }
            }
        }
    }

    fun checkISBannerShownAlready(): Boolean {
        return repository.checkISBannerShownAlready()
    }

    fun updateBannerAsShown() {
        repository.updateBannerAsShown()
    }

    /**
     * True only when the selected profile, read with isAllNeeded true, asks for the re-KYC banner
     * and isIndividualNotMinorJoint returns true. No selected profile gives false.
     */
    fun checkForReKYCStatus(): Boolean {
        val holdingProfileDetails = repository.getSelectedHoldingProfile(true)
        return (holdingProfileDetails?.showReKycBanner ?: false) && (holdingProfileDetails?.isIndividualNotMinorJoint() ?: false)
    }
}
