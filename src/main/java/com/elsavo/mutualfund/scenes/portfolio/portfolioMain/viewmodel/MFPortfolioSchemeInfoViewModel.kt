/*
 * Loads a mutual fund portfolio's scheme list, has an MFPortfolioSchemeInfoUIModel sort it and
 * handle zero-holding schemes, and publishes the result and a loading status through LiveData.
 * fetchMFPortfolioDashboardSchemesInfo creates or updates the UI model. A second portfolio fetch
 * then builds a map from each summary id to its scheme codes with positive units, and the sorted
 * list is emitted only after that map reaches the model. doPortfolioSummaryAndSchemeInfoAPICalls
 * runs both requests together but only updates a model that already exists. A separate path looks
 * up one scheme by code and emits it through a single-event wrapper.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo
import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfo
import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfoUIModel
import com.elsavo.mutualfund.services.model.MFPortfolioSort
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import java.util.Locale

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MFPortfolioSchemeInfoViewModel: ViewModel() {
    val repo: MFRepository = MFInjection.getMFRepository()
    private val _schemeInfo = MutableLiveData<List<MFPortfolioSchemeInfo>>()
    private val _schemeSearchInfo = MutableLiveData<MFEvent<MFScheme?>>()
    /**
     * Only initMfPortfolioSchemeInfoUIModel creates this; until then every sort, zero-holding and
     * refresh update is skipped, though a null list is still emitted.
     */
    private var mfPortfolioSchemeInfoUIModel: MFPortfolioSchemeInfoUIModel? = null
    private val _isLoading: MutableLiveData<FINetworkLoadingStatus> = MutableLiveData()
    /**
     * Kept so a UI model created later starts with the last zero-holdings toggle state.
     */
    private var isZeroHoldingClicked = false

    /**
     * Example: a summary with id "A" whose schemes have units 5 and 0 yields {"A": [first scheme's
     * code]}. Only units strictly above 0 count, so negative units are dropped too.
     */
    private fun getNonZeroHoldingsSchemeInfo(
        portfolioSummaryInfoList: List<MFPortfolioDashboardSummaryInfo>
    ): MutableMap<String, List<String>> {
        val nonZeroHoldingsSchemeInfo = mutableMapOf<String, List<String>>()

        portfolioSummaryInfoList.forEach { summaryInfo ->
            val nonZeroHoldings =
                summaryInfo.schemes.filter { schemeInfo -> schemeInfo.units > 0 }
            val nonZeroHoldingSchemeCodes: MutableList<String> = mutableListOf()

            if (nonZeroHoldings.isNotEmpty()) {
                nonZeroHoldings.forEach {
                    nonZeroHoldingSchemeCodes.add(it.schemeCode)
                }

                // A summary with no positive-unit scheme gets no key at all, rather than an empty
                // list.
                nonZeroHoldingsSchemeInfo[summaryInfo.id] = nonZeroHoldingSchemeCodes
            }
        }

        return nonZeroHoldingsSchemeInfo
    }

    /**
     * A single page sized to the number of codes, so every requested code fits in one response; an
     * empty list gives size 0.
     */
    private fun getSchemeInfoRequest(codes: List<String>): MFSchemeDetailRequest {
        val schemeCodes = codes
        val page = 1
        val size = schemeCodes.size
        return MFSchemeDetailRequest(schemeCodes, emptyList(), page, size)
    }

    /**
     * Fetches the Portfolio view and passes the resulting holdings map to the UI model. A failure
     * or a null list leaves both the emitted list and the loading status unchanged.
     */
    private fun getSummaryInfoFromDataStore() {
        try {
            viewModelScope.launch {
                val portfolioResult = repo.fetchDashboardPortfoliosLocalOrRemote(
                    getPortfolioDashboardRequest(MFPortfolioViewType.Portfolio)
                )

                if (portfolioResult is MFResult.Success) {
                    portfolioResult.data?.portfolioDashboardList?.let { portfolioSummaryInfoList ->
                        updateZeroHoldingsSchemeInfoMap(
                            getNonZeroHoldingsSchemeInfo(portfolioSummaryInfoList)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Emits whatever list the UI model holds, or null when there is no model, and always marks
     * loading as Done.
     */
    private fun getUpdatedListFromUIModel() {
        _schemeInfo.value = mfPortfolioSchemeInfoUIModel?.sortedPortfolioListFromUIModel
        _isLoading.value = FINetworkLoadingStatus.Done
    }

    private fun initMfPortfolioSchemeInfoUIModel(
        portfolioSchemeInfoList: List<MFPortfolioSchemeInfo>
    ) {
        // This default sort applies only when the model is first created; later calls keep
        // whatever sort the model already has.
        val sortOption = MFPortfolioSummaryTransactionSortElements(
            selectedSortElement = MFPortfolioSummarySortBy.ReturnYear,
            sortOrder = MFOrderType.Descending
        )

        // The first call initialises the model with an empty second list and the current
        // zero-holdings flag; later calls only replace the scheme list.
        if (mfPortfolioSchemeInfoUIModel == null) {
            mfPortfolioSchemeInfoUIModel = MFPortfolioSchemeInfoUIModel()
            mfPortfolioSchemeInfoUIModel?.init(
                portfolioSchemeInfoList,
                emptyList(),
                sortOption,
                isZeroHoldingClicked
            )
        } else {
            mfPortfolioSchemeInfoUIModel?.updatePortfolioScheme(portfolioSchemeInfoList)
        }

        // Nothing is emitted here; the list reaches observers once the holdings map from this
        // follow-up fetch has been applied.
        getSummaryInfoFromDataStore()
    }

    private fun updateZeroHoldingsSchemeInfoMap(
        nonZeroHoldingsSchemeInfo: Map<String, List<String>>
    ) {
        // Map values are copied into mutable lists to match the argument type of the UI model
        // call.
        mfPortfolioSchemeInfoUIModel?.updateZeroHoldingsSchemeInfoMap(nonZeroHoldingsSchemeInfo.mapValues { it.value.toMutableList() })
        getUpdatedListFromUIModel()
    }

    private fun getHoldingProfileId(): MFHoldingProfile? {
        return repo.getSelectedHoldingProfile(true)
    }

    fun isAllSelected() = repo.getSelectedHoldingProfileType() is MFHoldingProfileType.All

    fun clearPortfolioCacheForSelectedHpId() {
        repo.clearPortfolioCacheForSelectedHpId()
    }

    /**
     * Both requests are started before either is awaited, so they run concurrently. The holdings
     * map here comes from the scheme-info response's portfolioDashboardList, and the portfolio
     * result is only checked for success.
     */
    fun doPortfolioSummaryAndSchemeInfoAPICalls() {
        try {
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val schemeInfoRes = async {
                    repo.getMfPortfolioDashboardSchemeInfo(getPortfolioDashboardRequest(
                        MFPortfolioViewType.SchemeInfo
                    ))
                }

                val portfolioRes = async {
                    repo.fetchDashboardPortfoliosLocalOrRemote(
                        getPortfolioDashboardRequest(MFPortfolioViewType.Portfolio)
                    )
                }

                val portfolioResult = portfolioRes.await()
                val schemeInfoResult = schemeInfoRes.await()

                // Both results must succeed. A null scheme-info payload just ends loading without
                // changing the list.
                if ((portfolioResult is MFResult.Success) && (schemeInfoResult is MFResult.Success)) {
                    schemeInfoResult.data?.let {
                        mfPortfolioSchemeInfoUIModel?.updatePortfolioScheme(
                            it.portfolioSummaryInfoList
                        )

                        mfPortfolioSchemeInfoUIModel?.updateZeroHoldingsSchemeInfoMap(
                            getNonZeroHoldingsSchemeInfo(it.portfolioDashboardList).mapValues { entry -> entry.value.toMutableList() }
                        )
                        getUpdatedListFromUIModel()
                    } ?: run { _isLoading.value = FINetworkLoadingStatus.Done }
                } else if (portfolioResult is MFResult.Failure) {
                    // When both calls fail, the portfolio error is the one reported, because its
                    // branch is checked first.
                    _isLoading.value = FINetworkLoadingStatus.Error(portfolioResult.error.errorMessage())
                } else if (schemeInfoResult is MFResult.Failure) {
                    _isLoading.value = FINetworkLoadingStatus.Error(schemeInfoResult.error.errorMessage())
                }
            }
        } catch (e: Exception){
            // Logs the handled exception and ends loading instead of leaving it in the Loading
            // state.
            _isLoading.value = FINetworkLoadingStatus.Done
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Loading is set before launching. On success, emission happens later through
     * initMfPortfolioSchemeInfoUIModel and the holdings fetch it triggers; a success with a null
     * list emits nothing.
     */
    fun fetchMFPortfolioDashboardSchemesInfo(request: MFPortfolioDashboardRequest) {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                val result =
                    repo.getMfPortfolioDashboardSchemeInfo(request)
                when (result) {
                    is MFResult.Success -> {
                        result.data?.portfolioSummaryInfoList?.let {
                            initMfPortfolioSchemeInfoUIModel(
                                portfolioSchemeInfoList = it
                            )
                        }
                    }

                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * All given codes are requested, but only the scheme whose code equals the first element is
     * emitted, and null is emitted when none matches.
     */
    fun fetchMFSchemeForSchemeCode(schemeCode: List<String>) {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                val filterRequest = getSchemeInfoRequest(schemeCode)
                val filterResult = repo.fetchSchemeDetail(filterRequest)
                if (filterResult is MFResult.Success) {
                    // The success payload is cast directly to the search-content response type.
                    val allSchemeInfo = filterResult.data as MFSchemeSearchContentResponse
                    // First scheme matching the requested code, or null when none matches
                    val scheme = allSchemeInfo.content.firstOrNull {
                        it.schemeCode == schemeCode[0]
                    }
                    _schemeSearchInfo.value = MFEvent(scheme)
                    _isLoading.value = FINetworkLoadingStatus.Done
                } else if (filterResult is MFResult.Failure) {
                    _isLoading.value = FINetworkLoadingStatus.Error(filterResult.error.errorMessage())
                }
            }
        } catch (e:Exception) {
            // Falls back to the literal "Exception" when the exception has no localized message.
            _isLoading.value = FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception")
        }
    }

    /**
     * Uses an empty holding profile id when none is selected. Requests always ask to include zero
     * holdings, so the zero-holdings toggle takes effect through the UI model rather than the
     * request. Sorting is by invested amount with type "desc".
     */
    fun getPortfolioDashboardRequest(type: MFPortfolioViewType): MFPortfolioDashboardRequest {
        val hpId = getHoldingProfileId()?.holdingProfileId ?: ""
        val sort = MFPortfolioSort(
            by = MFPortfolioSummarySortBy.InvestAmount,
            type = "DESC".lowercase(Locale.ROOT)
        )
        val viewType = type
        return MFPortfolioDashboardRequest(
            holdingProfileId = hpId,
            showZeroHoldings = true,
            sort = sort,
            type = viewType
        )
    }

    fun getProfileId() = getHoldingProfileId()

    fun getSelectedSortOption() = mfPortfolioSchemeInfoUIModel?.sortOption

    /**
     * Exposed as MutableLiveData, so callers outside the ViewModel can also set the list.
     */
    fun getSchemeInfo(): MutableLiveData<List<MFPortfolioSchemeInfo>> {
        return _schemeInfo
    }

    fun getSchemeSearchInfo(): LiveData<MFEvent<MFScheme?>> {
        return _schemeSearchInfo
    }

    fun isLoading(): LiveData<FINetworkLoadingStatus> {
        return _isLoading
    }

    /**
     * Loading is set and then immediately replaced by Done inside getUpdatedListFromUIModel, all
     * on the calling thread.
     */
    fun updateSelectedSortOption(selectedSortObj_: MFPortfolioSummaryTransactionSortElements) {
        _isLoading.value = FINetworkLoadingStatus.Loading
        mfPortfolioSchemeInfoUIModel?.updateSortOption(selectedSortObj_)
        getUpdatedListFromUIModel()
    }

    fun updateZeroHoldings(checked: Boolean) {
        // The flag is stored even when no model exists yet, so it applies when the model is later
        // created.
        isZeroHoldingClicked = checked
        mfPortfolioSchemeInfoUIModel?.updateZeroHoldings(checked)
        getUpdatedListFromUIModel()
    }
}
