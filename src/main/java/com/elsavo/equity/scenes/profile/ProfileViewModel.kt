/*
 * Backs the equity profile screen by pulling profile, investor dashboard, advisor, cart, DDPI,
 * nominee, watch list, address and feature data from the equity, mutual fund and onboarding
 * repositories, then handing the results to the UI as LiveData or coroutine flows. Several
 * one-shot lookups attach a repository LiveData to the shared mediatorLiveData and detach it after
 * the first usable emission, while suspend calls run in viewModelScope and post into their own
 * holders. The usual order is getUserProfile or fetchUserProfile, which stores the profile, then
 * fetches nominees and calls getInvestorDashboardInfo, which publishes the combined ProfileView.
 * Errors go to the error, ddpiError, snackBarError or inherited failureLiveData holders, depending
 * on the call.
 */
package com.elsavo.equity.scenes.profile

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.model.AccountResponseData
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.EQCartData
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.EquityInvestors
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.ProfileNominee
import com.elsavo.equity.scenes.model.ProfileView
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.UtilizedCashMargin
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.model.WatchListName
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.CommonResponse
import com.elsavo.equity.service.model.enumeration.EQCashFeature
import com.elsavo.equity.service.model.enumeration.EQUserStatus
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.request.AccountStatusRequest
import com.elsavo.equity.service.network.request.EQCartRequest
import com.elsavo.equity.service.network.request.NomineeRequest
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.Advisor
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.mutualfund.services.network.response.FeaturesList
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    internal val obRepo: FIOnBoardingRepository
) : CommonViewModel() {
    /**
     * Used only by fiAccessToken to read the stored onboarding access token.
     */
    private val dataStoreDelegate =
        DataStoreViewModelDelegationImpl(obRepo)

    private val repo = Injection.equityRepository

   /**
    * Serves two roles: it holds the combined ProfileView that userProfileData exposes, and it is
    * the host that keeps the temporary repository sources alive. Those sources only deliver values
    * while this mediator has an active observer.
    */
   internal val mediatorLiveData = MediatorLiveData<ProfileView>()
    private val _advisor = MutableLiveData<List<Advisor>>()
    private val _snackBarError = MutableLiveData<String>()
    val advisor: LiveData<List<Advisor>> get() = _advisor

    val snackBarError: LiveData<String>
        get() = _snackBarError

    val ddpiStatus by lazy { MutableLiveData<DDPI?>() }
    val ddpiError by lazy { MutableLiveData<String?>() }



    val error by lazy { MutableLiveData<String?>() }
    private val _cart = MutableLiveData<EQCartData?>()

    val cart: LiveData<EQCartData?> get() = _cart
    val watchListName by lazy { MutableLiveData<List<WatchListName>>() }
    private val _accountStatusResponse = MutableLiveData<AccountResponseData?>()
    val accountStatusResponse: LiveData<AccountResponseData?>
        get() = _accountStatusResponse

    /**
     * A plain MutableSharedFlow with no replay, so a Loading or result emitted before anyone
     * collects is lost. Collectors must subscribe before fetchIntitalRekyAPIs runs.
     */
    private val _profileStatus = MutableSharedFlow<FIDataState<ProfileStatusData?>>()
    val profileStatus: SharedFlow<FIDataState<ProfileStatusData?>> =
        _profileStatus.asSharedFlow()

    private val _eqRegRes = MutableSharedFlow<FIDataState<OBProductInvestorInfoResponse?>>()
    val eqRegRes: SharedFlow<FIDataState<OBProductInvestorInfoResponse?>> =
        _eqRegRes.asSharedFlow()



    /**
     * Unlike the shared flows, this StateFlow starts in Loading and always holds the latest
     * address result for late collectors.
     */
    private val _eqAddress =
        MutableStateFlow<FIDataState<List<FIReachUsResponse>?>>(FIDataState.Loading)
    val eqAddress: StateFlow<FIDataState<List<FIReachUsResponse>?>> = _eqAddress.asStateFlow()

    /**
     * Read once when the view model is built, so it does not follow later setUserProfile or client
     * changes. Use getCacheUserProfile for the current value.
     */
    val userProfile: UserProfile? = repo.getCachedUserProfile()
    private var dataStore = OBDataStore
    val _investorStatusLiveData = MutableLiveData<EQUserStatus>()

    private val _featureResponse = MutableSharedFlow<FIDataState<Features?>>()
    val featureResponses: SharedFlow<FIDataState<Features?>> = _featureResponse.asSharedFlow()
    val investorStatusLiveData: LiveData<EQUserStatus>
        get() = _investorStatusLiveData

    private val _isDormant = MutableLiveData<Advisor>()
    val isDormant: LiveData<Advisor> get() = _isDormant


    /**
     * Only updateNomineeV3Feature writes this. It stays false until that method has been given the
     * feature list.
     */
    var isNomineeV3Enabled:Boolean=false
        private set
    var isOptOutDone = false

    private val repository: MFRepository = MFInjection.getMFRepository()

    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    val isLoading: LiveData<FINetworkLoadingStatus> get() = _isLoading

    private val _existingNominee = MutableLiveData<List<ExistingNominee>?>()
    val existingNominee: LiveData<List<ExistingNominee>?> get() = _existingNominee

    private val _updateNominee = MutableLiveData<ProfileNominee?>()
    val updateNominee: LiveData<ProfileNominee?> get() = _updateNominee

    val userProfileData: LiveData<ProfileView> get() = mediatorLiveData


    /**
     * Subscribes to the positions and holdings source only to trigger it. The first emission
     * removes the source and the value itself is not used here.
     */
    private fun fetchPositionAndHoldingsData(watchlist:List<WatchList>){
        val data = repo.fetchPositionAndHoldingsData(watchlist,"")
        mediatorLiveData.addSource(data) {
            mediatorLiveData.removeSource(data)
        }
    }

     /**
      * Builds the cart request as a TransferIn of cached available cash minus DDPI charges,
      * rounded away from zero to a whole number. For example, cash 1000.75 and charges "20" give
      * 980.75, which ceil turns into 981.0. Cash 10.2 and charges "20" give -9.8, which floor
      * turns into -10.0. Missing cash counts as 0.0 and missing charges as "0".
      */
     private fun getCartRequest(): EQCartRequest {
        val request = EQCartRequest(
            investorId = Utils.getUserDetails()?.investorId.toString(),
            appInfo = MFAppInfo()
        )
        val response =
            Injection.equityRepository.getCachedAvailableCashMarginData()

        val availableCash = response?.availableCash ?: 0.0

        val ddpiCharges = repo.getDDPICharges()?: "0"
        val ddpiChargesInDoubleFormat = ddpiCharges.toDouble()

        val res = availableCash- ddpiChargesInDoubleFormat
        // Negative results are floored and positive ones ceiled, so the fractional part always
        // pushes the amount away from zero before toInt drops any remaining fraction.
        val transferAmount = if(res < 0) Math.floor(res) else Math.ceil(res)
        request.updateCashFeature(
            amount = transferAmount.toInt().toDouble(),
            cashFeature = EQCashFeature.TransferIn,
            clientId = Utils.getClientId()
        )
        return request
    }

    /**
     * Indexes the saved list of watch list names with the saved selection. It returns null when no
     * names have been saved.
     */
    private fun getSelectedWatchList(): String? {
        return EquityPrefWrapper.getWatchListName()?.get(EquityPrefWrapper.getSelectedWatchListName())
    }

    /**
     * Acts only when the profile is null. It then tears down the socket and cached objects and
     * opens a fresh connection. A non-null profile leaves the existing socket untouched.
     */
    private fun reInitializeWebSocketOnInvestorChange(it: UserProfile?) {
        if (it == null) {
            repo.closeWebSocket()
            repo.clearObjects()

            //reinitiating the ws connection
            repo.initWebSocket(true)
        }
    }

    fun clearAccountStatusResponse() {
        _accountStatusResponse.value = null
    }

    fun clearAdvisor() {
        repo.clearAdvisor()
    }

    fun clearCart() {
       _cart.setValue(null)
    }

    fun clearDDPI() {
        ddpiStatus.setValue(null)
        ddpiError.setValue(null)
    }

    fun clearProfileCache() {
        repo.clearProfileCache()
    }

    /**
     * The response variants go to different places: Success posts the cart body, possibly null, to
     * cart, and each failure kind posts a message to error. ApiError and NetworkError bodies are
     * cast to String. Any exception thrown inside the try is logged and leaves cart and error
     * unchanged.
     */
    fun createCart() {
        viewModelScope.launch {
            try {
                val response = repo.createCart(getCartRequest())
                if (response is NetworkResponse.Success)
                    _cart.postValue(response.body.data)
                else if (response is NetworkResponse.Failure) {
                    error.postValue(response.body.errorMessage())
                } else if (response is NetworkResponse.ApiError) {
                    error.postValue(response.body as String)
                } else if (response is NetworkResponse.NetworkError) {
                    error.postValue(response.body as String)
                }

            }
            catch (ex : Exception){
                CrashlyticsUtils.logHandledException(ex)
            }
        }


    }

    /**
     * Runs on the IO dispatcher. It emits Loading first and then forwards only Success or Error
     * from the repository, so a Loading result from fetchFeature is not re-emitted.
     */
    fun featureResponse(){
        viewModelScope.launch(Dispatchers.IO){
            _featureResponse.emit(FIDataState.Loading)
            when(val res = obRepo.fetchFeature()) {
                is FIDataState.Success -> {
                    _featureResponse.emit(res)
                }

                is FIDataState.Error -> {
                    _featureResponse.emit(res)
                }

                else -> {}
            }
        }
    }

    /**
     * The advisor source is never removed, so every later emission from the repository's advisor
     * LiveData runs this block again. A null list posts the failure message to snackBarError. A
     * list makes its first element the current advisor before the whole list is posted.
     */
    fun fetchAdvisors() {
        val response = repo.fetchAdvisors(getClientId())
        mediatorLiveData.addSource(response) { it ->
            if (it.obj == null) {
                val failureResponse = it.failure as FailureResponse?
                _snackBarError.postValue(failureResponse?.errorMessage())
            } else {
                (it.obj)?.let { list ->
                    list.firstOrNull()?.let { firstAdvisor -> setAdvisor(firstAdvisor) }
                    _advisor.postValue(list)
                    // The dormant check needs three things: a selected investor, a positive
                    // daysToDormant, and EquityPrefWrapper reporting a new day. Missing or zero
                    // days skip the dormant advisor entirely.
                    val investorStatus = this.selectedInvestor()?.daysToDormant
                    if (investorStatus != null
                        && investorStatus > 0
                       && EquityPrefWrapper.isNewDay()
                    ) {
                        // The index comes from the cached profile and defaults to 0. It is
                        // range-checked against the advisor list before use.
                        val position = getCacheUserProfile()?.selectedInvestorIndex ?: 0
                        if (position >= 0 && position < list.size) {
                            // Set synchronously, not posted, because the LiveData observer
                            // callback runs on the main thread.
                            _isDormant.value = list[position]
                        }
                    }
                }

            }
        }
    }

    /**
     * Success posts the DDPI data only when it is non-null, so a Success with an empty body leaves
     * ddpiStatus unchanged. Failures post to ddpiError instead of error.
     */
    fun fetchDDPIActivate() {
        viewModelScope.launch {
            val result = repo.fetchDDPIStatus()
            if (result is NetworkResponse.Success)
                result.body.data?.let {
                    ddpiStatus.postValue(it)
                }
            else if (result is NetworkResponse.Failure) {
                ddpiError.postValue(result.body.errorMessage())
            } else if (result is NetworkResponse.ApiError) {
                ddpiError.postValue(result.body as String)
            } else if (result is NetworkResponse.NetworkError) {
                ddpiError.postValue(result.body as String)
            }
        }
    }



    /**
     * Returns the launched Job. Success is re-wrapped with the same data. Error is shown both in
     * the snackbar and in eqAddress. An exception only reaches the snackbar, so eqAddress keeps
     * whatever state it held before.
     */
    fun fetchEQAddress() = viewModelScope.launch {
        try {
            when (val res = obRepo.getFIAddress()) {
                is FIDataState.Success -> {
                    _eqAddress.emit(FIDataState.Success(res.data))
                }

                is FIDataState.Error -> {
                    _snackBarError.postValue("Error: ${res.error}")
                    _eqAddress.emit(FIDataState.Error(res.error))
                }
                is FIDataState.Loading -> {
                    _eqAddress.emit(FIDataState.Loading)
                }

            }
        } catch (e: Exception) {
            _snackBarError.postValue("An error occurred: ${e.message}")
        }
    }


    /**
     * Only Success changes state: eligible stocks are cleared before the new body is stored, so
     * stale entries never mix with fresh ones. The failure branches do nothing.
     */
    fun fetchEligibleStocksForSIP() {
        viewModelScope.launch {
            val result = repo.fetchEligibleStocksForSIP(getClientId())
            if (result is NetworkResponse.Success) {
                repo.clearEligibleStocks()
                repo.setEligibleStocksForSIP(result.body)
            } else if (result is NetworkResponse.Failure) {


            } else if (result is NetworkResponse.ApiError) {


            } else if (result is NetworkResponse.NetworkError) {


            }
        }
    }

    /**
     * Starts the profile status request and, when there are lookup types, the lookup request so
     * the two run concurrently. The lookup result is awaited first and each key's values are
     * cached in the onboarding repository, while a failed lookup is ignored. Only then is the
     * profile status awaited and emitted, and action runs after that emission. A null productType
     * is sent as an empty string.
     */
    fun fetchIntitalRekyAPIs(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?,
        fiLookUpRequest: FILookUpRequest,
        action: (() -> Unit)?
    ) {
        viewModelScope.launch {
            _profileStatus.emit(FIDataState.Loading)
            val obProductStatusDeferred =
                async { obRepo.fetchProfileStatus(xFIAccessToken, investorId, productType ?: "") }
            if (fiLookUpRequest.types.isNotEmpty()) {
                val lookUpAddressDeferred =
                    async { obRepo.fetchLookup(fiLookUpRequest) }
                when (val lookUpResponse = lookUpAddressDeferred.await()) {
                    is FIDataState.Success -> {
                        lookUpResponse.data.data.let { lookupValues ->
                            if (lookupValues.isNotEmpty()) {
                                lookupValues.forEach {
                                    obRepo.addLookupValuesByKey(it.key, it.values)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }

            val obResponse = obProductStatusDeferred.await()
            _profileStatus.emit(obResponse)
            action?.invoke()
        }
    }

    /**
     * Uses the mutual fund datastore's access token with the Equity product type. Only a non-null
     * Success body reaches updateNominee, and failures go to error.
     */
    fun fetchUpdateNominee(request: NomineeRequest){
        viewModelScope.launch {

            val accessToken= MFDatastore.accessToken
            val productType = FIProductNew.Equity.value


            val result=repo.fetchUpdateNominee(accessToken,request,productType)


            if(result is NetworkResponse.Success){
                result.body.data?.let { _updateNominee.postValue(it)}
            }
            else if (result is NetworkResponse.Failure) {
                error.postValue(result.body.errorMessage())
            } else if (result is NetworkResponse.ApiError) {
                error.postValue(result.body as String)
            } else if (result is NetworkResponse.NetworkError) {
                error.postValue(result.body as String)
            }
        }
    }

    /**
     * The source is removed only after a non-null wrapper arrives. With a profile it updates
     * brokerage details, then stores the profile, then fetches nominees and the dashboard. Without
     * a profile it posts the failure.
     */
    fun fetchUserProfile(selectedInvestorIndex: Int) {
        val response = repo.getUserProfile()
        mediatorLiveData.addSource(response) {
            if (it != null) {
                it.obj?.let { userProfile ->
                    repo.updateBrokerageDetails(userProfile)

                    // Investor selection only happens while the stored client id is "0" (compared
                    // ignoring case). An already-set client id keeps the profile's own
                    // selectedInvestorIndex and posts no investor status.
                    if (repo.getClientId().equals("0", true)) {
                        userProfile.equityInvestors?.let { investorsList ->
                            if (investorsList.isNotEmpty()) {
                                userProfile.equityInvestors = investorsList
                                if (userProfile.equityInvestors?.isNotEmpty() == true)
                                    // setClientId also clears the watch list cache. The selected
                                    // index must be within equityInvestors, and a null clientId at
                                    // that position falls back to "0".
                                    setClientId(
                                        userProfile.equityInvestors?.get(
                                            selectedInvestorIndex
                                        )?.clientId ?: "0"
                                    )

                                // The posted status comes from the first investor, not from the
                                // one at selectedInvestorIndex.
                                userProfile.equityInvestors?.firstOrNull()?.status?.let {
                                    _investorStatusLiveData.postValue(it)
                                }

                                userProfile.selectedInvestorIndex = selectedInvestorIndex
                            }
                        }
                    }
                    repo.setUserProfile(userProfile)
                    // Both calls run after setUserProfile, so each of them sees the freshly stored
                    // profile through the repository.
                    getOrFetchExistingNominee()
                    getInvestorDashboardInfo(userProfile)

                } ?: kotlin.run {
                     failureLiveData.postValue(it.failure)
                }

                mediatorLiveData.removeSource(response)
            }
        }
    }

    fun fetchWatchListName(clientId: String) {
        viewModelScope.launch {
            // On Success the names are saved to preferences before the list is posted, so
            // getSelectedWatchList can resolve a name once observers react. Null data posts
            // nothing.
            val result = repo.fetchWatchListNameLocalOrRemote(clientId)
            if (result is NetworkResponse.Success) {
                result.body.data?.let {
                    EquityPrefWrapper.saveWatchListName(it.map { it.name })
                    watchListName.postValue(it)
                }
            } else if (result is NetworkResponse.Failure) {
                error.postValue(result.body.errorMessage())
            } else if (result is NetworkResponse.ApiError) {
                error.postValue(result.body as String)
            } else if (result is NetworkResponse.NetworkError) {
                error.postValue(result.body as String)
            }
        }
    }

    /**
     * Returns an empty string when the delegate has no token.
     */
    fun fiAccessToken(): String {
        return dataStoreDelegate.fiAccessToken().orEmpty()
    }

    /**
     * The source is added from inside a coroutine. Its callback launches on the enclosing
     * coroutine's scope to post either the account data or the failure, and then removes the
     * source after that first emission.
     */
    fun getAccountStatus(request: AccountStatusRequest) {
        viewModelScope.launch {
            val response = repo.getAccountStatus(request)
            mediatorLiveData.addSource(response) {
                launch {
                    it.obj?.let { data -> _accountStatusResponse.postValue(data.data) }
                        ?: failureLiveData.postValue(it.failure)
                    mediatorLiveData.removeSource(response)
                }
            }
        }

    }

    /**
     * Returns a new local mediator (shadowing the field), which the caller must observe for the
     * repository source to deliver anything. On failure the CommonResponse code is set to 123
     * before the failure is published to failureLiveData.
     */
    fun getAvailableCashMargin(): LiveData<CashMargin> {
        val mediatorLiveData = MediatorLiveData<CashMargin>()
        val response = repo.fetchAvailableCashMargin()
        mediatorLiveData.addSource(response) {
            if (it.obj != null) {
                mediatorLiveData.postValue(it.obj)
            } else {
                val failureResponse = it.failure as CommonResponse?
                failureResponse?.code = 123
                failureLiveData.value = it.failure
            }
            mediatorLiveData.removeSource(response)
        }
        return mediatorLiveData
    }

    /**
     * Reads the repository's cached profile each call, unlike the userProfile field.
     */
    fun getCacheUserProfile() = repo.getCachedUserProfile()

    fun getClientId(): String {
        return repo.getClientId()
    }

    /**
     * Reads the rejection reason of the investor at the profile's selectedInvestorIndex. A null
     * profile or null investor list gives null.
     */
    fun getDDDPIRejectedReason(userProfile: UserProfile?): String? {
        val selectedIndex =
            userProfile?.equityInvestors?.get(userProfile.selectedInvestorIndex)?.ddpiRejectedReason
        return (selectedIndex)
    }

    /**
     * Returns the DDPI status name of the investor at selectedInvestorIndex, or null along any
     * null link in that chain.
     */
    fun getDDDPIStatus(
        userProfile: UserProfile?,
    ): String? {
        val selectedIndex =
            userProfile?.equityInvestors?.get(userProfile.selectedInvestorIndex)?.ddpiStatus?.statusName
        return (
            selectedIndex
        )
    }

    /**
     * With cached dashboard data the ProfileView is posted at once without a network call.
     * Otherwise the dashboard is fetched, cached through setEquityInvestorDashboard and then
     * posted. In both paths the socket check runs before posting, and a fetch failure posts only
     * to failureLiveData.
     */
    fun getInvestorDashboardInfo(userProfile: UserProfile?) {
        val investorCachedData = repo.getEquityInvestorDashboardCachedData()
        if (investorCachedData != null) {
            reInitializeWebSocketOnInvestorChange(userProfile)
            mediatorLiveData.postValue(
                ProfileView(
                    profile = userProfile, investorDashboard = investorCachedData
                )
            )
        } else {
            val investorDashboard = repo.getEquityInvestorDashboard()
            mediatorLiveData.addSource(investorDashboard) {
                if (it.obj != null) {
                    reInitializeWebSocketOnInvestorChange(userProfile)
                    repo.setEquityInvestorDashboard(it.obj)
                    mediatorLiveData.postValue(ProfileView(profile = userProfile, investorDashboard = it.obj))
                }
                else {
                    failureLiveData.value = it.failure
                }
                mediatorLiveData.removeSource(investorDashboard)
            }
        }
    }

    fun getLookupByByKey(key: String) = obRepo.getLookupValuesByKey(key)


    /**
     * Lists the ten lookup types the profile screens use and drops those already cached in the
     * onboarding repository. For example, once Gender values are stored only nine types remain,
     * and an empty result lets fetchIntitalRekyAPIs skip the lookup call.
     */
    fun getLookupRequest(): List<String> {
        val res =
            listOf(
                FILookupType.Nationality.value,
                FILookupType.CountryOfBirth.value,
                FILookupType.AnnualIncome.value,
                FILookupType.Occupation.value,
                FILookupType.OccupationOthers.value,
                FILookupType.NomineeRelation.value,
                FILookupType.EQNomineeRelation.value,
                FILookupType.MaritalStatus.value,
                FILookupType.Gender.value,
                FILookupType.FamilyCode.value
            )
        return res.filterNot { getLookupByByKey(it) != null } // removes already fetched lookups
    }


    /**
     * Always asks for a refresh of EQUITY nominees keyed by the user's investor id. When no user
     * details exist that id is the text "null". isLoading moves to Loading and then to Done on
     * both outcomes, and a failure also posts its message to snackBarError.
     */
    fun getOrFetchExistingNominee() {
        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading
            val result =
                repository.getExistingNominee(
                    holdingProfileId = Utils.getUserDetails()?.investorId.toString(),
                    refresh = true,
                    productType = "EQUITY"
                )
            when (result) {
                is MFResult.Success -> {
                    _existingNominee.value = result.data

                    _isLoading.value = FINetworkLoadingStatus.Done
                }

                is MFResult.Failure -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _snackBarError.postValue(result.error.errorMessage())
                }


            }
        }
    }

    /**
     * Follows the same local-mediator pattern as getAvailableCashMargin. A failure code of 504 is
     * kept as is, any other code is overwritten with 121, and a null failure is still posted.
     */
    fun getUtilizedCashMargin(): LiveData<UtilizedCashMargin?> {
        val mediatorLiveData = MediatorLiveData<UtilizedCashMargin?>()
        val response = repo.getUtilizedCashMargin()
        mediatorLiveData.addSource(response) {
            if (it.obj != null) {
                mediatorLiveData.postValue(it.obj)
            } else {
                val failureResponse = it.failure as FailureResponse?
                if (failureResponse != null) {
                    if (failureResponse.code != 504)
                        failureResponse.code = 121
                }
                failureLiveData.postValue(it.failure)
            }
            mediatorLiveData.removeSource(response)
        }
        return mediatorLiveData
    }

    /**
     * Does nothing when no watch list name is selected. The source is removed after its first
     * non-null wrapper, and only a non-empty watch list triggers the positions and holdings
     * request.
     */
    fun getWatchList() {
            val selectedWatchListName = getSelectedWatchList()
            selectedWatchListName?.let { watchListName ->
                val watchlist =
                    repo.getWatchList(watchListName)
                mediatorLiveData.addSource(watchlist) {
                    it?.let {
                        if (!it.obj.isNullOrEmpty()) {
                            fetchPositionAndHoldingsData(it.obj)
                        }
                        mediatorLiveData.removeSource(watchlist)
                    }
                }
            }
    }

    /**
     * Emits Loading and then whatever state the repository returns, without filtering it.
     */
    fun initiateEQRegistration(request: OBProductInvestorInfoRequest) {
        viewModelScope.launch {
            _eqRegRes.emit(FIDataState.Loading)
            val eqRes = obRepo.initiateEquityRegistration(request)
            _eqRegRes.emit(eqRes)
        }
    }

    fun isClientEligibleForStockSIP() = repo.isStockSIPEnabled()

    /**
     * Converts the selected investor's segments to a string and checks it for "FNO". With no
     * profile, no investors or no segment the string is empty and the result is false.
     */
    fun isFNOSegmentSupported(): Boolean {
        val userProfile: UserProfile? = repo.getCachedUserProfile()
        val selectedInvestor =
            if (userProfile != null && userProfile.equityInvestors != null)
                userProfile.equityInvestors?.get(userProfile.selectedInvestorIndex) else null

        val segments = selectedInvestor?.segment?.let { Utils.getSegmentsStringFromEnum(it) } ?: ""
        return segments.contains("FNO")
    }

    /**
     * Gives false when there is no cached profile or investor, or when the investor's nre flag is
     * null.
     */
    fun isNRESupported(): Boolean {
        val userProfile = repo.getCachedUserProfile()
        val selectedInvestor =
            userProfile?.let {
                it.equityInvestors?.get(it.selectedInvestorIndex)
            }
        return selectedInvestor?.nre ?: false
    }

    /**
     * Resolves the investor at the cached profile's selectedInvestorIndex, so it changes whenever
     * the cached profile or that index changes.
     */
    fun selectedInvestor(): EquityInvestors? {
        return repo.getCachedUserProfile()?.let {
            it.equityInvestors?.get(it.selectedInvestorIndex)
        }
    }

    fun setAdvisor(advisor: Advisor) {
        repo.setAdvisor(advisor)
    }

    /**
     * Every client id change also drops the cached watch lists, keeping watch list reads tied to
     * the new client.
     */
    fun setClientId(clientId: String) {
        repo.setClientId(clientId)
        repo.clearWatchListCache()
    }

    fun setEquityInvestorDashboard(investorDashBoard: EquityInvestorDashboard?) {
        repo.setEquityInvestorDashboard(investorDashBoard)
    }

    /**
     * Enables nominee V3 only if some feature has id "EQNomineeV3Enable" (ignoring case), is
     * enabled, and lists the "EQ_NOMINEE_V3_ENABLE" workflow. A null workflow list counts as not
     * listed, and an empty feature list gives false.
     */
    fun updateNomineeV3Feature(features: List<FeaturesList>) {
        val nomineeV3Feature = features.any {
            it.featureId.equals("EQNomineeV3Enable", true)
                    && it.enabled
                    && (it.workflows?.contains("EQ_NOMINEE_V3_ENABLE") ?: false)
        }
        isNomineeV3Enabled = nomineeV3Feature
    }

    fun getCurrentAdvisor(): Advisor? {
        return repo.getAdvisor()
    }

    /**
     * A cached profile goes straight to the dashboard step without refetching the profile, and the
     * index argument is then unused. Only a missing cache triggers the full fetchUserProfile flow.
     */
    fun getUserProfile(selectedInvestorIndex: Int) {
        val it = getCacheUserProfile()
        if (it != null) {
            getInvestorDashboardInfo(it)
        } else {
            fetchUserProfile(selectedInvestorIndex)
        }
    }

    companion object {
        /**
         * The factory ignores key, handle and the requested class and always builds a
         * ProfileViewModel with the given repository. The unchecked cast therefore only holds when
         * ProfileViewModel is the class requested.
         */
        fun provideFactory(
            emRepository: FIOnBoardingRepository,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    return ProfileViewModel(emRepository) as T
                }
            }
    }
}
