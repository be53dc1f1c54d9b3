/*
 * Loads and holds the data behind the equity screens: the user profile, dashboard sequence id,
 * cash margin, advisors, announcements, stock and contract files, watch-list names and the
 * onboarding calls. It uses the equity repository from Injection and the onboarding repository
 * passed in. Most repository calls return LiveData that is attached to a MediatorLiveData, handled
 * once and then detached, so each call behaves as a one-shot request. Profile loading is a chain:
 * getUserProfile reuses the cached profile or fetches it, picks the first investor when none is
 * chosen, runs the FNO disclosure, dormant or advisor checks, then loads the sequence id, cash
 * margin and SIP stocks. Errors go to failureLiveData or snackBarError. Coroutine work runs in a
 * Main-dispatched scope that clearData cancels.
 */
package com.elsavo.equity.service.network

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.elsavo.MyApplication
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.features.FeaturesFragment
import com.elsavo.equity.scenes.model.AuthenticationResponse
import com.elsavo.equity.scenes.model.CDSContracts
import com.elsavo.equity.scenes.model.EquityInvestors
import com.elsavo.equity.scenes.model.EquityTermsAndConditions
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.FnoContracts
import com.elsavo.equity.scenes.model.FundTransfer
import com.elsavo.equity.scenes.model.ProductConversion
import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.model.TermsAndCondition
import com.elsavo.equity.scenes.model.TransactionHistory
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.WatchListName
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.WatchListNameResponse
import com.elsavo.equity.service.model.enumeration.EQUserStatus
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.Advisor
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import com.elsavo.utils.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray

/**
 * The onboarding repository serves registration, address, profile-status and lookup calls, while
 * every equity call goes through repo.
 */
class EquityViewModel(private val obRepo: FIOnBoardingRepository) : CommonViewModel() {

    /**
     * The delegate reads stored onboarding data from obRepo, and fiAccessToken gives an empty
     * string when it holds no token.
     */
    private val delegate = DataStoreViewModelDelegationImpl(obRepo)
    fun fiAccessToken(): String = delegate.fiAccessToken().orEmpty()


    companion object {
        // The factory ignores the key, requested class and SavedStateHandle and always builds an
        // EquityViewModel, so the unchecked cast holds only when that class is requested.
        fun provideFactory(
                emRepository: FIOnBoardingRepository,
                owner: SavedStateRegistryOwner,
                defaultArgs: Bundle? = null,
        ): AbstractSavedStateViewModelFactory {

            return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = EquityViewModel(emRepository) as T
            }
        }
    }

    /**
     * Shared, public host for one-shot sources such as the sequence id, cash margin, advisors,
     * file info and downloads. A MediatorLiveData only forwards its sources while it has an active
     * observer, so these callbacks run only while something observes it.
     */
    val mediatorLiveData: MediatorLiveData<String> = MediatorLiveData()
    private val authLiveData: MutableLiveData<AuthenticationResponse> = MutableLiveData()

    private val _equityStocksLiveData: MutableLiveData<String> = MutableLiveData()
    val equityStocksLiveData: LiveData<String> get() = _equityStocksLiveData

    /**
     * Set to true only by handleFNODisclosure, when an active investor has an NFO or FNO segment.
     * Nothing here sets it to false.
     */
    private val _isFno: MutableLiveData<Boolean> = MutableLiveData()
    private val _fnoContractsLiveData: MutableLiveData<FnoContracts> = MutableLiveData()
    fun fnoContractsLiveData(): LiveData<FnoContracts> = _fnoContractsLiveData

    private val _cdsContractsLiveData: MutableLiveData<CDSContracts> = MutableLiveData()
    fun cdsContractsLiveData(): LiveData<CDSContracts> = _cdsContractsLiveData

    /**
     * Receives the selected client's status from checkForDormantAccount.
     */
    private val _investorStatusLiveData: MutableLiveData<EQUserStatus> = MutableLiveData()
    val investorStatusLiveData: LiveData<EQUserStatus> get() = _investorStatusLiveData

    /**
     * A SupervisorJob keeps one failed launch from cancelling the others. Dispatchers.Main keeps
     * addSource and setValue calls made inside launches on the main thread, where LiveData
     * requires them.
     */
    private val viewModelJob = SupervisorJob()
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Posts true once the profile and dashboard sequence id are ready, and false on a failed load.
     * It also hosts the profile and e-margin sources, so they run only while getUserProfileData is
     * observed.
     */
    private val mediatorProfileLiveData: MediatorLiveData<Boolean> = MediatorLiveData()

    private val fundTransferLiveData: MutableLiveData<FundTransfer> = MutableLiveData()

    /**
     * Holds the count of unseen announcements, posted only when it is above zero.
     */
    private val mediatorAnnouncementsLiveData: MediatorLiveData<Int> = MediatorLiveData()
    val announcementsLiveData: LiveData<Int> get() = mediatorAnnouncementsLiveData

    private val stockSIPListLiveData: MutableLiveData<List<ScripInfo>> = MutableLiveData()

    /**
     * A SharedFlow with no replay or buffer: emit drops the value when nothing collects, so a
     * collector must subscribe before the call that emits.
     */
    private val _profileStatus: MutableSharedFlow<FIDataState<ProfileStatusData>> =
        MutableSharedFlow()
    val profileStatus: SharedFlow<FIDataState<ProfileStatusData>> = _profileStatus.asSharedFlow()

    private val _eqRegRes: MutableSharedFlow<FIDataState<OBProductInvestorInfoResponse>> =
        MutableSharedFlow()
    val eqRegRes: SharedFlow<FIDataState<OBProductInvestorInfoResponse>> =
        _eqRegRes.asSharedFlow()

    /**
     * Starts as Loading and keeps the latest address state for late collectors.
     */
    private val _eqAddress: MutableStateFlow<FIDataState<List<FIReachUsResponse>>> =
        MutableStateFlow(FIDataState.Loading)
    val eqAddress: StateFlow<FIDataState<List<FIReachUsResponse>>> =
        _eqAddress.asStateFlow()


    val snackBarError: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val repo = Injection.equityRepository

    val watchListName: MutableLiveData<List<WatchListName>> by lazy { MutableLiveData<List<WatchListName>>() }

    private var _isFNOContractsDownloading = false
    private var _isCDSContractsDownloading = false

    /**
     * Holds the first advisor returned for a dormant client.
     */
    private val _isDormant = MutableLiveData<Advisor?>()

    val isDormant: LiveData<Advisor?> = _isDormant
    /**
     * Filled only by fetchUserProfile, and only when the stored client id is "0". Otherwise it
     * stays empty, and selectedInvestor and checkForDormantAccount then find nothing.
     */
    var equityInvestorsList: List<EquityInvestors> = emptyList()
    /**
     * Read from the repository on each access and never stored here.
     */
    val equityTermsAndCondition: EquityTermsAndConditions?
        get() = repo.getEquityTermsAndCondition()

    /**
     * With a cached profile it goes straight to the dashboard step. Otherwise it fetches when
     * online, and offline it posts a default failure built from code 12163.
     */
    fun getUserProfile(isInternetConnected: Boolean) {
        if (repo.getCachedUserProfile() != null) {
            getInvestorDashboardInfo(isInternetConnected)
        } else {
            if (isInternetConnected) fetchUserProfile() else {
                failureLiveData.postValue(Utils.getDefaultFailureResponse(12163, ""))
            }
        }
    }

    /**
     * Returns only the cached profile and never fetches.
     */
    fun getUserProfile(): UserProfile? = repo.getCachedUserProfile()

    /**
     * Returns null when the list is empty or no investor matches the repository's client id.
     */
    fun selectedInvestor(): EquityInvestors? {
        return equityInvestorsList.firstOrNull { it.clientId == repo.getClientId() }

    }

    /**
     * Runs only when online. The configuration keys are sent as one comma-joined string, and the
     * result is saved to the repository only when obj is present. A failed response is ignored.
     */
    fun getEMarginType(isInternetConnected: Boolean) {
        if (isInternetConnected) {
            val list = listOf(
                "available.emargin.product",
                "fdt.block.error.msg",
                "charting.enabled.clients.android",
                "stock.sip.enabled.clients.android",
                "mtf.interest.rate",
            )

            val list2 =
                listOf("ddpi.charge")
            val jointList = list.joinToString(",")
            val jointList2 = list2.joinToString(",")
            // For example, the two lists join into
            // "available.emargin.product,fdt.block.error.msg,charting.enabled.clients.android,stock.sip.enabled.clients.android,mtf.interest.rate,ddpi.charge".
            val keys = listOf(jointList, jointList2).joinToString(",")
            mediatorProfileLiveData.addSource(repo.getEMarginType(keys)) { response ->
                response?.let {
                    val marginProducts = response.obj
                    if (marginProducts != null) {
                        repo.setEMarginProduct(marginProducts)
                        FailureResponse().desc
                    }
                }
            }
        }
    }

    fun isFno(): LiveData<Boolean> {
        return _isFno
    }

    /**
     * When the dialog is not due, it goes straight to the dormant check. When it is due, a profile
     * without investors stops silently. Any active investor holding an NFO or FNO segment sets
     * _isFno and returns before the dormant check. Otherwise the dormant check runs when there are
     * no active investors or there are inactive ones.
     */
    private fun handleFNODisclosure(profileNetworkResponse: UserProfile) {
        if (doShowFNODisclosureDialog()) {
            val equityInvestors = profileNetworkResponse.equityInvestors ?: return

            val activeInvestors = equityInvestors.filter {
                it.status?.value == "ACTIVE"
            }

            val inActiveInvestors = equityInvestors.filter {
                it.status?.value != "ACTIVE"
            }

            if (activeInvestors.isEmpty()) {
                checkForDormantAccount()
            }

            for (investor in activeInvestors) {
                for (segment in investor.segment) {
                    if (segment.value == "NFO" || segment.value == "FNO") {
                        //show fno dialog
                        _isFno.value = true
                        return
                    }
                }
            }

            if (inActiveInvestors.isNotEmpty()) {
                checkForDormantAccount()
            }
        } else {
            checkForDormantAccount()
        }
    }

    /**
     * Posts the status only when the selected client is in equityInvestorsList and has a non-null
     * status. postValue lets it run off the main thread.
     */
    fun checkForDormantAccount() {
        val dormantStatus =
            equityInvestorsList.find { it.clientId == repo.getClientId() }?.status

        dormantStatus?.let { _investorStatusLiveData.postValue(it) }
    }


    /**
     * True only when the remote-config flag is on and the FNO banner preference is still false.
     */
    private fun doShowFNODisclosureDialog(): Boolean {
        return isRemoteConfigForFNOEnabled() &&
                !Preferences.getInstance(MyApplication.getInstance().applicationContext).getFNOBanner()
    }

    private fun isRemoteConfigForFNOEnabled(): Boolean {
        return MyApplication.getInstance().firebaseRemoteConfig.getBoolean(
            "and_fno_risk_disclosure_enabled"
        )
    }

    /**
     * Writes each announcement's seen flag, keyed by its id as text, to preferences.
     * loadEquityAnnouncementData later reads these flags back to mark announcements as seen.
     */
    private fun announcementsTracker() {
        val allAnnouncements = repo.getAnnouncements()
        val announcementsMap: HashMap<String, Boolean> = hashMapOf()
        allAnnouncements.forEach { announcementsMap[it.announcementId.toString()] = it.isAnnouncementSeen }

        EquityPrefWrapper.setAnnouncements(announcementsMap)
    }

    private fun setAdvisor(advisor: Advisor?) {
        repo.setAdvisor(advisor)
    }

    /**
     * Returns whether the repository holds any holdings, not how many.
     */
    fun getHoldingsCount(): Boolean {
        return repo.getHoldingsData().isNotEmpty()
    }

    /**
     * The announcement flags are written before the web socket is closed and the repository
     * objects and cache are cleared. cancelJob runs last. After that, launch-based methods in this
     * class do nothing, because the scope is not recreated.
     */
    fun clearData() {
        announcementsTracker()
        repo.closeWebSocket()
        repo.clearObjects()
        repo.clearEquityCache()
        cancelJob()
    }

    /**
     * Attaches the profile request to mediatorProfileLiveData and handles its one response. On
     * success it stores brokerage details and may pick the first investor, then stores the profile
     * and starts the dashboard, cash-margin and SIP loads. On failure it posts false and the
     * failure.
     */
    private fun fetchUserProfile() {
        val userProfileLiveData = repo.getUserProfile()
        mediatorProfileLiveData.addSource(userProfileLiveData) { response ->
            response?.let {
                val userProfile = response.obj
                if (userProfile != null) {
                    repo.updateBrokerageDetails(userProfile)


                    // The stored client id is compared with "0" ignoring case, the same value
                    // setClientId falls back to below.
                    if (repo.getClientId().equals("0", true)) {
                        val availableInvestors = userProfile.equityInvestors
                        // Without investors it posts false and a failure, detaches, and returns
                        // before storing the profile or starting any follow-up load.
                        if (availableInvestors.isNullOrEmpty()) {
                            val error = FailureResponse()
                            if (error.code != 504) {
                                error.code = 12
                            }
                            mediatorProfileLiveData.postValue(false)
                            failureLiveData.postValue(error)
                            mediatorProfileLiveData.removeSource(userProfileLiveData)
                            return@addSource
                        } else {
                            userProfile.equityInvestors = availableInvestors
                            userProfile.equityInvestors?.let {
                                equityInvestorsList = it
                            }
                            // The first investor becomes the selected client, and
                            // selectedInvestorIndex 0 keeps the profile in step with that choice.
                            repo.setClientId(userProfile.equityInvestors?.get(0)?.clientId ?: "0")
                            userProfile.selectedInvestorIndex = 0

                            val daysToDormant =
                                userProfile.equityInvestors?.get(0)?.daysToDormant

                            // A positive daysToDormant, for example 5, fetches advisors at most
                            // once a day and skips the FNO disclosure. A value of 0, a negative
                            // value or null runs handleFNODisclosure instead.
                            if (daysToDormant != null) {
                                if (daysToDormant > 0) {
                                    if (EquityPrefWrapper.isNewDay()) fetchAdvisors()
                                } else {
                                    handleFNODisclosure(userProfile)
                                }
                            } else {
                                handleFNODisclosure(userProfile)
                            }


                            repo.setClientId(
                                userProfile.equityInvestors?.get(0)?.clientId ?: "0"
                            )
                            userProfile.selectedInvestorIndex = 0
                        }

                    }

                    // The profile is stored before the follow-up loads, which read the client id
                    // and brokerage details from the repository. One without investors (no account)
                    // is not kept, so the next start fetches it again and says so again.
                    repo.setUserProfile(userProfile.takeIf { !it.equityInvestors.isNullOrEmpty() })
                    // Passes true because the profile has just been fetched online.
                    getInvestorDashboardInfo(true)
                    fetchAvailableCashMargin()
                    // SIP stocks are fetched only when the repository reports stock SIP as
                    // enabled.
                    if (repo.isStockSIPEnabled()) fetchEligibleStocksForSIP()

                } else {
                    // The failure's code becomes 13 unless it is 504.
                    if (response.failure?.code != 504) {
                        response.failure?.code = 13
                    }
                    mediatorProfileLiveData.postValue(false)
                    failureLiveData.postValue(response.failure)
                }
                // Detaches after either branch, so the response is handled only once. The
                // no-investor branch detached earlier, before its return.
                mediatorProfileLiveData.removeSource(userProfileLiveData)
            }
        }
    }

    /**
     * A cached dashboard posts true at once. Otherwise the sequence id is fetched when online, or
     * a default failure is posted when offline.
     */
    private fun getInvestorDashboardInfo(isInternetConnected: Boolean) {
        if (repo.isInvestorDashboardEmpty()) {
            if (isInternetConnected) getSequenceId() else failureLiveData.postValue(
                Utils
                    .getDefaultFailureResponse(12163, "")
            )
        } else {
            mediatorProfileLiveData.postValue(true)
        }
    }

    /**
     * On success it stores the sequence id and posts true, which marks the profile flow as ready.
     * On failure the code becomes 13 unless it is 504, and false is posted with the failure.
     */
    private fun getSequenceId() {
        val sequenceIdLiveData = repo.getInvestorSequenceId()
        mediatorLiveData.addSource(sequenceIdLiveData) { response ->
            val value = response.obj
            if (value != null) {
                repo.setSequenceID(value)
                mediatorProfileLiveData.postValue(true)
            } else {
                if (response.failure?.code != 504) {
                    response.failure?.code = 13
                }
                mediatorProfileLiveData.postValue(false)
                failureLiveData.postValue(response.failure)
            }
            mediatorLiveData.removeSource(sequenceIdLiveData)
        }
    }

    /**
     * Success is only logged. A failure uses setValue, which works because mediator callbacks run
     * on the main thread.
     */
    private fun fetchAvailableCashMargin() {
        val cashMarginLiveData = repo.fetchAvailableCashMargin()
        mediatorLiveData.addSource(cashMarginLiveData) { response ->
            if (response.obj != null) {
                EquityLogger.d("EquityViewModel : fetch cash margin", response.obj)
            } else {
                failureLiveData.value = response.failure
            }
            mediatorLiveData.removeSource(cashMarginLiveData)
        }
    }

    /**
     * The launch only wraps the repository call. The callback keeps the first advisor, and an
     * empty or failed response changes nothing.
     */
    fun fetchAdvisors() {
        viewModelScope.launch {
            val advisorsLiveData = repo.fetchAdvisors(repo.getClientId())
            mediatorLiveData.addSource(advisorsLiveData) { response ->
                // A dormant investor gets the advisor to contact
                response.obj?.firstOrNull()?.let { advisor ->
                    setAdvisor(advisor)
                    _isDormant.postValue(advisor)
                }
                mediatorLiveData.removeSource(advisorsLiveData)
            }
        }
    }

    /**
     * Returns the Job so the caller can join or cancel it. An Error result posts a snackbar
     * message and emits Error. A thrown exception only posts the message, so eqAddress keeps its
     * previous state.
     */
    fun fetchEQAddress(): Job {
        return viewModelScope.launch {
            try {
                when (val result = obRepo.getFIAddress()) {
                    is FIDataState.Success -> _eqAddress.emit(FIDataState.Success(result.data))
                    is FIDataState.Error -> {
                        snackBarError.postValue("Error: ${result.error}")
                        _eqAddress.emit(FIDataState.Error(result.error))
                    }

                    is FIDataState.Loading -> _eqAddress.emit(FIDataState.Loading)
                }
            } catch (e: Exception) {
                snackBarError.postValue("An error occurred: ${e.message}")
            }
        }
    }

    /**
     * Success stores the list in the repository and posts it. Every failure kind is ignored, so
     * stockSIPListLiveData keeps its previous value.
     */
    fun fetchEligibleStocksForSIP() {
        viewModelScope.launch {
            when (val response = repo.fetchEligibleStocksForSIP(repo.getClientId())) {
                is NetworkResponse.Success -> {
                    repo.setEligibleStocksForSIP(response.body)
                    stockSIPListLiveData.postValue(response.body)
                }

                is NetworkResponse.Failure<*>,
                is NetworkResponse.ApiError<*>,
                is NetworkResponse.NetworkError<*> -> {}

                else -> {}
            }
        }
    }

    /**
     * Returns only the lookup types that have no cached values, and an empty list when all are
     * cached. For example, when Gender values are cached, Gender is left out.
     */
    fun getLookupRequest(): List<String> {
        return listOf(
            FILookupType.Nationality.value,
            FILookupType.CountryOfBirth.value,
            FILookupType.AnnualIncome.value,
            FILookupType.Occupation.value,
            FILookupType.OccupationOthers.value,
            FILookupType.NomineeRelation.value,
            FILookupType.GuardianRelation.value,
            FILookupType.EQNomineeRelation.value,
            FILookupType.MaritalStatus.value,
            FILookupType.Gender.value,
            FILookupType.FamilyCode.value
        ).filter { getLookupByByKey(it) == null }
    }

    fun getLookupByByKey(key: String): List<FICommonLookupValue>? {
        return obRepo.getLookupValuesByKey(key)
    }

    /**
     * Detaching comes first, so the early return on a missing ETag still leaves no source
     * attached.
     */
    fun loadEquityStocksIfNeeded() {
        viewModelScope.launch {
            val remoteFileInfoLiveData = repo.fetchEquityStocksRemoteFileInfo()
            mediatorLiveData.addSource(remoteFileInfoLiveData) {
                mediatorLiveData.removeSource(remoteFileInfoLiveData)
                // The list is downloaded again only when the server's copy (its ETag) changed.
                val eTag = it.obj?.eTag ?: return@addSource
                if (eTag != EquityPrefWrapper.getCashETag()) fetchEquityStocks()
            }
        }
    }

    fun isCDSSegmentSupported(): Boolean {
        return repo.isCDSSegmentSupported()
    }

    /**
     * Unlike the cash list, the CDS download does not save its ETag here. It is handed on inside
     * CDSContracts.
     */
    fun loadCDSContractsIfNeeded() {
        viewModelScope.launch {
            val context = MyApplication.getInstance().applicationContext
            val remoteFileInfoLiveData = repo.fetchCDSContractsRemoteFileInfo()
            mediatorLiveData.addSource(remoteFileInfoLiveData) {
                mediatorLiveData.removeSource(remoteFileInfoLiveData)
                val eTag = it.obj?.eTag ?: return@addSource
                if (eTag != EquityPrefWrapper.getCDSTag()) fetchCDSContracts()
            }
        }
    }

    /**
     * Counts the announcements not marked seen in preferences, and a missing id counts as unseen.
     * For example, with three announcements and saved flags {"1": true, "2": false}, ids 2 and 3
     * are unseen, giving 2. The repository stores the count even when it is 0, but 0 is not
     * posted.
     */
    fun loadEquityAnnouncementData() {
        val announcementLiveData = repo.getEquityAnnouncementData()
        mediatorAnnouncementsLiveData.addSource(announcementLiveData) { response ->
            EquityLogger.d(FeaturesFragment.TAG, response.failure)
            if (response.obj != null) {
                var unseenCount = 0
                val announcements = EquityPrefWrapper.getAnnouncements()
                response.obj.announcements.forEach {
                    val isAnnouncementSeen = announcements["${it.announcementId}"]
                    if (isAnnouncementSeen != null && isAnnouncementSeen) {
                        it.isAnnouncementSeen = true
                    } else {
                        unseenCount++
                    }
                }

                // Skipping 0 means observers keep the last posted count.
                if (unseenCount > 0) mediatorAnnouncementsLiveData.postValue(unseenCount)

                repo.setUnSeenAnnouncementCount(unseenCount)
                repo.setAnnouncements(response.obj.announcements)
                EquityLogger.d(FeaturesFragment.TAG, response.obj)
            } else {
                failureLiveData.postValue(response.failure)
            }
            mediatorAnnouncementsLiveData.removeSource(announcementLiveData)

        }
    }


    fun isFNOSegmentSupported() = repo.isFNOSegmentSupported()


    fun getStockSIPList(): LiveData<List<ScripInfo>> = stockSIPListLiveData

    /**
     * Observing this also activates the profile and e-margin sources attached to it.
     */
    fun getUserProfileData(): LiveData<Boolean> = mediatorProfileLiveData

    /**
     * Each call returns a new MediatorLiveData, which must be observed for the request's result to
     * arrive. On success it posts the conversion and then reloads the cash margin.
     */
    fun getPositionConversion(positionConversionMap: Map<String, Any>): MediatorLiveData<ProductConversion> {

        val liveData = MediatorLiveData<ProductConversion>()
        val positionConversionLiveData = repo.getPositionConversion(positionConversionMap)
        liveData.removeSource(positionConversionLiveData)
        liveData.addSource(positionConversionLiveData) { response ->
            if (response.obj != null) {
                liveData.postValue(response.obj)
                fetchAvailableCashMargin()
            } else {
                failureLiveData.value = response.failure
            }
            liveData.removeSource(positionConversionLiveData)
        }
        return liveData
    }

    fun getPOAStatus(): Boolean {
        return repo.isPoaInvestor()
    }


    /**
     * Returns a new MediatorLiveData that posts the history on success and detaches after one
     * response. A failure goes to failureLiveData instead.
     */
    fun getTransactionHistory(symbol: String, scripCode: String): LiveData<List<TransactionHistory>> {
        val transactionHistoryLiveData = repo.getTransactionHistory(
                symbol, scripCode
        )
        val liveData = MediatorLiveData<List<TransactionHistory>>()

        liveData.addSource(transactionHistoryLiveData) { response ->
            if (response.obj != null) {
                liveData.postValue(response.obj)
            } else {
                failureLiveData.value = (response.failure)
            }
            liveData.removeSource(transactionHistoryLiveData)
        }

        return liveData
    }

    /**
     * Sends a refresh-token grant with blank email and password. The source is never detached, so
     * each emission stores the tokens again before posting. Failures go to failureLiveData.
     */
    fun doAuthLogin(): MediatorLiveData<AuthenticationResponse> {
        val credentials: HashMap<String, String> = HashMap()
        credentials["grantType"] = "refresh_token"
        credentials["refreshToken"] = MFDatastore.refreshToken
        credentials["emailId"] = ""
        credentials["password"] = ""

        val liveData: MediatorLiveData<AuthenticationResponse> = MediatorLiveData()
        liveData.addSource(repo.authenticateUser(credentials)) { response ->
            if (response.obj != null) {
                updateAuthToken(response.obj)
                liveData.postValue(response.obj)
            } else {
                failureLiveData.postValue(response.failure)
            }
        }

        return liveData
    }

    /**
     * The map carries clientId from the repository. The uploads are added as a JSONArray of the
     * file maps only when isFileUploaded is true.
     */
    fun postTermsAndCondition(id: String, status: String, fileUploadList: List<Map<String, Any?>>, isFileUploaded: Boolean, fatherName: String): LiveData<TermsAndCondition> {
        val credentials: MutableMap<String, Any> = HashMap()
        credentials["id"] = id
        credentials["clientId"] = repo.getClientId()
        credentials["status"] = status
        credentials["fatherName"] = fatherName
        if (isFileUploaded) credentials["uploads"] = JSONArray(fileUploadList)

        val liveData = MediatorLiveData<TermsAndCondition>()
        val postTermsAndConditionLiveData = repo.postTermsAndCondition(credentials)
        liveData.addSource(postTermsAndConditionLiveData) { response ->
            if (response.obj != null) {
                EquityLogger.d(FeaturesFragment.TAG, response.obj)
                liveData.postValue(response.obj)
            } else {
                failureLiveData.value =(response.failure)
            }
            liveData.removeSource(postTermsAndConditionLiveData)
        }

        return liveData
    }

    /**
     * The map is filled after it is put in the list, and the list still sees the values because it
     * holds the same map. Images are sent as Base64 from the path, and other files as the path
     * itself.
     */
    fun getDocumentUploadRequest(id: String, fileName: String, contentType: String, filePath: String, isImage: Boolean): List<Map<String, String?>> {
        val fileUpload: MutableMap<String, String?> = HashMap()
        val fileUploadList = listOf(fileUpload)
        fileUpload["id"] = id
        fileUpload["name"] = fileName
        fileUpload["contentType"] = contentType
        fileUpload["content"] = if (isImage) Utils.getBase64FromPath(filePath) else filePath
        return fileUploadList
    }

    /**
     * The ETag is saved only after a body arrives, so a failed download leaves the old ETag and
     * the next check downloads again. An absent header saves an empty ETag.
     */
    private fun fetchEquityStocks() {
        viewModelScope.launch {
            val fetchEquityStocksLiveData = repo.fetchEquityStocks()
            mediatorLiveData.addSource(fetchEquityStocksLiveData) {
                mediatorLiveData.removeSource(fetchEquityStocksLiveData)
                val stocks = it.body ?: return@addSource
                EquityPrefWrapper.setCashETag(it.headers?.eTag.orEmpty())
                _equityStocksLiveData.value = stocks.data
            }
        }
    }

    /**
     * The ETag travels inside CDSContracts and is not written to preferences here.
     */
    private fun fetchCDSContracts() {
        viewModelScope.launch {
            _isCDSContractsDownloading = true
            val fnoContractLiveData = repo.fetchCDSContracts()
            mediatorLiveData.addSource(fnoContractLiveData) {
                mediatorLiveData.removeSource(fnoContractLiveData)
                val contracts = it.body ?: return@addSource
                _cdsContractsLiveData.value = CDSContracts(contracts.data, it.headers?.eTag.orEmpty())
            }
        }
    }

    /**
     * Without a body nothing is posted, and the saved FNO ETag stays as it was.
     */
    private fun fetchFNOContracts() {
        viewModelScope.launch {
            _isFNOContractsDownloading = true
            val fnoContractLiveData = repo.fetchFNOContracts()
            mediatorLiveData.addSource(fnoContractLiveData) {
                mediatorLiveData.removeSource(fnoContractLiveData)
                val contracts = it.body ?: return@addSource
                // The activity parses and saves them, and keeps the ETag with them.
                _fnoContractsLiveData.value = FnoContracts(contracts.data, it.headers?.eTag.orEmpty())
            }
        }
    }

    /**
     * Detaching comes first, so the early return on a missing ETag still leaves no source
     * attached.
     */
    fun loadFNOContractsIfNeeded() {
        viewModelScope.launch {
            val context = MyApplication.getInstance().applicationContext
            val fnoContractFileLiveData = repo.fetchFNOContractsRemoteFileInfo()
            mediatorLiveData.addSource(fnoContractFileLiveData) {
                mediatorLiveData.removeSource(fnoContractFileLiveData)
                // The contracts are downloaded again only when the server's copy (its ETag) changed.
                val eTag = it.obj?.eTag ?: return@addSource
                if (eTag != EquityPrefWrapper.getFNOETag()) fetchFNOContracts()
            }
        }
    }

    /**
     * Each token is replaced only when the response carries it. The access token goes to both
     * MFDatastore and OBDataStore.
     */
    private fun updateAuthToken(authToken: AuthenticationResponse) {
        val accessToken = authToken.accessToken
        if (accessToken != null) {
            MFDatastore.accessToken = accessToken
            OBDataStore.updateAccessToken(accessToken)
        }
        val refreshToken = authToken.refreshToken
        if (refreshToken != null) MFDatastore.refreshToken = refreshToken
    }


    /**
     * Cancelling the SupervisorJob stops running launches and makes later launch calls in this
     * class no-ops.
     */
    private fun cancelJob() = viewModelJob.cancel()

    fun initWebSocket(forceInit: Boolean) {
        repo.initWebSocket(forceInit)
    }

    /**
     * Emits Loading and then the result. With no collector subscribed, both values are dropped.
     */
    fun initiateEQRegistration(request: OBProductInvestorInfoRequest) {
        viewModelScope.launch {
            _eqRegRes.emit(FIDataState.Loading)
            _eqRegRes.emit(obRepo.initiateEquityRegistration(request))
        }
    }

    /**
     * Profile status and lookups run concurrently. The lookups are awaited and cached first, so
     * they are in place when the profile status is emitted, and action runs after that emit. A
     * null productType is sent as an empty string, and a failed lookup is ignored.
     */
    fun fetchOBInitialAPIs(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?,
        fiLookUpRequest: FILookUpRequest,
        action: (() -> Unit)?
    ) {
        viewModelScope.launch {
            _profileStatus.emit(FIDataState.Loading)

            val profileStatusResult = async {
                obRepo.fetchProfileStatus(
                    xFIAccessToken,
                    investorId,
                    productType ?: ""
                )
            }

            // No lookup request is made when there are no types to fetch.
            if (fiLookUpRequest.types.isNotEmpty()) {
                val fetchUpResult = async {
                    obRepo.fetchLookup(fiLookUpRequest)
                }

                val lookupResult = fetchUpResult.await()
                if (lookupResult is FIDataState.Success) {
                    val fetchUpData = lookupResult.data.data
                    if (fetchUpData.isNotEmpty())
                        fetchUpData.forEach {
                            obRepo.addLookupValuesByKey(it.key, it.values)
                        }
                }
            }

            val profileResponse = profileStatusResult.await()
            _profileStatus.emit(profileResponse)
            action?.invoke()
        }
    }


    /**
     * On success the names are saved to preferences and the list is posted, while a null list
     * changes nothing. Each failure kind posts its message to snackBarError, and the casts expect
     * a WatchListNameResponse body for Failure and a String body for the other two.
     */
    fun fetchWatchListName(clientId: String) {
        viewModelScope.launch {
            val watchListLiveData = repo.fetchWatchListNameLocalOrRemote(clientId)
            when (watchListLiveData) {
                is NetworkResponse.Success -> {
                    val watchListNames = watchListLiveData.body.data
                    watchListNames?.let{
                        EquityPrefWrapper.saveWatchListName(it.map { it.name })
                        watchListName.postValue(it)
                    }
                }

                is NetworkResponse.Failure<*> -> {
                    snackBarError.postValue(
                        (watchListLiveData.body as WatchListNameResponse).errorMessage()
                    )

                }

                is NetworkResponse.ApiError<*> -> snackBarError.postValue(watchListLiveData.body as String)
                is NetworkResponse.NetworkError<*> -> snackBarError.postValue(watchListLiveData.body as String)
                else -> {}
            }
        }
    }

}
