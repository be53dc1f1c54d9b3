/*
 * Backs the mutual fund home screen: it loads the user's holding profiles, makes the repository's
 * selected profile live, and then fetches scheme forms and recommended funds for it, exposing
 * results, loading status and snackbar messages as LiveData. Holding profile data runs
 * fetchHoldingProfiles, then onFetchHoldingProfileSuccess, then fetchOtherAPI, then refreshData,
 * and refreshData does nothing until _selectedHoldingProfile has been set by that chain. Deep
 * links go through getCategory, which turns a URI into a category string and may store a scheme
 * code, and then through getNavigationActionByCategory, which maps the string to an MFHomeEntry
 * and then to a navigation direction. Some entries post a snackbar or start an async scheme fetch
 * instead of returning a direction, so callers get a nullable Any. The Power STP path
 * (createSTPCartInstance) resets the STP cart and loads invested STPs, which
 * getPowerSTPTransactionDetail later reads by position.
 */
package com.elsavo.mutualfund.scenes.home.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToIncludeInCurrentSip
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToIncludeInExplore
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToIncludeInInvestMore
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToIncludeInSchemeDetail
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToMFGoalFragment
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToMFPortfolioFragment
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToMFRecentTransactionFragment
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToPendingPayment
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToSTPFragment
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToSWPFragment
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections.Companion.actionMFHomeFragmentToSwitchFragment
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.datastore.DEFAULT_ORDER_TYPE
import com.elsavo.mutualfund.services.datastore.DEFAULT_SORT_ORDER_BY_RECOMMENDED
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.MFRecommendedFunds
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.SectionedScheme
import com.elsavo.mutualfund.services.model.StringRes
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFProductCode
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchFormRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.repository.delegation.MFRepoCommonDelegationImpl
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Every network call runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
 * all results are written to LiveData on the main thread through .value.
 */
class MFHomeViewModel : ViewModel() {

    private val repoCommonDelegation = MFRepoCommonDelegationImpl(MFInjection.getMFRepository())
    internal val repository = MFInjection.getMFRepository()

    /**
     * Holds the recommended (select) funds for the home screen; getFISchemes sets it to an empty
     * list rather than leaving it unchanged when the cache returns none.
     */
    private val _fiSchemes = MutableLiveData<List<MFRecommendedFunds>>()

    /**
     * Shared by the holding profile, Power STP and recommended fund loaders; each writes Loading,
     * Done or Error, so observers see whichever loader wrote last.
     */
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()

    /**
     * Set only by the navigation mapping when an entry is blocked (pending registration, KYC
     * rejection, minor profile), in place of returning a direction.
     */
    private val _showSnackBar = MutableLiveData<MFEvent<StringRes>>()

    private var _selectedHoldingProfile = MutableLiveData<MFHoldingProfile>()

    /**
     * Holds only the activated profiles from the latest successful fetchHoldingProfiles call.
     */
    private var _mfListOfHoldingProfileData = MutableLiveData<List<MFHoldingProfile>>()

    private var _mfDashboardData = MutableLiveData<MFDashboard>()

    private var _schemeDetailInfo = MutableLiveData<MFEvent<MFScheme>>()

    private val _accessToken = MutableLiveData<Boolean>()

    fun getAllHoldingProfileID() = repoCommonDelegation.getAllHoldingProfileID()

    val fiSchemes: LiveData<List<MFRecommendedFunds>>
        get() = _fiSchemes

    fun isLoading(): LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    val showSnackBar: LiveData<MFEvent<StringRes>>
        get() = _showSnackBar

    val selectedHoldingProfileLiveData: LiveData<MFHoldingProfile>
        get() = _selectedHoldingProfile

    private val _powerSTPInvestments = MutableLiveData<MFEvent<List<MFPowerSTPSchemeDetail>>>()

    val powerSTPInvestments: LiveData<MFEvent<List<MFPowerSTPSchemeDetail>>>
        get() = _powerSTPInvestments

    /**
     * Copy of the last successful invested Power STP list, kept so getPowerSTPTransactionDetail
     * can index into it when the datastore list is empty.
     */
    private var lastPowerSTPInvestments: List<MFPowerSTPSchemeDetail>? = null

    /**
     * The repository STP cart is cleared before it is created, so a new cart never carries entries
     * from an earlier one. Invested STPs are then reloaded for the current profile.
     */
    fun createSTPCartInstance() {
        /**
         * Clear cart instance before using
         */
        repository.clearMFSTPCartInstance()
        repository.createSTPCartInstance()
        getInvestedPowerSTPs()
    }

    private fun getInvestedPowerSTPs() {
        // Loading is posted before the coroutine starts, so observers see it even while the lookup
        // calls are still running.
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            // The lookup values are cleared and then looked up again in sequence inside the
            // coroutine, before the detail request is started.
            repository.clearLookUpValues()
            repository.lookupPowerSTPValues()
            val investedSchemeResponse = async {
                // With no selected profile the async block yields null, which
                // handleInvestedSchemeResponse ignores, so no Done or Error status follows the
                // Loading posted above.
                val selectedProfileId = getSelectedHoldingProfile()?.holdingProfileId ?: return@async null
                val schemeDetailRequest =
                    MFPowerSTPSchemeDetailRequest(selectedProfileId, "")
                repository.getPowerSTPSchemeDetail(schemeDetailRequest)
            }
            // await rethrows any exception from the detail request; the catch logs it and posts an
            // Error status with its message, or "Exception" when there is none.
            try {
                handleInvestedSchemeResponse(investedSchemeResponse.await())
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
                _isLoading.value = MFEvent(
                    FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception")
                )
            }
        }
    }

    /**
     * position must be a valid index into whichever list is used; an out-of-range value throws.
     * The datastore list wins whenever it has entries. Otherwise the list comes from the last
     * successful invested-scheme response.
     */
    fun getPowerSTPTransactionDetail(position: Int): MFPowerSTPSchemeDetail? {
        return if(MFDatastore.existingPowerSTPs.isNotEmpty()){
            MFDatastore.existingPowerSTPs[position]
        } else {
            lastPowerSTPInvestments?.get(position)
        }

    }

    /**
     * Success stores the list both in lastPowerSTPInvestments and in the LiveData, then marks
     * loading Done. Failure posts the error's message. A null response matches neither branch and
     * changes nothing.
     */
    private fun handleInvestedSchemeResponse(investedSchemeResponse: MFResult<List<MFPowerSTPSchemeDetail>, MFNetworkError>?) {
        when (investedSchemeResponse) {
            is MFResult.Success -> {
                lastPowerSTPInvestments = investedSchemeResponse.data
                _powerSTPInvestments.value = MFEvent(investedSchemeResponse.data)
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
            }

            is MFResult.Failure -> {
                _isLoading.value =
                    MFEvent(FINetworkLoadingStatus.Error(investedSchemeResponse.error.errorMessage()))
            }

            else -> {}
        }
    }

    /**
     * Starts the repository's user profile request; its result is not read or posted by this
     * ViewModel.
     */
    fun fetchUserProfile() {
        viewModelScope.launch {
            repository.getUserProfile()
        }
    }

    /**
     * Entry point of the home load chain: on success it goes on to onFetchHoldingProfileSuccess,
     * which creates the cart and triggers the scheme fetches. On failure it only posts the error
     * status.
     */
    fun fetchHoldingProfiles() {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                when (val response = repository.getHoldingProfiles()) {
                    is MFResult.Success -> {
                        // Done is posted before the follow-up work, so later loaders such as
                        // getFISchemes can post their own Done over it.
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        onFetchHoldingProfileSuccess(response.data)
                    }
                    is MFResult.Failure -> {
                        _isLoading.value =
                            MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(e.message ?: "Exception"))
        }
    }

    /**
     * Only activated profiles are kept for the list. The cart is created from the selected profile
     * currently held by the repository, before fetchOtherAPI refreshes the live value.
     */
    private fun onFetchHoldingProfileSuccess(data: List<MFHoldingProfile>) {
        _mfListOfHoldingProfileData.value = data.filter { holdingProfile ->
            holdingProfile.activated
        }
        getSelectedHoldingProfile()?.let {
            repository.createCartInstance(it)
        }
        fetchOtherAPI()
    }

    /**
     * Every profile lookup in this class passes false for the repository's isAllNeeded argument.
     */
    internal fun getSelectedHoldingProfile(): MFHoldingProfile? = repository.getSelectedHoldingProfile(false)

    fun getInvestorId() = repository.getSelectedInvestorId(false)

    /**
     * Returns null when no profile is selected; the registration checks below turn that into an
     * empty id with orEmpty.
     */
    private fun getSelectedHoldingProfileID(): String? {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileId
    }

    fun getGridData() = repository.getGridData()

    fun getTopCategories() = repository.getTopCategories()

    fun getCurrentSystematicPlans() = repository.getCurrentSystematicPlans()

    /**
     * Copies the repository's selected profile into the LiveData before refreshData, because
     * refreshData and getSchemeRequestParams read _selectedHoldingProfile, not the repository.
     */
    private fun fetchOtherAPI() {
        _selectedHoldingProfile.value = repository.getSelectedHoldingProfile(false)
        refreshData()
    }

    /**
     * Requests the first six recommended schemes through the repository's cache call. Only a
     * Success result updates the list and loading status; any other result leaves both unchanged.
     */
    private fun getFISchemes() {
        try {
            viewModelScope.launch {
                val schemeRequestParam = getSchemeRequestParams()

                val cacheResult = repository.getRecommendedSchemesCache(
                    schemeRequestParam,
                    MFHomeEntry.MFHome
                )
                when (cacheResult) {
                    is MFResult.Success -> {
                        val recommendedList = cacheResult.data?.selectFunds
                        // A null data object, a null selectFunds or an empty list all end up as
                        // emptyList(), so observers always receive a non-null list on success.
                        if (!recommendedList.isNullOrEmpty()) {
                            _fiSchemes.value = recommendedList
                        } else {
                            _fiSchemes.value = emptyList()
                        }
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            _isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception"))
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun getSchemeRequestParams(): MFSchemeSearchRequest {
        // Fixed first page of six items, sorted by the default recommended order. nri is sent as
        // true only when the selected profile's nri is true, and as null (not false) for non-NRI
        // or unknown profiles.
        return MFSchemeSearchRequest(
            page = 1,
            size = 6,
            orderBy = DEFAULT_SORT_ORDER_BY_RECOMMENDED.value,
            orderType = DEFAULT_ORDER_TYPE,
            nri = if (_selectedHoldingProfile.value?.nri == true) true else null,
            searchCode = listOf(
                MFProductFilter(
                    value = MFProductCode.Recommended,
                    sort = true
                )
            )
        )
    }

    /**
     * Uses the passed profile's own country and investor type, with selectFunds true, and keys the
     * cached form by the profile's holding profile id.
     */
    private fun fetchRecommendedSchemeForms(profile: MFHoldingProfile) {
        viewModelScope.launch {
            val schemeSearchFormRequest = MFSchemeSearchFormRequest(
                country = profile.country,
                investorType = profile.type,
                selectFunds = true
            )
            repository.getRecommendedSchemeSearchFormCache(
                schemeSearchFormRequest,
                profile.holdingProfileId
            )
        }
    }

    /**
     * Unlike fetchRecommendedSchemeForms, the country comes from getCountry, which reads the
     * repository's selected profile rather than the parameter. selectFunds is false here.
     */
    private fun fetchSchemeForms(it: MFHoldingProfile) {
        viewModelScope.launch {
            val schemeSearchFormRequest =
                MFSchemeSearchFormRequest(
                    country = getCountry(),
                    investorType = it.type,
                    selectFunds = false
                )

            repository.getSchemeSearchFormCache(
                schemeSearchFormRequest,
                it.holdingProfileId
            )
        }
    }

    /**
     * Clears both the home cache and the FI select funds; a later refreshData fetches them again.
     */
    fun clearHomeCache() {
        repository.clearHomeCache()
        repository.clearFISelectFunds()
    }

    /**
     * Falls back to a single space when there is no selected profile or it has no country, so the
     * form request always gets a non-null country.
     */
    private fun getCountry(): String {
        val profile = repository.getSelectedHoldingProfile(isAllNeeded = false)
        if (profile != null && profile.country != null) {
            return profile.country
        }
        return " "
    }

    /**
     * Picks a category from a deep link URI in a fixed priority order: the "category" query value,
     * then "invest", then "type". After those come a path containing "scheme-detail/" and then,
     * only when there are no query parameters at all, the last path segment. A URI with query
     * parameters that match none of these returns null, and any exception during parsing is logged
     * and returns null.
     */
    fun getCategory(dataString: String?): String? {
        var category: String? = null
        try {
            val uri = Uri.parse(dataString)
            if (uri != null) {
                // Read before the branches because both the scheme-detail case and the no-query
                // case use it.
                var lastPathSegment = AppLinkAction.getLastPathSegment(uri)
                val queryParams: Set<String> = uri.queryParameterNames
                val categoryValue = uri.getQueryParameter("category")
                val investValue = uri.getQueryParameter("invest")
                val type = uri.getQueryParameter("type")
                if (!categoryValue.isNullOrEmpty()) {
                    category = categoryValue
                } else if (!investValue.isNullOrEmpty()) {
                    category = investValue
                } else if (!type.isNullOrEmpty()) {
                    category = type
                } else if (uri.path?.contains("scheme-detail/") == true) {
                    // Stores the segment after "scheme-detail/" for
                    // fetchSchemeDetailForSchemeCode, so getCategory must run before navigation
                    // for a scheme-detail link without a scheme object.
                    schemeNameAndCodeFromDeepLink = lastPathSegment
                    category = "mf_scheme_detail"
                } else if (queryParams.isEmpty()) {
                    // Example: a link ending in "/sip" with no query becomes "current_sips", which
                    // getEnumForCategory maps to MFCurrentSIPs. By contrast "?category=sip" stays
                    // "sip" and maps to the Sip explore screen.
                    if (lastPathSegment == "sip") {
                        lastPathSegment = "current_sips"
                    }
                    // An empty last segment, as for a bare base path, falls back to the explore
                    // screen.
                    category = if (lastPathSegment.isEmpty()) "explore" else lastPathSegment
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            e.printStackTrace()
            return null
        }
        return category
    }

    /**
     * Starts empty and is only written by getCategory; it is consumed by
     * fetchSchemeDetailForSchemeCode.
     */
    private var schemeNameAndCodeFromDeepLink = ""

    /**
     * An unknown or null category maps to a null entry, which falls to the else branch of
     * getNavigationActionByCategoryValue and returns null.
     */
    fun getNavigationActionByCategory(category: String?, scheme: MFScheme?): Any? {
        return getNavigationActionByCategoryValue(getEnumForCategory(category), scheme)
    }

    /**
     * Returns a navigation direction for most entries. For STP, SWP, switch and super savings
     * entries it may instead post a snackbar and return no direction. A SchemeDetail entry without
     * a scheme starts a background fetch and reports the result through schemeDetailInfo. Callers
     * must therefore check the returned value's type before navigating.
     */
    fun getNavigationActionByCategoryValue(categoryValue: MFHomeEntry?, scheme: MFScheme?): Any? {
        return when (categoryValue) {
            MFHomeEntry.MFCurrentSIPs -> {
                actionMFHomeFragmentToIncludeInCurrentSip(
                    "SIP",
                    MFHomeEntry.MFCurrentSIPs,
                    false
                )
            }
            MFHomeEntry.Sip -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Sip,
                    "SIP",
                    false
                )
            }
            MFHomeEntry.Nfo -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Nfo,
                    "NFO",
                    false
                )
            }
            MFHomeEntry.Oti -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Oti,
                    "Lumpsum",
                    false
                )
            }
            MFHomeEntry.Equity -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Equity,
                    "Equity",
                    false
                )
            }
            MFHomeEntry.Debt -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Debt,
                    "Debt",
                    false
                )
            }
            MFHomeEntry.Elss -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Elss,
                    "ELSS",
                    false
                )
            }
            MFHomeEntry.Liquid -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Liquid,
                    "Liquid",
                    false
                )
            }
            MFHomeEntry.Global -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Global,
                    "Global",
                    false
                )
            }
            MFHomeEntry.Daaf -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Daaf,
                    "DAAF",
                    false
                )
            }
            MFHomeEntry.Goal -> {
                actionMFHomeFragmentToMFGoalFragment(
                    "Goals",
                    MFHomeEntry.Goal
                )
            }
            MFHomeEntry.Recommended -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Recommended,
                    "FI Select funds",
                    false
                )
            }
            MFHomeEntry.InvestMore -> {
                actionMFHomeFragmentToIncludeInInvestMore(
                    "Invest more",
                    MFHomeEntry.InvestMore
                )
            }
            MFHomeEntry.MFCurrentSTPs -> {
                // The pair's first value says whether the account is blocked; the second is the
                // message text that decides which snackbar is shown.
                val isAccountActionNeeded = checkISAccountActionNeeded()
                if (!isAccountActionNeeded.first) {
                    actionMFHomeFragmentToSTPFragment()
                } else {
                    // A "%s" in the message marks the KYC rejection text, which takes a contact
                    // email. Otherwise the plain registration-pending text is shown. For the
                    // email, the FIA flavor uses the FIP email or falls back to
                    // R.string.fip_email. Other flavors use the FI email or fall back to
                    // R.string.contact_elsavo.
                    if (isAccountActionNeeded.second.contains("%s")) {
                        val email = if (Utils.isFIAFlavor()) {
                            if (MyApplication.getInstance().getFIPEmail()
                                    .isNullOrEmpty()
                            ) {
                                MyApplication.getInstance().getString(R.string.fip_email)
                            } else {
                                MyApplication.getInstance().getFIPEmail()
                            }
                        } else if (MyApplication.getInstance().getFIEmail().isNullOrEmpty()) {
                            MyApplication.getInstance().getString(R.string.contact_elsavo)
                        } else {
                            MyApplication.getInstance().getFIEmail()
                        }
                        _showSnackBar.value =
                            MFEvent(StringRes(R.string.kyc_rejection_message, arrayOf(email!!)))
                    } else {
                        _showSnackBar.value = MFEvent(StringRes(R.string.registeration_pending))
                    }
                }
            }
            MFHomeEntry.MFCurrentSWPs -> {
                // SWP checks only pending registration and always shows the plain
                // registration-pending text, without the KYC rejection message used for STP and
                // switch.
                if (!checkISAccountRegPending()) {
                    actionMFHomeFragmentToSWPFragment()
                } else {
                    _showSnackBar.value = MFEvent(StringRes(R.string.registeration_pending))
                }
            }
            MFHomeEntry.MFPendingPaymentTransaction -> {
                return actionMFHomeFragmentToPendingPayment(
                    "payments",
                    MFHomeEntry.MFPendingPaymentTransaction
                )
            }
            MFHomeEntry.MFPendingPaymentAlertSip -> {
                return actionMFHomeFragmentToPendingPayment(
                    "alertSip",
                    MFHomeEntry.MFPendingPaymentAlertSip
                )
            }
            MFHomeEntry.Portfolio -> {
                return actionMFHomeFragmentToMFPortfolioFragment()
            }
            MFHomeEntry.SuperSavings -> {
                // For a minor profile this posts an error snackbar and yields no direction.
                return checkIfUserIsMinor()
            }
            MFHomeEntry.SwitchCreate -> {
                // Same blocking check and message choice as the MFCurrentSTPs branch, but it opens
                // the switch screen when the account is not blocked.
                val isAccountActionNeeded = checkISAccountActionNeeded()
                if (!isAccountActionNeeded.first) {
                    actionMFHomeFragmentToSwitchFragment()
                } else {
                    if (isAccountActionNeeded.second.contains("%s")) {
                        val email = if (Utils.isFIAFlavor()) {
                            if (MyApplication.getInstance().getFIPEmail()
                                    .isNullOrEmpty()
                            ) {
                                MyApplication.getInstance().getString(R.string.fip_email)
                            } else {
                                MyApplication.getInstance().getFIPEmail()
                            }
                        } else if (MyApplication.getInstance().getFIEmail().isNullOrEmpty()) {
                            MyApplication.getInstance().getString(R.string.contact_elsavo)
                        } else {
                            MyApplication.getInstance().getFIEmail()
                        }
                        _showSnackBar.value =
                            MFEvent(StringRes(R.string.kyc_rejection_message, arrayOf(email!!)))
                    } else {
                        _showSnackBar.value = MFEvent(StringRes(R.string.registeration_pending))
                    }
                }
            }
            MFHomeEntry.MFPendingPaymentAuthorize -> {
                return actionMFHomeFragmentToPendingPayment(
                    "authorizations",
                    MFHomeEntry.MFPendingPaymentAuthorize
                )
            }
            MFHomeEntry.MFTrigger -> {
                // The incoming MFTrigger entry is passed on as MFCurrentTrigger to the current SIP
                // screen, titled "Trigger".
                return actionMFHomeFragmentToIncludeInCurrentSip(
                    "Trigger",
                    MFHomeEntry.MFCurrentTrigger,
                    false
                )
            }
            // Both entries open the explore screen with the Nfo entry, the title "All Funds" and
            // the flag true; every other explore call in this class passes false.
            MFHomeEntry.SchemeListing,
            MFHomeEntry.Explore -> {
                return actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Nfo,
                    "All Funds",
                    true
                )
            }
            MFHomeEntry.Pending -> {
                // Pending and Completed open the same recent transaction screen, with 0 and 1 as
                // its argument respectively.
                return actionMFHomeFragmentToMFRecentTransactionFragment(0)
            }
            MFHomeEntry.Completed -> {
                return actionMFHomeFragmentToMFRecentTransactionFragment(1)
            }
            MFHomeEntry.SchemeDetail -> {
                // With a scheme already in hand this navigates directly. Otherwise it fetches by
                // the stored deep-link code and returns the fetch call's Unit, not a direction.
                return scheme?.let {
                    actionMFHomeFragmentToIncludeInSchemeDetail(
                        it
                    )
                }
                    ?: fetchSchemeDetailForSchemeCode()
            }

            else -> null
        }
    }

    /**
     * Matching is case-sensitive: "SIP" and "current_sips" both give MFCurrentSIPs, while
     * lowercase "sip" gives the Sip explore entry. "scheme-listing" and "explore" both give
     * Explore.
     */
    private fun getEnumForCategory(categoryValue: String?): MFHomeEntry? {
        return when (categoryValue) {
            "current_sips", "SIP" -> MFHomeEntry.MFCurrentSIPs
            "sip" -> MFHomeEntry.Sip
            "nfo" -> MFHomeEntry.Nfo
            "oti" -> MFHomeEntry.Oti
            "equity" -> MFHomeEntry.Equity
            "debt" -> MFHomeEntry.Debt
            "elss" -> MFHomeEntry.Elss
            "liquid" -> MFHomeEntry.Liquid
            "global" -> MFHomeEntry.Global
            "daaf" -> MFHomeEntry.Daaf
            "recommended" -> MFHomeEntry.Recommended
            "mf_scheme_detail" -> MFHomeEntry.SchemeDetail
            "goal" -> MFHomeEntry.Goal
            "payments" -> MFHomeEntry.MFPendingPaymentTransaction
            "authorizations" -> MFHomeEntry.MFPendingPaymentAuthorize
            "completed" -> MFHomeEntry.Completed
            "scheme-listing" -> MFHomeEntry.Explore
            "pending" -> MFHomeEntry.Pending
            "trigger" -> MFHomeEntry.MFTrigger
            "current_stps", "stp" -> MFHomeEntry.MFCurrentSTPs
            "current_swps", "swp" -> MFHomeEntry.MFCurrentSWPs
            "super_savings" -> MFHomeEntry.SuperSavings
            "additional" -> MFHomeEntry.InvestMore
            "explore" -> MFHomeEntry.Explore
            "alertSip" -> MFHomeEntry.MFPendingPaymentAlertSip
            else -> null
        }
    }

    /**
     * Requests detail for the single code stored by getCategory. Only the first scheme of a
     * successful response is posted; an empty result or a failure posts nothing and shows no
     * status.
     */
    private fun fetchSchemeDetailForSchemeCode() {
        val request = getSchemeDetailRequest(listOf(schemeNameAndCodeFromDeepLink))

        viewModelScope.launch {
            when (val response = repository.fetchSchemeDetail(request)){
                is MFResult.Success -> {
                    val scheme = response.data.content.firstOrNull()
                    if(scheme != null)
                        _schemeDetailInfo.value = MFEvent(scheme)

                }
                else -> {

                }
            }
        }
    }

    val schemeDetailInfo: LiveData<MFEvent<MFScheme>>
        get() = _schemeDetailInfo

    private fun getSchemeDetailRequest(list: List<String>): MFSchemeDetailRequest {
        // The page is fixed at 1 and the size equals the number of codes, so the one-code call
        // here asks for a page of size 1.
        return MFSchemeDetailRequest(list, emptyList(), 1, list.size)
    }

    /**
     * The return type is Any because the minor branch evaluates to the Unit of the snackbar
     * assignment, while the other branch returns a direction.
     */
    private fun checkIfUserIsMinor(): Any {
        return if (getSelectedHoldingProfile()?.minor == true) {
            _showSnackBar.value = MFEvent(StringRes(R.string.mf_for_minor_error))
        } else {
            actionMFHomeFragmentToIncludeInExplore(
                MFHomeEntry.SuperSavings,
                "Super Savings",
                false
            )
        }
    }

    private fun checkISAccountRegPending(): Boolean {
        // When no profile is selected, an empty id is passed to the repository.
        return repository.getPendingRegistrationStatus(getSelectedHoldingProfileID().orEmpty())
    }

    private fun checkISAccountActionNeeded(): Pair<Boolean, String> {
        return repository.getPendingRegistrationOrKycRejectedStatus(getSelectedHoldingProfileID().orEmpty())
    }

    /**
     * Maps app shortcut ids to directions; any other id returns null.
     */
    fun getNavigationForShortCut(shortCut: String): Any? {
        return when (shortCut) {
            "startSipShortCut" -> {
                actionMFHomeFragmentToIncludeInExplore(
                    MFHomeEntry.Sip,
                    "SIP",
                    false
                )
            }
            "portfolioSipShortCut" -> {
                actionMFHomeFragmentToMFPortfolioFragment()
            }
            else -> null
        }
    }

    fun getSelectedHoldingProfileName(): String? {
        return getSelectedHoldingProfile()?.holdingProfileName
    }

    /**
     * Sorts funds by position ascending and flattens their schemes in order into Scheme items. No
     * section header items are added. Example: funds at position 2 with [A] and position 1 with
     * [B, C] give [B, C, A].
     */
    fun getSectionedList(
        fiFunds: List<MFRecommendedFunds>
    ): List<SectionedScheme> {
        val list = ArrayList<SectionedScheme>()
        // map is used only for its side effect of adding to list; its own result is discarded.
        fiFunds
            .sortedBy {
                it.position
            }.map {
                it.schemes.map {
                    list.add(SectionedScheme.Scheme(it))
                }
            }
        return list
    }

    /**
     * Does nothing while no selected profile has been posted, for example before
     * fetchHoldingProfiles succeeds. The two form fetches run for every flavor; recommended funds
     * are loaded only for flavors other than FIA.
     */
    fun refreshData() {
        _selectedHoldingProfile.value?.let {
            fetchSchemeForms(it)
            fetchRecommendedSchemeForms(it)
            if (!Utils.isFIAFlavor()) {
                val lastHoldingProfile =
                    repository.getSelectedOldSelectedHoldingProfile()
                // If the previously selected profile differs in nri from the current one, the FI
                // select funds are cleared before getFISchemes runs. getFISchemes then builds its
                // request with the current profile's nri value.
                if (lastHoldingProfile != null && lastHoldingProfile.nri != it.nri) {
                    repository.clearFISelectFunds()
                }
                getFISchemes()
            }
        }
    }
}
