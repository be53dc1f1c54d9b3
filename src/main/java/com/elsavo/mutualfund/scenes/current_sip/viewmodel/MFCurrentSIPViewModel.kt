/*
 * Backs a screen that lists the user's current SIPs and lets them edit one. fetchCurrentSIPData
 * loads the plans for the repository's selected holding profile and keeps an unsorted copy in
 * rawCurrentSIP. getSortScheme re-sorts that copy and publishes it through currentSIP. The screen
 * first picks a plan with setSelectedCurrentSIPScheme or setSelectedPortfolioScheme and sets
 * isPortfolioScheme, because every edit helper reads those fields. Edits are built as an
 * MFCurrentSIPEditRequest and sent through repository.editSIP, and the outcome is posted as an
 * MFEvent status. Most successful edits clear the cache and refetch the list.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fiadvisor.R
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.current_sip.model.MFCurrentSIPSort
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFCurrentSIPChangeScheme
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import com.elsavo.mutualfund.services.model.MFPortfolioSIPConfig
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPEditRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPRequest
import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.network.request.MFMandateRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.changeSIPRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the selected plan, the edit request being assembled, the fetched lists and one LiveData
 * stream per result. Everything is written from viewModelScope on the main thread, so the LiveData
 * fields are set with value rather than posted.
 */
class MFCurrentSIPViewModel : ViewModel() {

    /**
     * Taken once from MFInjection; every network call, cache and lookup read in this class goes
     * through this instance.
     */
    val repository: MFRepository = MFInjection.getMFRepository()
    /**
     * Decides, in every selection-based getter, whether selectedPortfolioScheme or
     * selectedCurrentSIPScheme is read. Set it before calling any edit method.
     */
    var isPortfolioScheme: Boolean = false
    /**
     * Written only through setCurrentTabName.
     */
    var tabName: MFCurrentSystematicTransferPlanTab? = null
        private set
    var selectedEditActionType: String? = null

    private val _currentSIP = MutableLiveData<MFCurrentSIP>()
    /**
     * Latest fetched list in server order; it starts as three empty lists. Every sort reads from
     * this copy, so a new sort never builds on the order of an earlier one.
     */
    private var rawCurrentSIP: MFCurrentSIP = MFCurrentSIP(emptyList(), emptyList(), emptyList())
    /**
     * Carries errors from the holding profile load and the loading state of fetchSchemeDetailAPI.
     */
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    /**
     * Loading state of the current SIP fetch; updateCurrentSIPLiveData also sets it to Done after
     * each publish.
     */
    private val _sipLoader = MutableLiveData<FINetworkLoadingStatus>()
    private val _schemeDetail = MutableLiveData<MFScheme>()
    private val _selectedSortType = MutableLiveData<MFCurrentSIPSort>()
    /**
     * Filled by fetchSchemeDetailForMinAmountValidation with the first scheme the server returns.
     */
    private val _scheme = MutableLiveData<MFScheme?>()

    private val _lookUpPortfolioValues = MutableLiveData<MFPortfolioSIPConfig>()
    /**
     * Receives whatever repository.fetchMandates returns; it is also exposed through mandate.
     */
    val _mandate = MutableLiveData<List<MFMandate>>()
    private val _isSIPEdited = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    private val _isFlexiSIPAmountChanged = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    private val _selectedHoldingProfile = MutableLiveData<MFHoldingProfile>()
    private val _selectedFund = MutableLiveData<MFEvent<MFScheme?>>()
    private val _folioBanks = MutableLiveData<List<MFFolioBank>>()
    /**
     * Pairs the OTP response with the idType of the request that produced it, so the observer
     * knows whether a folio or a holding profile id was used.
     */
    private val _mfOtp = MutableLiveData<MFEvent<Pair<MFOtp, FIOtpIDType?>>>()
    private val _otpLoader = MutableLiveData<FINetworkLoadingStatus>()

    /**
     * Set by getHoldingProfile on success and left as an empty list on failure.
     */
    private var _holdingProfileList = emptyList<MFHoldingProfile>()
    private var selectedCurrentSIPScheme: MFCurrentSIPScheme? = null
    private var selectedPortfolioScheme: MFPortfolioSIP? = null
    /**
     * Edit request built across several steps: initChangeSIPRequest or setMfCurrentSIPEditRequest
     * creates it, the update methods fill in date, end date, amount and OTP reference,
     * constructChangeSIPRequest attaches the target scheme, and changeCurrentSIPScheme sends it.
     */
    private var mfCurrentSIPEditRequest: MFCurrentSIPEditRequest? = null
    /**
     * Target scheme for a scheme change. updateToSchemeInfo creates it, and updateFolioType,
     * updateOptionType and updateDividendType refine it; it reaches the request only in
     * constructChangeSIPRequest.
     */
    private var mfCurrentSIPChangeScheme: MFCurrentSIPChangeScheme? = null
    private var isOTPEnabled = false
    /**
     * Last result of getFolioBankDetails, read by getFolioArray.
     */
    private var folioBankList: List<MFFolioBank>? = null
    /**
     * Number of months for extendCurrentSIP; while it is null, an extend takes the null-request
     * path.
     */
    private var selectedExtendMonth: Int? = null
    /**
     * Serializes the fetch and sort in fetchCurrentSIPData, so a refresh started by an edit cannot
     * interleave with one already running when rawCurrentSIP and currentSIP are written.
     */
    private val mutex = Mutex()

    /**
     * The default sort must be set before any fetch: sortCurrentSIPListByDate only publishes when
     * a sort type exists.
     */
    init {
        setDefaultSortType()
        getHoldingProfile()
    }

    /**
     * Loads the user's holding profiles into _holdingProfileList. A failure surfaces through
     * _isLoading and leaves the list empty.
     */
    private fun getHoldingProfile() {
        try {
            viewModelScope.launch {
                when (val response = repository.getHoldingProfiles()) {
                    is MFResult.Success -> {
                        _holdingProfileList = response.data
                    }
                    is MFResult.Failure -> {
                        // A NetworkError carries its own message text; any other error uses its
                        // message, or "Network Error" when that is null.
                        val errorMessage = response.error as? MFNetworkError.NetworkError
                        if (errorMessage != null) {
                            _isLoading.value = FINetworkLoadingStatus.Error(errorMessage.error)
                        } else {
                            _isLoading.value = FINetworkLoadingStatus.Error(
                                response.error.message ?: "Network Error"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            _isLoading.value =
                FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception")
        }
    }


    // Regular SIPs and step-up SIPs whose final amount is zero are kept unsorted at the end
    private fun sortCurrentSIPSchemeBySIPType(sipSortOrderType: MFOrderType) {
        // Both branches assign this, so the call at the end always gets a non-null value.
        var sortedCurrentSIP: MFCurrentSIP? = null
        when (sipSortOrderType) {
            MFOrderType.Ascending -> {
                // A SIP goes to the sorted part only if its type value is not "regular" and its
                // step-up finalAmount does not convert to 0 with toInt(). A null stepup makes the
                // comparison null != 0, which is true, so such a SIP is sorted. For example, a
                // non-regular SIP with no step-up is sorted, while a regular one goes to the tail.
                val sortedSips = rawCurrentSIP.sips
                    .filter { scheme ->
                        scheme.sipType.value != "regular" &&
                                scheme.stepup?.finalAmount?.toInt() != 0
                    }
                    .sortedWith(SchemeSipTypeAscComparator<Any>())
                // This is the exact negation of the filter above, so each SIP lands in exactly one
                // of the two lists. The tail keeps its raw server order.
                val sortedStepUpRemaining = rawCurrentSIP.sips
                    .filter { scheme ->
                        scheme.sipType.value == "regular" ||
                                scheme.stepup?.finalAmount?.toInt() == 0
                    }
                val sortedSchemes = mutableListOf<MFCurrentSIPScheme>()
                sortedSchemes.addAll(sortedSips)
                if (sortedStepUpRemaining.isNotEmpty()) {
                    sortedSchemes.addAll(sortedStepUpRemaining)
                }
                // In this sort only sips and portfolioSips are reordered; extendedSips is passed
                // through in raw order.
                sortedCurrentSIP = MFCurrentSIP(
                    sips = sortedSchemes,
                    portfolioSips = rawCurrentSIP.portfolioSips.sortedWith(PortfolioSipTypeAscComparator<Any>()),
                    extendedSips = rawCurrentSIP.extendedSips
                )
            }
            else -> {
                // Mirrors the ascending branch with the descending comparators; the unsorted tail
                // still comes last.
                val sortedSips = rawCurrentSIP.sips
                    .filter { scheme ->
                        scheme.sipType.value != "regular" &&
                                scheme.stepup?.finalAmount?.toInt() != 0
                    }
                    .sortedWith(SchemeSipTypeDescComparator<Any>())
                val sortedStepUpRemaining = rawCurrentSIP.sips
                    .filter { scheme ->
                        scheme.sipType.value == "regular" ||
                                scheme.stepup?.finalAmount?.toInt() == 0
                    }
                val sortedSchemes = mutableListOf<MFCurrentSIPScheme>()
                sortedSchemes.addAll(sortedSips)
                if (sortedStepUpRemaining.isNotEmpty()) {
                    sortedSchemes.addAll(sortedStepUpRemaining)
                }
                sortedCurrentSIP = MFCurrentSIP(
                    sips = sortedSchemes,
                    portfolioSips = rawCurrentSIP.portfolioSips.sortedWith(PortfolioSipTypeDescComparator<Any>()),
                    extendedSips = rawCurrentSIP.extendedSips
                )
            }
        }
        // Passes the result on to fill portfolio tag names and publish.
        updateCurrentSIPLiveData(sortedCurrentSIP)
    }


    /**
     * Despite its name, this stores the fetched list as the new raw copy and reapplies whichever
     * sort is currently selected. If no sort type is set, nothing is published.
     */
    private fun sortCurrentSIPListByDate(currentSipList: MFCurrentSIP) {
        rawCurrentSIP = currentSipList
        _selectedSortType.value?.let { getSortScheme(it) }
    }

    /**
     * Sorts all three lists by name. extendedSips uses the comparators with the 2 suffix, the
     * other lists use their own comparators.
     */
    private fun sortCurrentSIPSchemesByName(sipSortOrderType: MFOrderType) {
        var sortedCurrentSIP: MFCurrentSIP? = null

        when (sipSortOrderType) {
            MFOrderType.Ascending -> {
                sortedCurrentSIP =
                    MFCurrentSIP(
                        sips = rawCurrentSIP.sips.sortedWith(SchemeNameAscComparator<Any>()),
                        extendedSips = rawCurrentSIP.extendedSips.sortedWith(SchemeNameAscComparator2<Any>()),
                        portfolioSips = rawCurrentSIP.portfolioSips.sortedWith(PortfolioNameAscComparator<Any>()),
                    )
            }
            else -> {
                sortedCurrentSIP =
                    MFCurrentSIP(
                        sips = rawCurrentSIP.sips.sortedWith(SchemeNameDescComparator<Any>()),
                        extendedSips = rawCurrentSIP.extendedSips.sortedWith(
                            SchemeNameDescComparator2<Any>()
                        ),
                        portfolioSips = rawCurrentSIP.portfolioSips.sortedWith(
                            PortfolioNameDescComparator<Any>()
                        ),
                    )
            }
        }
        updateCurrentSIPLiveData(sortedCurrentSIP)
    }

    /**
     * Sorts all three lists with the NextInstallmentOn comparators. For extendedSips, the
     * ascending case reuses the comparator used for sips, while the descending case uses the one
     * with the 3 suffix.
     */
    private fun sortCurrentSIPSchemesByDate(sipSortOrderType: MFOrderType) {
        var sortedCurrentSIP: MFCurrentSIP? = null
        when (sipSortOrderType) {
            MFOrderType.Ascending -> {
                sortedCurrentSIP =
                    MFCurrentSIP(
                        sips = rawCurrentSIP.sips.sortedWith(SchemeNextInstallmentOnAscComparator<Any>()),
                        portfolioSips = rawCurrentSIP.portfolioSips.sortedWith(PortfolioNextInstallmentOnAscComparator<Any>()),
                        extendedSips = rawCurrentSIP.extendedSips.sortedWith(
                            SchemeNextInstallmentOnAscComparator<Any>()
                        ),
                    )
            }
            else -> {
                sortedCurrentSIP =
                    MFCurrentSIP(
                        sips = rawCurrentSIP.sips.sortedWith(SchemeNextInstallmentOnDescComparator<Any>()),
                        portfolioSips = rawCurrentSIP.portfolioSips.sortedWith(PortfolioNextInstallmentOnDescComparator<Any>()),
                        extendedSips = rawCurrentSIP.extendedSips.sortedWith(
                            SchemeNextInstallmentOnDescComparator3<Any>()
                        ),

                        )
            }
        }
        updateCurrentSIPLiveData(sortedCurrentSIP)
    }

    /**
     * Sorts all three lists with the amount comparators in the direction given; extendedSips uses
     * the comparators with the 2 suffix.
     */
    private fun sortCurrentSIPSchemesByAmount(sipSortOrderType: MFOrderType) {
        var sortedCurrentSIP: MFCurrentSIP? = null
        when (sipSortOrderType) {

            MFOrderType.Ascending -> {
                sortedCurrentSIP =
                    MFCurrentSIP(
                        sips = rawCurrentSIP.sips.sortedWith(SchemeNextInstallmentAmountAscComparator<Any>()),
                        portfolioSips = rawCurrentSIP.portfolioSips.sortedWith(PortfolioAmountAscComparator<Any>()),
                        extendedSips = rawCurrentSIP.extendedSips.sortedWith(SchemeNextInstallmentAmountAscComparator2<Any>()),
                    )
            }
            else -> {
                sortedCurrentSIP =
                    MFCurrentSIP(
                        sips = rawCurrentSIP.sips.sortedWith(SchemeNextInstallmentAmountDescComparator<Any>()),
                        extendedSips = rawCurrentSIP.extendedSips.sortedWith(SchemeNextInstallmentAmountDescComparator2<Any>()),
                        portfolioSips = rawCurrentSIP.portfolioSips.sortedWith(
                            PortfolioAmountDescComparator<Any>()
                        ),
                    )
            }
        }
        updateCurrentSIPLiveData(sortedCurrentSIP)
    }

    /**
     * A null input publishes nothing and leaves _sipLoader unchanged. sortedWith returns a new
     * list holding the same element objects, so the tag names written here also appear on the
     * items in rawCurrentSIP.
     */
    private fun updateCurrentSIPLiveData(sortedCurrentSIP: MFCurrentSIP?) {
        sortedCurrentSIP?.let { currentSIP ->
            currentSIP.portfolioSips.forEach { portfolioSips ->
                if (portfolioSips.portfolioSIPTagIsNeeded == true) {
                    // Only items whose flag is exactly true get a tag; a null flag counts as
                    // false.
                    portfolioSips.portfolioSIPTagName = getPortfolioSIPTypeName(portfolioSips)
                }
            }

            // Done is set again after publishing, so an earlier Loading is cleared even when a
            // sort is applied without a fetch.
            _currentSIP.value = sortedCurrentSIP
            _sipLoader.value = FINetworkLoadingStatus.Done
        }
    }


    /**
     * Returns the value of the first lookup entry whose name equals the plan's portfolioSipType
     * value, ignoring case. For example, an entry named "growth" with value "Growth Plan" matches
     * a type value of "GROWTH" and yields "Growth Plan". It returns "" when nothing matches or the
     * lookup list is null.
     */
    private fun getPortfolioSIPTypeName(currentSIPPortfolioScheme: MFPortfolioSIP): String {
        getPortFolioSIPTypeList()?.forEach {
            if (it.name.equals(currentSIPPortfolioScheme.portfolioSipType.value, ignoreCase = true)
            ) {
                return it.value
            }
        }
        return ""
    }

    /**
     * Uses only the values of the first lookup group the repository returns. It is null when the
     * repository returns null or an empty list.
     */
    fun getPortFolioSIPTypeList(): List<MFLookUpValues>? {
        var list: List<MFLookUpValues>? = null
        if (!repository.getLookUPValueForPortfolioSIPS().isNullOrEmpty()) {
            list = repository.getLookUPValueForPortfolioSIPS()?.first()?.values
        }
        return list
    }

    private fun setDefaultSortType() {
        // Date ascending; the name "Date" must match the case in getSortScheme for the first fetch
        // to publish.
        val selectedSortType = MFCurrentSIPSort(MFOrderType.Ascending, NameValuePair("Date", "Date"))
        _selectedSortType.value = selectedSortType
    }

    /**
     * Requests page 1 with a page size equal to the number of codes, so one page can hold every
     * requested scheme.
     */
    private fun getSchemeDetailRequest(amfiCodesList: List<String>): MFSchemeDetailRequest {
        return MFSchemeDetailRequest(
            schemeCodes = amfiCodesList,
            page = 1,
            size = amfiCodesList.size
        )
    }

    /**
     * Falls back to day 1 when no plan of the active kind is selected or the plan has no sipDate.
     */
    private fun getECSDate(): Int = if (!isPortfolioScheme) {
        val date = selectedCurrentSIPScheme?.sipDate
        date ?: 1
    } else {
        val date = selectedPortfolioScheme?.sipDate
        date ?: 1
    }

    /**
     * Sends an amount change and reports it through _isFlexiSIPAmountChanged. When the request is
     * null, editSIP is not called, the else branch runs and only the Loading status is posted.
     */
    private fun doChangeSIPAmountAPI(mfCurrentSIPEditRequest: MFCurrentSIPEditRequest?) {
        try {
            viewModelScope.launch {
                _isFlexiSIPAmountChanged.value = MFEvent(FINetworkLoadingStatus.Loading)
                when (val response = mfCurrentSIPEditRequest?.let { repository.editSIP(it) }) {

                    is MFResult.Success -> {
                        _isFlexiSIPAmountChanged.value = MFEvent(FINetworkLoadingStatus.Done)
                        // After a successful change, the cache is cleared and the list refetched
                        // so the new amount shows.
                        clearCacheAndDoCurrentSIPAPICall()
                    }
                    is MFResult.Failure -> {
                        _isFlexiSIPAmountChanged.value = MFEvent(
                            FINetworkLoadingStatus.Error(
                                errorMessage = response.error.errorMessage()
                            )
                        )
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            catchException(e)
        }
    }

    /**
     * Builds a request only when editActionType is "change_flexi_amount" and a SIP type is
     * selected; every other case returns null.
     */
    private fun getChangeSIPAmountRequest(
        holdingProfileId: String,
        referenceId: String,
        schemeCode: String,
        amount: Double,
        editActionType: String
    ): MFCurrentSIPEditRequest? {
        return if (editActionType == "change_flexi_amount") {
            getSelectedSIPType()?.let { sipType ->
                return@let MFCurrentSIPEditRequest(
                    sipType = sipType,
                    holdingProfileId = holdingProfileId,
                    referenceId = referenceId,
                    schemeCode = schemeCode,
                    changeAmount = amount,
                    isPortfolio = isPortfolioScheme
                )
            }
        } else {
            null
        }
    }

    /**
     * A missing holding profile id, a missing SIP type or any other action type all reach
     * doChangeSIPAmountAPI as null.
     */
    fun changeCurrentSIPAmount(amount: Double, editActionType: String) {
        doChangeSIPAmountAPI(getSelectedSIPHoldingProfileId()?.let { holdingProfileId ->
            getChangeSIPAmountRequest(
                holdingProfileId,
                getReferenceId(),
                getSchemeCode(),
                amount,
                editActionType
            )
        })
    }

    /**
     * Chooses the id used to request an OTP. A change scheme on the request comes first: its folio
     * "-" (a new folio, as set by updateFolioType) means the holding profile id is used, and any
     * other folio is used as is. Without a change scheme, a changed date or end date uses the
     * current plan's folio. Otherwise both parts are null. changeScheme is only set on the request
     * by constructChangeSIPRequest.
     */
    fun getFolioORHPID(): Pair<String?, FIOtpIDType?> {
        val amcFolio = mfCurrentSIPEditRequest?.changeScheme?.folio
        if (amcFolio != null) {
            if (amcFolio == "-") {
                return Pair(getSelectedSIPHoldingProfileId(), FIOtpIDType.HoldingProfileID)
            } else {
                return Pair(amcFolio, FIOtpIDType.Folio)
            }
        }
        if (mfCurrentSIPEditRequest?.changeDate != null || mfCurrentSIPEditRequest?.changeEndDate != null) {
            return getFromSchemeFolioIdOrHPID()
        }
        return Pair(null, null)
    }

    /**
     * Portfolio plans always give ""; a regular plan gives "" when nothing is selected or its
     * schemeCode is null.
     */
    private fun getSchemeCode(): String {
        return if (!isPortfolioScheme) {
            val schemeCode = selectedCurrentSIPScheme?.schemeCode
            schemeCode ?: return ""
        } else {
            return ""
        }
    }

    fun clearData() {
        repository.clearSelectedFund()
    }

    /**
     * Same selection rule as getSipType: the portfolio type when isPortfolioScheme is set,
     * otherwise the plan's sipType.
     */
    fun getSelectedSIPType(): MFSIPType? {
        return if (!isPortfolioScheme) {
            selectedCurrentSIPScheme?.sipType
        } else {
            selectedPortfolioScheme?.portfolioSipType
        }
    }

    /**
     * Works only for non-portfolio plans, and only when both the edit request and the change
     * scheme exist. Call it after initChangeSIPRequest and updateToSchemeInfo. The request gets
     * the current plan's folio, while the target folio stays inside changeScheme.
     */
    fun constructChangeSIPRequest() {
        if (!isPortfolioScheme) {
            mfCurrentSIPEditRequest?.let { request ->
                mfCurrentSIPChangeScheme?.let { currentSIPChangeScheme ->
                    request.changeScheme = currentSIPChangeScheme
                    request.folio = selectedCurrentSIPScheme?.folio
                    request.schemeCode = getSchemeCode()
                }
            }
        }
    }

    /**
     * True once updateNewSIPDate has written a date into the current request.
     */
    fun checkIsSIPDateValuesAreChanged() = mfCurrentSIPEditRequest?.changeDate != null

    fun checkIfIsEndDateValueChange() = mfCurrentSIPEditRequest?.changeEndDate != null

    /**
     * True only after constructChangeSIPRequest has attached a change scheme.
     */
    fun checkISSchemeChanged() = mfCurrentSIPEditRequest?.changeScheme != null

    fun checkISOTPFlowEnabledForSIPEdit(workflow: String): Boolean {
        // The result is also kept in isOTPEnabled.
        isOTPEnabled = repository.checkOtpWorkFlowValid(workflow)
        return isOTPEnabled
    }

    /**
     * Called after a successful edit. The repository's plan cache is cleared first, and then the
     * list is loaded again.
     */
    fun clearCacheAndDoCurrentSIPAPICall() {
        repository.clearSystemPlansCache()
        fetchCurrentSIPData()
    }

    fun getSelectedTabValue(): MFCurrentSystematicTransferPlanTab {
        // The !! throws if the repository holds no tab position.
        return repository.getTabPosition()!!
    }

    /**
     * A regular plan gives its referenceId, a portfolio plan its portfolioId; "" when missing.
     */
    fun getReferenceId(): String {
        return if (!isPortfolioScheme) {
            selectedCurrentSIPScheme?.referenceId.orEmpty()
        } else {
            selectedPortfolioScheme?.portfolioId.orEmpty()
        }
    }

    /**
     * If either the holding profile id or the SIP type is null, the inner let chain yields null
     * and the elvis branch sends a null request, which posts only Loading. pauseMonth defaults to
     * one month.
     */
    fun skipNextInstallment(pauseMonth: Int = 1) {
        getSelectedSIPHoldingProfileId()?.let { holdingProfile ->
            getSelectedSIPType()?.let { sipType ->
                val skipInstallmentRequest = MFCurrentSIPEditRequest(
                    sipType = sipType,
                    holdingProfileId = holdingProfile,
                    referenceId = getReferenceId(),
                    schemeCode = getSchemeCode(),
                    isPortfolio = isPortfolioScheme,
                    pauseMonths = pauseMonth
                )
                updateSelectedCurrentSIPEditAction(skipInstallmentRequest)
            }
        } ?: run { updateSelectedCurrentSIPEditAction(null) }

    }

    /**
     * This setter and the one below write the same field; this one also accepts null.
     */
    fun setSelectedExtendMonth(selectedExtendMonth: Int?) {
        this.selectedExtendMonth = selectedExtendMonth
    }

    fun setSelectedExtendMonthValue(selectionMonthValue: Int) {
        selectedExtendMonth = selectionMonthValue
    }

    fun setMfCurrentSIPChangeScheme(mfCurrentSIPChangeSchemeRequest: MFCurrentSIPChangeScheme?) {
        this.mfCurrentSIPChangeScheme = mfCurrentSIPChangeSchemeRequest
    }

    /**
     * Returns the same object that changeCurrentSIPEditRequest exposes.
     */
    fun getMfCurrentSIPEditRequest(): MFCurrentSIPEditRequest? = mfCurrentSIPEditRequest

    fun setMfCurrentSIPEditRequest(mfCurrentSIPEditRequest: MFCurrentSIPEditRequest?) {
        this.mfCurrentSIPEditRequest = mfCurrentSIPEditRequest
    }

    val changeCurrentSIPEditRequest: MFCurrentSIPEditRequest?
        get() = mfCurrentSIPEditRequest

    /**
     * Starts a new edit request for the selected plan. It stays null when no SIP type is
     * available, and the holding profile id becomes "" when missing.
     */
    fun initChangeSIPRequest() {
        mfCurrentSIPEditRequest = getSipType()?.let { sipType ->
            return@let changeSIPRequest(
                sipType,
                getSelectedSIPHoldingProfileId().orEmpty(),
                getReferenceId(),
                isPortfolioScheme,
                null,
                getSchemeCode()
            )
        }
    }

    /**
     * Sends a skip, stop or extend request. A Success counts as done only when data.result is
     * true, and a done edit triggers a refetch. A false result posts the server description, or
     * "Sip Edit Failed" when that is null. A null request skips editSIP, so only Loading is
     * posted.
     */
    private fun updateSelectedCurrentSIPEditAction(getSelectedCurrentSIPChangeSchemeAPIRequest: MFCurrentSIPEditRequest?) {
        try {
            viewModelScope.launch {
                _isSIPEdited.value = MFEvent(FINetworkLoadingStatus.Loading)
                when (val response =
                    getSelectedCurrentSIPChangeSchemeAPIRequest?.let { repository.editSIP(it) }) {
                    is MFResult.Success -> {
                        if (response.data.result) {
                            _isSIPEdited.value = MFEvent(FINetworkLoadingStatus.Done)
                            clearCacheAndDoCurrentSIPAPICall()
                        } else {
                            _isSIPEdited.value = MFEvent(
                                (FINetworkLoadingStatus.Error(
                                    errorMessage = response.data.description ?: "Sip Edit Failed"
                                ))
                            )
                        }
                    }
                    is MFResult.Failure -> {
                        _isSIPEdited.value = MFEvent(
                            (FINetworkLoadingStatus.Error(
                                errorMessage = response.error.errorMessage()
                            ))
                        )
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            catchException(e)
        }
    }

    /**
     * Same null handling as skipNextInstallment; the request carries the remarks and isStop =
     * true.
     */
    fun stopCurrentSIP(remarksForStopSIP: String) {
        getSelectedSIPHoldingProfileId()?.let { holdingProfile ->
            getSelectedSIPType()?.let { sipType ->
                val changeSIPAmountRequest = MFCurrentSIPEditRequest(
                    sipType = sipType,
                    holdingProfileId = holdingProfile,
                    referenceId = getReferenceId(),
                    schemeCode = getSchemeCode(),
                    isPortfolio = isPortfolioScheme,
                    remarks = remarksForStopSIP,
                    isStop = true
                )
                updateSelectedCurrentSIPEditAction(changeSIPAmountRequest)
            }
        } ?: run {
            updateSelectedCurrentSIPEditAction(null)
        }
    }

    fun fetchMandatesForMaximumInvestmentLimit(holdingProfileId: String) {
        try {
            // The ECS date is read before the coroutine starts, from the plan selected at call
            // time.
            val ecsDate = getECSDate().toString()
            viewModelScope.launch {
                val request = MFMandateRequest(
                    holdingProfileId = holdingProfileId,
                    ecsDate = ecsDate,
                    consumerCode = getConsumerCode(),
                    sipType = getSipType()?.value ?: "regular"
                )
                _mandate.value = repository.fetchMandates(request)
            }
        } catch (e: Exception) {
            catchException(e)
        }
    }

    /**
     * Expects at least one code; the scheme published is the returned item whose code equals the
     * first requested code, or null when none matches.
     */
    fun fetchSchemeDetailAPI(schemeCode: List<String>) {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                when (val response =
                    repository.fetchSchemeDetail(getSchemeDetailRequest(schemeCode))) {
                    is MFResult.Success -> {
                        _schemeDetail.value = response.data.content.find {
                            it.schemeCode == schemeCode[0]
                        }
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }
                    is MFResult.Failure -> {
                        _isLoading.value =
                            FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            _isLoading.value =
                FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception")
        }
    }

    val currentSIP: LiveData<MFCurrentSIP>
        get() = _currentSIP
    val schemeDetail: LiveData<MFScheme>
        get() = _schemeDetail
    val sipLoader: LiveData<FINetworkLoadingStatus>
        get() = _sipLoader
    val selectedSortType: LiveData<MFCurrentSIPSort>
        get() = _selectedSortType
    val lookUpPortfolioValues: LiveData<MFPortfolioSIPConfig>
        get() = _lookUpPortfolioValues
    /**
     * Exposed as MutableLiveData, so observers can also write to it.
     */
    val mandate: MutableLiveData<List<MFMandate>>
        get() = _mandate
    val scheme: MutableLiveData<MFScheme?>
        get() = _scheme
    val changeSIPRequest: MFCurrentSIPChangeScheme?
        get() = mfCurrentSIPChangeScheme

    val selectedCurrentSIP: MFCurrentSIPScheme?
        get() = selectedCurrentSIPScheme
    val selectedPortFolioCurrentSIP: MFPortfolioSIP?
        get() = selectedPortfolioScheme

    /**
     * Holding profile of the selected plan. This differs from getSelectedHoldingProfileId, which
     * reads the profile selected in the repository.
     */
    fun getSelectedSIPHoldingProfileId(): String? {
        return if (isPortfolioScheme) {
            selectedPortFolioCurrentSIP?.holdingProfileId
        } else {
            selectedCurrentSIP?.holdingProfileId
        }
    }

    val selectedFund: LiveData<MFEvent<MFScheme?>>
        get() = _selectedFund

    /**
     * Looks up folio banks for the repository's selected holding profile and the given AMC codes.
     * The list is kept for getFolioArray and also published.
     */
    fun getFolioBankDetails(amcCodeList: List<String>) {
        try {
            viewModelScope.launch {
                folioBankList = repository.fetchFolioBanks(
                    MFFolioBankRequest(
                        holdingProfileId = getSelectedHoldingProfile()?.holdingProfileId,
                        amcCodes = amcCodeList
                    )
                )
                _folioBanks.value = folioBankList
            }
        } catch (e: Exception) {
            catchException(e)
        }
    }

    /**
     * Gives the mandate consumer code of a regular plan or the consumerCode of a portfolio plan,
     * and "" when it is absent.
     */
    fun getConsumerCode(): String {
        if (!isPortfolioScheme) {
            if (selectedCurrentSIPScheme?.mandate?.consumerCode != null) {
                return selectedCurrentSIPScheme?.mandate?.consumerCode.toString()
            }
        } else {
            if (selectedPortfolioScheme?.consumerCode != null) {
                return selectedPortfolioScheme?.consumerCode.toString()
            }
        }
        return ""
    }

    val folioBanks: LiveData<List<MFFolioBank>>
        get() = _folioBanks

    fun updateFolioType(value: String) {
        // "New Folio" is stored as "-", the marker that getFolioORHPID turns into a holding
        // profile id.
        mfCurrentSIPChangeScheme?.folio = if (value == "New Folio") "-" else value
    }

    /**
     * Records the current plan's code as the source scheme of the change.
     */
    fun updateFromSchemeCode() {
        mfCurrentSIPChangeScheme?.schemeCode = selectedCurrentSIPScheme?.schemeCode.toString()
    }

    fun updateChangeAmountView(changeAmount: Double) {
        mfCurrentSIPEditRequest?.changeAmount = changeAmount
    }

    fun updateEndDate(dateString: String) {
        mfCurrentSIPEditRequest?.changeEndDate = dateString
    }

    /**
     * Only non-portfolio plans have a folio here. A folio of "-" uses the plan's holding profile
     * id; a null folio or a portfolio plan gives a pair of nulls.
     */
    fun getFromSchemeFolioIdOrHPID(): Pair<String?, FIOtpIDType?> {
        if (!isPortfolioScheme) {
            selectedCurrentSIPScheme?.folio?.let { folioId ->
                return if (folioId == "-") {
                    Pair(selectedCurrentSIPScheme?.holdingProfileId, FIOtpIDType.HoldingProfileID)
                } else {
                    Pair(folioId, FIOtpIDType.Folio)
                }
            }
        }
        return Pair(null, null)
    }

    /**
     * The choice is stored before sorting, so the next fetch reapplies it. Only the names "Date",
     * "Amount", "Name" and "SIP type" sort; any other name is stored but publishes nothing.
     */
    fun getSortScheme(selectedOrderBy: MFCurrentSIPSort) {
        _selectedSortType.value = selectedOrderBy
        when (selectedOrderBy.sipSortOrder.name) {
            "Date" -> {
                sortCurrentSIPSchemesByDate(selectedOrderBy.sipSortOrderType)
            }
            "Amount" -> {
                sortCurrentSIPSchemesByAmount(selectedOrderBy.sipSortOrderType)
            }
            "Name" -> {
                sortCurrentSIPSchemesByName(selectedOrderBy.sipSortOrderType)
            }
            "SIP type" -> {
                sortCurrentSIPSchemeBySIPType(selectedOrderBy.sipSortOrderType)
            }
        }
    }

    /**
     * Counts SIPs that are not Vip or ISip, plus every scheme inside each portfolio. For example,
     * three SIPs with one Vip, and portfolios holding 2 and 4 schemes, give 2 + 6 = 8.
     */
    fun getActiveSIPsSize(formData: MFCurrentSIP): Int {
        val scheme = formData.sips
            .filter { it.sipType != MFSIPType.Vip && it.sipType != MFSIPType.ISip }

        var portFolio = 0
        formData.portfolioSips.forEach {
            portFolio += it.schemes.size
        }
        return scheme.size + portFolio
    }

    fun getSipType() = if (isPortfolioScheme){
        selectedPortFolioCurrentSIP?.portfolioSipType
    }else{
        selectedCurrentSIP?.sipType
    }

    /**
     * Portfolio SIPs add their amount. Flexi SIPs add flexiAmount, or sipAmount when there is no
     * flexi data. Other SIPs add sipAmount, except Vip and ISip. For example, a portfolio of 1000,
     * a flexi with sipAmount 500 and flexiAmount 700, a regular 300 and a Vip 900 give 2000.
     */
    fun getTotalCurrentSIPAmount(formData: MFCurrentSIP): Double {
        var amount = 0.0
        formData.portfolioSips.forEach {
            amount += it.amount
        }
        formData.sips.forEach {
            if (it.sipType == MFSIPType.Flexi) {
                amount += it.flexi?.flexiAmount ?: it.sipAmount
            } else if (it.sipType != MFSIPType.Vip && it.sipType != MFSIPType.ISip
            ) {
                amount += it.sipAmount
            }
        }
        return amount
    }

    /**
     * Loading is set before the coroutine starts. On success the OTP is published together with
     * request.idType, so the screen knows which id it was requested for.
     */
    fun getUserOtp(request: MFOtpRequest) {

        try {
            _otpLoader.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                when (val response = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> {
                        _mfOtp.value = MFEvent(Pair(response.data, request.idType))
                        _otpLoader.value = FINetworkLoadingStatus.Done
                    }
                    is MFResult.Failure -> {
                        _otpLoader.value = FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    val mfOtp: LiveData<MFEvent<Pair<MFOtp, FIOtpIDType?>>>
        get() = _mfOtp
    val otpLoader: LiveData<FINetworkLoadingStatus>
        get() = _otpLoader

    fun getSelectedHoldingProfileId(): String? = repository.getSelectedHoldingProfile(true)?.holdingProfileId

    /**
     * The first entry is the new-folio label, followed by each fetched folio. toSet keeps the
     * first occurrence of each entry in order, so folios A, B, A give [label, A, B]. If
     * getFolioBankDetails has not finished, only the label is returned.
     */
    fun getFolioArray(context: Context): Array<String?> {
        val folioArray = ArrayList<String?>()
        folioArray.add(context.getString(R.string.mf_new_folio))
        folioBankList?.let {
            it.forEach { folioBank ->
                folioArray.add(folioBank.folio)
            }
        }
        return folioArray.toSet().toTypedArray()
    }

    /**
     * Removes the "extend_sip" action from the selected plan's actions. The result is null when no
     * plan is selected or the plan has no actions.
     */
    fun getSelectedEditActions(): List<MFSIPAction>? {
        return when {
            !isPortfolioScheme -> {
                selectedCurrentSIPScheme?.actions?.filterNot { sipAction ->
                    sipAction.value == "extend_sip"
                }
            }
            isPortfolioScheme -> {
                selectedPortfolioScheme?.actions?.filterNot { sipAction ->
                    sipAction.value == "extend_sip"
                }
            }
            else -> {
                emptyList()
            }
        }
    }

    fun getSelectedHoldingProfile(): MFHoldingProfile? =
        repository.getSelectedHoldingProfile(true)

    /**
     * Loading is set at once, before the coroutine runs, so the screen shows progress immediately.
     */
    fun fetchCurrentSIPData() {
        try {
            _sipLoader.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                // With no selected holding profile nothing is fetched, and sipLoader is set to
                // Done.
                val holdingProfileID = getSelectedHoldingProfileId() ?: run {
                    _sipLoader.value = FINetworkLoadingStatus.Done
                    return@launch
                }
                // Success sets Done before sorting. The sort then publishes the list and sets Done
                // again, or publishes nothing if no sort type is set.
                mutex.withLock {
                    when (val response = repository.fetchIndividualCurrentSipsLocalOrRemote(
                        MFCurrentSIPRequest(holdingProfileId = holdingProfileID),
                        holdingProfileID
                    )) {
                        is MFResult.Success -> {
                            _sipLoader.value = FINetworkLoadingStatus.Done
                            sortCurrentSIPListByDate(response.data)
                        }
                        is MFResult.Failure -> {
                            _sipLoader.value =
                                FINetworkLoadingStatus.Error(errorMessage = response.error.errorMessage())
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            catchException(e)
        }
    }

    /**
     * Searches the invested schemes of the repository's selected holding profile; null when there
     * is no profile or no scheme with this code.
     */
    fun getInvestedSchemesByHoldingProfileID(schemeCode: String): MFInvestedScheme? {
        val investedSchemes = getSelectedHoldingProfileId()
            ?.let { repository.getInvestedSchemes(it) }
        return investedSchemes?.find { it.schemeCode == schemeCode }
    }

    fun fetchFormData() = repository.getCurrentSipSortValue()

    fun updateOptionType(option: MFSchemeOption) {
        mfCurrentSIPChangeScheme?.option = option
    }

    fun setSelectedCurrentSIPScheme(currentSIPScheme: MFCurrentSIPScheme) {
        this.selectedCurrentSIPScheme = currentSIPScheme
    }

    fun setSelectedPortfolioScheme(currentSIPPortfolioScheme: MFPortfolioSIP) {
        this.selectedPortfolioScheme = currentSIPPortfolioScheme
    }

    fun setCurrentTabName(data: MFCurrentSystematicTransferPlanTab?) {
        tabName = data
    }

    fun updateDividendType(value: MFDividendOption) {
        mfCurrentSIPChangeScheme?.dividendOption = value
    }

    /**
     * The three lookups are requested only when MFDatastore.areKeysInLookupMap reports that their
     * keys are not all present. The results stay in the repository and are read later through its
     * getters.
     */
    fun fetchPortfolioSchemeMinAmountLimit() {
        try {
            val lookUps = listOf(
                MFLookupType.PortFolioSIPMonthlyMinimumAmount,
                MFLookupType.PowerSIPMonthlyMinimumAmount,
                MFLookupType.PauseSipMonthsAllowed
            )
            if (!MFDatastore.areKeysInLookupMap(*lookUps.map { it.value }
                    .toTypedArray())) {
                viewModelScope.launch {
                    repository.fetchLookupValues(lookUps)
                }
            }
        } catch (e: Exception) {
            catchException(e)
        }
    }

    fun updateNewSIPDate(date: String) {
        mfCurrentSIPEditRequest?.changeDate = date
    }

    /**
     * Reads the first portfolio lookup value as a Double, falling back to 5000.0 when the lookup
     * or its value is missing.
     */
    fun getLookValueForPortfolioSIPMinimum() = repository.getLookValueForPortfolioSIP()?.first()?.value?.toDouble() ?: 5000.0

    /**
     * Needs the holding profile id, the SIP type and selectedExtendMonth; a null in any of them
     * sends a null request. For example, selectedExtendMonth 6 gives remainingMonths 6 with type
     * "month". The verified OTP reference travels on the request.
     */
    fun extendCurrentSIP(verifiedReferenceId: String?) {
        getSelectedSIPHoldingProfileId()?.let { holdingProfile ->
            getSelectedSIPType()?.let { sipType ->
                selectedExtendMonth?.let { extentValue ->
                    val request = MFCurrentSIPEditRequest(
                        sipType = sipType,
                        holdingProfileId = holdingProfile,
                        otpReferenceId = verifiedReferenceId,
                        referenceId = getReferenceId(),
                        schemeCode = getSchemeCode(),
                        isPortfolio = isPortfolioScheme,
                        remainingMonths = extentValue,
                        remainingMonthsType = "month",
                    )
                    updateSelectedCurrentSIPEditAction(request)
                }
            }
        } ?: run { updateSelectedCurrentSIPEditAction(null) }
    }

    /**
     * Publishes the scheme stored as the repository's selected fund, or null when none is stored.
     */
    fun setSelectedFund() {
        _selectedFund.value = MFEvent(repository.getSelectedFund()?.mfSelectedScheme)
    }

    fun setSelectedEntryPoint(category: String, categoryValue: MFHomeEntry) {
        repository.setMFEntryPoint(
            MFHomeSelEntryModel(
                selEntryPointName = category,
                selEntryValue = categoryValue,
            )
        )
    }

    fun isSIPEdited(): LiveData<MFEvent<FINetworkLoadingStatus>> {
        return _isSIPEdited
    }

    fun isFlexiSIPAmountChanged(): LiveData<MFEvent<FINetworkLoadingStatus>> {
        return _isFlexiSIPAmountChanged
    }

    /**
     * Replaces any earlier change scheme. The source is the current plan's code, dividendOption
     * starts null and folio starts "" until the update methods set them.
     */
    fun updateToSchemeInfo(
        toSchemeCode: String, toSchemeName: String, toAmcCode: String, mfSchemeOption: MFSchemeOption
    ) {
        mfCurrentSIPChangeScheme = MFCurrentSIPChangeScheme(
            schemeCode = getSchemeCode(),
            newSchemeCode = toSchemeCode,
            option = mfSchemeOption,
            dividendOption = null,
            folio = "",
            schemeName = toSchemeName,
            amcCode = toAmcCode
        )
    }

    /**
     * Sends the request assembled in mfCurrentSIPEditRequest. Unlike
     * updateSelectedCurrentSIPEditAction, a successful change does not refetch the list. A thrown
     * exception is logged and also posted as an error.
     */
    fun changeCurrentSIPScheme() {
        try {
            _isSIPEdited.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                when (val response = mfCurrentSIPEditRequest?.let { repository.editSIP(it) }) {
                    is MFResult.Success -> {
                        if (response.data.result) {
                            _isSIPEdited.value = MFEvent(FINetworkLoadingStatus.Done)
                        } else {
                            _isSIPEdited.value = MFEvent(
                                (FINetworkLoadingStatus.Error(
                                    errorMessage = response.data.description ?: "Sip Edit Failed"
                                ))
                            )
                        }
                    }
                    is MFResult.Failure -> {
                        _isSIPEdited.value = MFEvent(
                            (FINetworkLoadingStatus.Error(
                                errorMessage = response.error.errorMessage()
                            ))
                        )
                    }
                    else -> {}
                }

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            _isSIPEdited.value =
                MFEvent(FINetworkLoadingStatus.Error(errorMessage = e.localizedMessage ?: "Exception"))
        }
    }

    fun updateOTPReferenceID(verifyReferenceId: String) {
        mfCurrentSIPEditRequest?.otpReferenceId = verifyReferenceId
    }

    /**
     * Written only through setSIPAmount and read through getSIPAmount.
     */
    var sipAmount: Double = 0.0
        private set

    fun getSIPAmount(): Double = sipAmount

    fun setSIPAmount(amount: Double) {
        sipAmount = amount
    }

    /**
     * Uses getSchemeCode, so a portfolio plan asks for "". Only a non-empty Success publishes; a
     * failure or an empty result leaves _scheme as it was.
     */
    fun fetchSchemeDetailForMinAmountValidation() {
        try {
            val request = MFSchemeDetailRequest(
                schemeCodes = listOf(getSchemeCode())
            )
            viewModelScope.launch {
                when (val response = repository.fetchSchemeDetail(request)) {
                    is MFResult.Success -> {
                        response.data.content.takeIf { it.isNotEmpty() }?.let {
                            _scheme.value = it.first()
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            catchException(e)
        }
    }

    fun getLookValueForPowerSIPMinimum(): Double {
        // Same parsing and 5000.0 fallback as the portfolio minimum, read from the power SIP
        // lookup.
        return repository.getLookValueForPowerSIP()?.first()?.value?.toDouble() ?: 5000.0
    }

    /**
     * Checks the holding profile of the selected plan, passing "" when none is selected.
     */
    fun checkIsPendingRegistrationOrKycRejected() = repository.getPendingRegistrationOrKycRejectedStatus(
        getSelectedSIPHoldingProfileId().orEmpty()
    )

    /**
     * Only logs the exception; callers that use it post no status to the screen.
     */
    private fun catchException(e: Exception) {
        CrashlyticsUtils.logHandledException(e)
    }

}
