/*
 * Drives a mutual-fund scheme search screen. It builds search requests from the repository's
 * current entry point, sort and filter state, and fetches plain or recommended schemes in
 * viewModelScope. Before publishing results it narrows them for the SIP edit, STP edit, STP create
 * and switch entries, and every output goes out through MFEvent-wrapped LiveData. The add-to-cart
 * flow runs a holding-profile check, NRI restrictions, a transaction-limit check, a duplicate-SIP
 * lookup and a cart size limit, and each blocking step raises a dialog, snackbar or different-cart
 * event. Most state lives in the repository and is keyed by the entry point's value, so
 * setEntryPoint must run before the filter, sort and cart helpers return anything.
 */
package com.elsavo.mutualfund.scenes.schemesearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fiadvisor.R
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFDialog
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSort
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeSearchFragmentArgs
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeSearchFragmentDirections
import com.elsavo.mutualfund.services.datastore.DEFAULT_ORDER_TYPE
import com.elsavo.mutualfund.services.datastore.DEFAULT_SORT_ORDER_BY
import com.elsavo.mutualfund.services.datastore.DEFAULT_SORT_ORDER_BY_RECOMMENDED
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.MFRecommendedFunds
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.MFSchemeSelectionModel
import com.elsavo.mutualfund.services.model.MFSchemeTypeFilter
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.SectionedScheme
import com.elsavo.mutualfund.services.model.StpOut
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFFilterTabOption
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorType
import com.elsavo.mutualfund.services.model.enumeration.MFProductCode
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.response.MFRecommendedSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.Utils

import kotlinx.coroutines.launch

/**
 * Holds little state of its own: the source scheme, available amount and current selection are set
 * from outside, and everything else is read from the repository on each call.
 */
class MFSchemeSearchViewModel : ViewModel() {

    /**
     * Entry point, filters, sort, cart, holding profiles and invested or current schemes are all
     * read through this repository rather than cached in the view model.
     */
    private val repository = MFInjection.getMFRepository()
    /**
     * Each private mutable holder backs a public read-only LiveData declared further down; values
     * are always wrapped in MFEvent before posting.
     */
    private var _schemes = MutableLiveData<MFEvent<MFSchemeSearchContentResponse>>()
    private var _recommendedSchemes = MutableLiveData<MFEvent<MFRecommendedSchemeSearchContentResponse>>()
    private var _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    private var _searchFilter = MutableLiveData<MFEvent<List<Any>>>()
    private var _onAddToCart = MutableLiveData<MFEvent<List<MFCartItem>?>>()
    private var _onRemoveFromCart = MutableLiveData<MFEvent<List<MFCartItem>?>>()
    private var _snackBarError = MutableLiveData<MFEvent<Int>>()
    private var _showConfirmationDialog = MutableLiveData<MFEvent<MFDialog>>()
    private var _selectedSchemeLiveData = MutableLiveData<MFEvent<Boolean>>()
    private var _showDifferentCartDialog = MutableLiveData<MFEvent<MFSchemeSelectionModel>>()
    private var _callToLoadSchemeLiveData = MutableLiveData<MFEvent<Boolean>>()
    private var _handleDeepLinkLiveData = MutableLiveData<MFEvent<NavDirections>>()
    /**
     * Set by getDesiredNavigation for the switch and edit flags and by loadSelectFundData;
     * setSelectedScheme copies it back into the repository's selected fund.
     */
    var selectedScheme: MFScheme? = null
    /**
     * Source scheme for STP flows, set through setFromScheme. When present, STP results are
     * limited to its AMC and matched against its stpOut frequencies. When null, STP create shows
     * every STP-enabled scheme.
     */
    private var fromSchemeInfo: MFScheme? = null
    private var selectedSourceSchemeCode: String? = null
    /**
     * Compared with each stpIn minimum amount in STP create. At the default 0.0, only stpIn
     * entries with a minimum of zero or less pass until setAvailableAmt runs.
     */
    private var availableAmount: Double = 0.0

    /**
     * Resolves to null when no entry point is set, which makes hasFilters false and empties the
     * filter-based name-value pairs.
     */
    private fun getFilterInstance() = getSelectedEntryPoint()?.value?.let { repository.getFilterInstance(it) }
    /**
     * Falls back to a single space when there is no holding profile or country; the value goes to
     * fetchSchemes.
     */
    private fun getCountry() = repository.getSelectedHoldingProfile(false)?.country ?: " "
    private fun getSelectedValueFromRepo() = repository.getSelectedFund()
    fun getCartHoldingProfile(): MFHoldingProfile? {
        return repository.getMfCartObject()?.holdingProfile
    }
    fun getCartItems(): List<MFCartItem>? {
        // For the SIP edit, STP edit, STP create and switch entries, the cart is reported as empty
        // whatever the repository cart holds.
        if (getSelectedEntryPoint() == MFHomeEntry.MFSipEdit || getSelectedEntryPoint() == MFHomeEntry.MFStpEdit || getSelectedEntryPoint() == MFHomeEntry.MFStpCreate || getSelectedEntryPoint() == MFHomeEntry.Switch) {
            return listOf()
        }
        return getMfCartInstance()?.cartItems
    }
    val schemes: LiveData<MFEvent<MFSchemeSearchContentResponse>>
        get() = _schemes
    fun getSchemeTypeFilterInstance(): MutableList<MFSchemeTypeFilter>? {
        return getSelectedEntryPoint()?.value?.let { repository.getSchemeTypeFilter(it) }
    }

    fun getProductFilterInstance(): MutableList<MFProductFilter>? {
        return getSelectedEntryPoint()?.value?.let { repository.getProductFilter(it) }
    }
    fun getMfCartInstance(): MFCart?{
        return repository.getMfCartObject()
    }
    /**
     * True only for an NRI profile with more than one NRI bank. For example, two banks gives true,
     * one bank gives false, and a non-NRI profile gives false.
     */
    fun ifNRIChooseInvestmentBankType(): Boolean{
        val holdingProfile = getSelectedHoldingProfile()
        if(holdingProfile?.nri==true && holdingProfile.nriBanks().size>1){
            return true
        }
        return false
    }
    fun clearCartInstance() {
        repository.clearMFCartInstance()
    }
    /**
     * Returns true when no cart exists. When the cart is empty, it rebuilds the cart for the
     * current holding profile and returns true. Otherwise it is true only if the cart's holding
     * profile id equals the argument, so a cart holding items for profile "A" checked against "B"
     * gives false, which callers turn into the different-cart dialog.
     */
    fun checkHoldingProfileID(selectedHolingProfileID:String?)=
        getMfCartInstance()?.let {
            if(it.cartItems!!.isNotEmpty()){
                if(it.holdingProfile.holdingProfileId == selectedHolingProfileID && it.cartItems!!.isNotEmpty())
                    true
                else
                    false
            }else{
                createMfCartInstance()
                true
            }
        } ?: true

    /**
     * If the cart profile matches, a scheme already added from invest-more is removed and null is
     * returned. Otherwise the NRI additional-investment rule runs first, then
     * proceedToAddSchemeInvestMore supplies the return status. A profile mismatch posts the
     * different-cart dialog with the "add_to_cart" flag and returns null.
     */
    fun addSchemeFromInvestMore(mfScheme: MFScheme, mfInvestedScheme: MFInvestedScheme):MFValidationStatus? {
        val holdingProfile = getSelectedHoldingProfile()
        if(checkHoldingProfileID(holdingProfile?.holdingProfileId)){
            if (getIfSchemeExistFromInvestMore(mfScheme, mfInvestedScheme)) {
                repository.removeSchemeFromCart(mfScheme, getMFInvestmentType())
                _onRemoveFromCart.value = MFEvent(getMfCartInstance()?.cartItems)
                MFAnalytics.sendRemoveFromBasketEvent()
            } else {
                if (!checkForAdditionalInvestmentNRIRestriction(mfScheme)) {
                    return null
                }
                return proceedToAddSchemeInvestMore(mfScheme, true, mfInvestedScheme)
            }
        }else{
            _showDifferentCartDialog.value =
                MFEvent(MFSchemeSelectionModel(mfScheme, "add_to_cart", mfInvestedScheme))
        }
        return null
    }


    /**
     * The caller must pass an MFSchemeTypeFilter for the Nfo entry and an MFProductFilter for
     * every other entry, or the cast fails. After toggling, it logs the filter and asks for a
     * reload.
     */
    fun addProductFilters(filterCode: Any){
        if( getSelectedEntryPoint() == MFHomeEntry.Nfo )
            addSchemeType(filterCode as MFSchemeTypeFilter)
        else
            addProductCode(filterCode as MFProductFilter)
        MFAnalytics.sendSearchFilterEvent(filterCode.toString())
        loadSchemeAPI()
    }
    /**
     * Toggles membership: a present filter is removed and an absent one is added. The edit is made
     * in place on the list the repository returns, with no separate write-back call, and
     * getSchemeRequestParams reads that list next.
     */
    private fun addProductCode(pCode: MFProductFilter) {
        getProductFilterInstance()?.also {
            if(it.contains(pCode))
                it.remove(pCode)
            else
                it.add(pCode)
        }
    }

    /**
     * Same in-place toggle as addProductCode, applied to the scheme-type list that feeds the
     * request's schemeType values.
     */
    private fun addSchemeType(pCode: MFSchemeTypeFilter) {
        getSchemeTypeFilterInstance()?.also {
            if(it.contains(pCode))
                it.remove(pCode)
            else
                it.add(pCode)
        }
    }
    fun getFilterVisibility() = MFUtils.getViewVisibility(getSelectedEntryPoint() == MFHomeEntry.SuperSavings)

    /**
     * False when there is no cart. Membership is checked against the entry's investment type,
     * which is null for entries other than Sip, Oti and InvestMore.
     */
    fun getIfSchemeExist(scheme: MFScheme): Boolean {
        return (getMfCartInstance()?.isSchemeExist(
            scheme,
            getMFInvestmentType()
        )) ?: false
    }

    /**
     * Checks against the invested scheme as well as the scheme; false when there is no cart.
     */
    fun getIfSchemeExistFromInvestMore(scheme: MFScheme, mfInvestedScheme: MFInvestedScheme): Boolean =
        (getMfCartInstance()?.isSchemeExistFromInvestMore(scheme,mfInvestedScheme)) ?: false

    /**
     * Sip, Oti, Explore and navigation-bar entries get the repository's product filters, requested
     * with false in the FIA flavor and true otherwise. Nfo gets the NFO data array, and every
     * other entry gets an empty list.
     */
    fun getSearchFilterData() {
        _searchFilter.value =
            when (getSelectedEntryPoint()) {
                MFHomeEntry.Sip,
                 MFHomeEntry.Oti,
                 MFHomeEntry.Explore,
                 MFHomeEntry.AppNavigationBar -> {
                     if(Utils.isFIAFlavor()) MFEvent(repository.getProductFilters(false))
                     else MFEvent(repository.getProductFilters(true))
                }
                MFHomeEntry.Nfo -> {
                    MFEvent(repository.nfoDataArray())
                }
                MFHomeEntry.SuperSavings,
                MFHomeEntry.Equity,
                MFHomeEntry.Debt,
                MFHomeEntry.Elss,
                MFHomeEntry.Daaf,
                MFHomeEntry.Liquid,
                MFHomeEntry.Recommended,
                MFHomeEntry.Global-> {
                    MFEvent(arrayListOf())
                }
                else -> {
                    MFEvent(emptyList())
                }
            }
    }

    /**
     * Only Sip, Oti and InvestMore map to an investment type. The null from other entries is what
     * cart add, remove and exists checks receive.
     */
    private fun getMFInvestmentType(): MFInvestmentType? =
        if (getSelectedEntryPoint() == MFHomeEntry.Sip)
            MFInvestmentType.SystematicInvestment
        else if (getSelectedEntryPoint() == MFHomeEntry.Oti)
            MFInvestmentType.OneTimeInvestment
        else if (getSelectedEntryPoint() == MFHomeEntry.InvestMore)
            MFInvestmentType.AdditionalInvestment
        else
            null

    /**
     * Chooses processing by the runtime type of the response. Done is posted afterwards in every
     * case, so a result of any other type just ends the loading state.
     */
    private fun onSuccess(result: Any?) {
        when (result) {
            is MFRecommendedSchemeSearchContentResponse -> {
                processRecommendedSchemeSearchResult(result)
            }
            is MFSchemeSearchContentResponse -> {
                processSchemeSearchResult(result)
            }
        }
        this._isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
    }

    fun getSelectedHoldingProfile() = repository.getSelectedHoldingProfile(false)

    val onAddToCart: LiveData<MFEvent<List<MFCartItem>?>>
        get() = _onAddToCart

    val onRemoveFromCart: LiveData<MFEvent<List<MFCartItem>?>>
        get() = _onRemoveFromCart

    /**
     * Recommended results are published unchanged; grouping happens later through orderByPosition.
     */
    private fun processRecommendedSchemeSearchResult(result: MFRecommendedSchemeSearchContentResponse) {
        this._recommendedSchemes.value =  MFEvent(result)
    }

    /**
     * Narrows results according to the entry point before publishing. The SIP edit and switch
     * entries publish nothing when the repository lacks their current SIP or switch-source scheme.
     */
    private fun processSchemeSearchResult(result: MFSchemeSearchContentResponse) {
        when (getSelectedEntryPoint()) {
            MFHomeEntry.MFSipEdit -> {
                // Take a current SIP with a next installment of 5000 that is not an Alert type. A
                // scheme stays only if its sipMinimumInvestment is at most 5000, its
                // maximumInvestment is at least 5000, its sip flag is set and its code differs
                // from the current SIP's code.
                repository.getMFEntryPoint()?.selectedCurrentSIPScheme?.let { selectedCurrentSIPScheme ->
                    selectedCurrentSIPScheme.nextInstallmentAmount?.toDouble()?.let { sipAmount ->
                        result.content = ArrayList(result.content.filter {
                            getSipMinInvestment(
                                selectedCurrentSIPScheme.sipType,
                                it
                            ) <= sipAmount && it.schemeCode != selectedCurrentSIPScheme.schemeCode && sipAmount <= it.maximumInvestment && it.sip
                        })
                        this._schemes.value = MFEvent(result)
                    }
                }
            }
            MFHomeEntry.MFStpEdit -> {
                // STP edit keeps STP-enabled schemes with a non-empty stpIn list that share a
                // frequency with the source's stpOut. Without fromSchemeInfo the stpOut list is
                // empty, so the frequency step leaves nothing.
                val filterByStpFlag = result.content.filter { it.stp }
                var finalSchemeList: List<MFScheme> = listOf()
                filterByStpFlag.filter {
                    it.stpFrequencies != null
                }.filter {
                    it.stpFrequencies?.stpIn?.size!! > 0
                }.filter {
                    isHavingAtLeastOneMatchingFrequency(it)
                }.also {
                    finalSchemeList = it
                }

                // With a source scheme, the survivors are further limited to the source's AMC
                // code.
                if (fromSchemeInfo != null) {
                    finalSchemeList =
                        finalSchemeList.filter { singleFinalSchemeListItem -> singleFinalSchemeListItem.amcCode == fromSchemeInfo?.amcCode }
                }

                result.content = ArrayList(finalSchemeList)
                this._schemes.value = MFEvent(result)
            }
            MFHomeEntry.MFStpCreate -> {
                // With a source scheme, a target must be STP-enabled, have any stpIn minimum at or
                // below availableAmount, have a different scheme code and share the source's AMC.
                // For example, with 1000 available, an stpIn minimum of 500 passes, while a scheme
                // whose only minimum is 2000 is dropped.
                val filterByStpFlag = result.content.filter { it.stp }
                fromSchemeInfo?.also {
                    filterByStpFlag.filter { mfScheme ->
                        mfScheme.stpFrequencies != null
                    }.filter { mfScheme ->
                        mfScheme.stpFrequencies?.stpIn!!.isNotEmpty()
                    }.filter { mfScheme ->
                        mfScheme.stpFrequencies?.stpIn!!.any { stpIn ->
                            stpIn.amounts.minimumAmount <= availableAmount
                        }
                    }.filter { mfScheme ->
                        mfScheme.schemeCode != it.schemeCode && mfScheme.amcCode == it.amcCode
                    }.also {
                        result.content = ArrayList(it)
                        this._schemes.value = MFEvent(result)
                    }
                } ?: run {
                    // Without a source scheme, every STP-enabled scheme is published.
                    result.content = ArrayList(filterByStpFlag)
                    this._schemes.value = MFEvent(result)
                }
            }

            MFHomeEntry.Switch -> {
                // Switch drops the scheme being switched from and keeps only schemes whose stp
                // flag is set.
                val selectedSchemeToSwitch = repository.getMFEntryPoint()?.selectedFromSwitchScheme
                selectedSchemeToSwitch?.let {
                    result.content = result.content.filter { mfScheme ->
                        mfScheme.schemeCode != it.investedScheme.schemeCode && mfScheme.stp
                    }.let { ArrayList(it) }
                    this._schemes.value = MFEvent(result)
                }
            }
            else -> {
                this._schemes.value = MFEvent(result)
            }
        }
    }

    /**
     * Alert-type SIPs are measured against the alert minimum; every other SIP type uses the
     * regular SIP minimum.
     */
    private fun getSipMinInvestment(sipType: MFSIPType, scheme: MFScheme): Double {
        return if (sipType == MFSIPType.Alert) {
            scheme.alertSipMinimumInvestment
        } else {
            scheme.sipMinimumInvestment
        }
    }

    /**
     * True when any stpOut frequency of the source equals any stpIn frequency of the target. For
     * example, source outs {A, B} against target ins {B} gives true. A missing source or an empty
     * frequency list gives false.
     */
    private fun isHavingAtLeastOneMatchingFrequency(targetScheme: MFScheme): Boolean {
        val sourceSchemeStpOut: List<StpOut> = fromSchemeInfo?.stpFrequencies?.stpOut ?: emptyList()

        val targetSchemeStpIn = targetScheme.stpFrequencies?.stpIn ?: emptyList()

        // Check if at least one frequency matches
        return sourceSchemeStpOut.any { stpOut ->
            targetSchemeStpIn.any { stpIn ->
                stpIn.frequency == stpOut.frequency
            }
        }
    }

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() = _isLoading

    /**
     * Loading is posted before the coroutine starts. The recommended entry calls
     * fetchRecommendedSchemes with the entry point, and all others call fetchSchemes with the
     * country. A failure posts Error carrying the error's message.
     */
    fun getSchemes(page: Int, queryString: String?) {
        try {
            this._isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                // Params are built inside the coroutine, so they reflect the sort and filter state
                // at the moment the coroutine runs.
                val params = getSchemeRequestParams(page, queryString)
                val response = when (getSelectedEntryPoint()) {
                    MFHomeEntry.Recommended -> { //recommended list
                        repository.fetchRecommendedSchemes(
                            params,
                            getSelectedEntryPoint()!!
                        )
                    }
                    else -> {
                        repository.fetchSchemes(
                            params,
                            getCountry()
                        )
                    }
                }
                when (response) {
                    is MFResult.Success -> {
                        onSuccess(response.data)
                    }
                    is MFResult.Failure -> {
                        val error = response.error
                        this@MFSchemeSearchViewModel._isLoading.value =
                            MFEvent(
                                FINetworkLoadingStatus.Error(
                                    error.errorMessage()
                                )
                            )
                    }
                }
            }
        } catch (e: Exception) {
            this@MFSchemeSearchViewModel._isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception"))
        }
    }

    /**
     * False when there is no entry point, no filter list, or an empty one.
     */
    fun hasFilters() = getFilterInstance()?.isNotEmpty() == true

    /**
     * Null without an entry point or holding profile id. For the AMC tab in STP edit or create,
     * only form-data AMCs matching the current STP scheme's AMC code are kept, and switch uses the
     * source AMC code. Every other case collects the items of the stored filters for that tab.
     */
    private fun getNameValuePair(tabName: MFFilterTabOption): List<NameValuePair>? =
        repository.getMFEntryPoint()?.let { entryPoint ->
            getSelectedHoldingProfile()?.holdingProfileId?.let { holdingProfileId ->
                if (tabName == MFFilterTabOption.Amc && (entryPoint.selEntryValue == MFHomeEntry.MFStpEdit || entryPoint.selEntryValue == MFHomeEntry.MFStpCreate)) {
                    repository.getFormDataFromRepo(holdingProfileId)?.amcs?.filter { nameValuePair ->
                        nameValuePair.value == entryPoint.selectedCurrentSTPScheme?.amcCode
                    }
                } else if (tabName == MFFilterTabOption.Amc && (entryPoint.selEntryValue == MFHomeEntry.Switch)) {
                    repository.getFormDataFromRepo(holdingProfileId)?.amcs?.filter { nameValuePair ->
                        nameValuePair.value == entryPoint.selectedFromSwitchScheme?.fromAmcCode
                    }
                } else
                    getFilterInstance()?.let { filterDetails ->
                        filterDetails.filter { it.tabName == tabName }.map { it.items }
                    }
            }
        }

    /**
     * Sort state is keyed by the entry point's value; null leaves orderBy and orderType out of the
     * request.
     */
    private fun getSortInstance(): MFSort? =
        getSelectedEntryPoint()?.value?.let { repository.getSortInstance(it) }

    /**
     * Resets state for the current entry key. The "recommended" key gets the recommended default
     * order-by and other keys the general default, both with the default order type. The filter,
     * scheme-type and product lists are each replaced with an empty list.
     */
    fun createSortFilterInstance() {
        repository.getMFEntryPoint()?.let { repositoryData ->
            repositoryData.selEntryValue?.value?.let { key ->
                if (key == "recommended")
                    repository.updateSortInstance(
                        key,
                        MFSort(DEFAULT_ORDER_TYPE, DEFAULT_SORT_ORDER_BY_RECOMMENDED)
                    )
                else
                    repository.updateSortInstance(
                        key,
                        MFSort(DEFAULT_ORDER_TYPE, DEFAULT_SORT_ORDER_BY)
                    )
                repository.updateFilterInstance(key, arrayListOf())?.clear()
                repository.updateSchemeTypeFilterInstance(key, arrayListOf())?.clear()
                repository.updateProductFilterInstance(key, arrayListOf())?.clear()
            }
        }
    }

    /**
     * The nri, sip, oti, nfo and oe fields are only ever true or null, never false. For example,
     * an Oti entry for a non-NRI holder sends oti true and leaves nri, sip, nfo and oe null.
     * Product and scheme-type filters come from the lists edited by addProductFilters.
     */
    private fun getSchemeRequestParams(page: Int, queryString: String?) = MFSchemeSearchRequest(
        query = queryString,
        page = page,
        orderBy = this.getSortInstance()?.sortOrderBy?.value,
        orderType = this.getSortInstance()?.sortOrderType,
        amcs = getNameValuePair(MFFilterTabOption.Amc),
        categories = getNameValuePair(MFFilterTabOption.AssetClass),
        subCategories = getNameValuePair(MFFilterTabOption.Category),
        ratings = getNameValuePair(MFFilterTabOption.Rating),
        nri = getSelectedHoldingProfile()?.let { if (it.nri) true else null },
        searchCode = getProductFilterInstance(),
        schemeType = getSchemeTypeFilterInstance()?.map { it.value },
        sip = if (getSelectedEntryPoint() == MFHomeEntry.Sip) true else null,
        oti = if (getSelectedEntryPoint() == MFHomeEntry.Oti) true else null,
        nfo = if (getSelectedEntryPoint() == MFHomeEntry.Nfo) true else null,
        oe = if (getSelectedEntryPoint() == MFHomeEntry.Nfo) isOeUser() else null
    )

    /**
     * True only for OE investors; null for others or when no profile exists.
     */
    private fun isOeUser(): Boolean? =
        getSelectedHoldingProfile()?.let { if (it.type == MFInvestorType.OE) true else null }

    /**
     * Acts as a toggle: a scheme already in the cart is removed and the remaining items are
     * posted. For "invest_more" it runs the additional-investment NRI rule and adds the scheme as
     * invested, and any other screen goes through the new-investment checks.
     */
    private fun addScheme(scheme: MFScheme, screenName: String?) {
        if (getIfSchemeExist(scheme)) {
            repository.removeSchemeFromCart(scheme, getMFInvestmentType())
            _onRemoveFromCart.value = MFEvent(getMfCartInstance()?.cartItems)
            MFAnalytics.sendRemoveFromBasketEvent()
        } else {
            if (screenName == "invest_more") {
                if (checkForAdditionalInvestmentNRIRestriction(scheme)){
                    proceedToAddScheme(scheme,true)
                }
            } else {
                addNewInvestment(scheme)
            }
        }
    }

    // A transaction limit of 1 blocks the new investment; 49999 only warns before going on.
    private fun addNewInvestment(scheme: MFScheme) {
        // A null limit or any value other than the two listed goes straight to proceedInvestment.
        when (getSelectedHoldingProfile()?.transactionLimit) {
            1 -> {
                _snackBarError.value = MFEvent(R.string.mf_transition_limit_error)
            }
            49999 -> {
                _snackBarError.value = MFEvent(R.string.mf_transition_limit_error)
                proceedInvestment(scheme)
            }
            else -> {
                proceedInvestment(scheme)
            }
        }
    }

    /**
     * The duplicate-SIP lookup runs only after the NRI rule allows a new investment.
     */
    private fun proceedInvestment(scheme: MFScheme) {
        if (checkForNewInvestmentNRIRestriction(scheme)) {
            checkForDuplicateSIP(scheme)
        }
    }

    /**
     * For NRI holders, any new investment already in the cart blocks an additional investment, and
     * otherwise any additional investment in the cart blocks it. The "invest_more" dialog's agree
     * branch clears the cart and adds the scheme as invested. Without a cart, no investment counts
     * as present.
     */
    private fun checkForAdditionalInvestmentNRIRestriction(scheme: MFScheme): Boolean {
        val isNRIHolder = getSelectedHoldingProfile()?.nri == true
        var isAllowed = true
        if (isNRIHolder) {
            val isNewInvestmentAvailable =
                (getMfCartInstance()?.checkForNewInvestmentInCart()?.size ?: 0) > 0
            if (isNewInvestmentAvailable) {
                isAllowed = false
                _showConfirmationDialog.value = MFEvent(MFDialog(scheme,R.string.mf_new_investment_nri_error,"invest_more"))
            } else {
                val isInvestmentAvailable =
                    (getMfCartInstance()?.checkForAdditionalInvestmentInCart()?.size ?: 0) > 0
                if (isInvestmentAvailable) {
                    isAllowed = false
                    _showConfirmationDialog.value = MFEvent(MFDialog(scheme,R.string.mf_additional_investment_nri_error,"invest_more"))
                }
            }
        }
        return isAllowed
    }
    /**
     * For NRI holders, any additional investment already in the cart blocks a new one and raises a
     * dialog tagged "scheme_search". Agreeing to that dialog in processStatus clears the cart and
     * resumes at checkForDuplicateSIP. Non-NRI holders are always allowed.
     */
    private fun checkForNewInvestmentNRIRestriction(scheme: MFScheme): Boolean {
        val isNRIHolder = getSelectedHoldingProfile()?.nri == true
        var isAllowed = true
        if (isNRIHolder) {
            val isInvestmentAvailable =
                (getMfCartInstance()?.checkForAdditionalInvestmentInCart()?.size ?: 0) > 0
            if (isInvestmentAvailable) {
                isAllowed = false
                _showConfirmationDialog.value = MFEvent(MFDialog(scheme,R.string.mf_additional_investment_nri_error,"scheme_search"))
            }
        }
        return isAllowed

    }

    /**
     * When the current SIP list is null or has no entry with this scheme code, it moves on to the
     * invested-scheme check; a matching SIP goes to duplicate handling. Any exception raised on
     * the way posts Error with its message.
     */
    private fun checkForDuplicateSIP(scheme: MFScheme) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            getSelectedHoldingProfile()?.also {
                it.holdingProfileId?.let { holdingId ->
                    val currentSips = repository.getCurrentSIPSchemes(holdingId)
                    if (currentSips?.sips?.filter { f -> f.schemeCode == scheme.schemeCode }
                            .isNullOrEmpty()) {
                        handleHasInvestment(scheme)
                    } else {
                        handleDuplicateSIP(scheme)
                    }
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                }
            }
        } catch (e: Exception) {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception"))
        }
    }

    /**
     * OTI entries add the scheme as invested without asking. Other entries show the
     * "scheme_invested" dialog, whose decline branch in processStatus navigates to current SIPs.
     */
    private fun handleDuplicateSIP(scheme: MFScheme) {
        if (getSelectedEntryPoint() == MFHomeEntry.Oti) {
            proceedToAddScheme(scheme, true)
        } else {
            _showConfirmationDialog.value = MFEvent(MFDialog(scheme,R.string.mf_already_invested_content,"scheme_invested"))
        }
    }

    /**
     * hasInvested is true when any invested scheme of the holding profile has the same scheme
     * code.
     */
    private fun handleHasInvestment(scheme: MFScheme) {
        getSelectedHoldingProfile()?.also { mfHoldingProfile ->
            mfHoldingProfile.holdingProfileId?.let { holdingId ->
                val investedSchemes = repository.getInvestedSchemes(holdingId)
                val investedScheme =
                    investedSchemes.filter { scheme.schemeCode == it.schemeCode }
                if (investedScheme.isNotEmpty()) {
                    proceedToAddScheme(scheme, true)
                } else {
                    proceedToAddScheme(scheme, false)
                }
            }
        }
    }

    /**
     * Adds only when a cart exists and holds fewer than 9 items: with 8 items the add goes ahead,
     * and with 9 the limit snackbar is shown. Without a cart nothing happens. The posted list is
     * the one read before the add.
     */
    private fun proceedToAddScheme(scheme: MFScheme, hasInvested: Boolean) {
        val cart = getMfCartInstance()?.cartItems
        cart?.let {
            if (it.size < 9) {
                repository.addSchemeToCart(scheme, hasInvested, getMFInvestmentType())
                _onAddToCart.value = MFEvent(it)
                scheme.schemeCode?.let { schemeCode ->
                    MFAnalytics.sendAddToBasketEvent(scheme.name, schemeCode)
                }
            } else {
                _snackBarError.value = MFEvent(R.string.mf_add_to_cart_limit_error)
            }
        }
    }

    /**
     * Uses the same 9-item limit. It returns the repository's status after an add,
     * MfAddToCartLimitError when the cart is full, and null when there is no cart.
     */
    private fun proceedToAddSchemeInvestMore(scheme: MFScheme, hasInvested: Boolean, existingScheme: MFInvestedScheme): MFValidationStatus? {
        val cart = getMfCartInstance()?.cartItems
        cart?.let {
            if (it.size < 9) {
                val status = repository.addSchemeToCartFromInvestMore(scheme, hasInvested, existingScheme)
                _onAddToCart.value = MFEvent(it)
                MFAnalytics.sendAddToBasketEvent(scheme.name, scheme.schemeCode)
                return status
            } else {
                _snackBarError.value = MFEvent(R.string.mf_add_to_cart_limit_error)
                return MFValidationStatus.MfAddToCartLimitError
            }
        }
        return null
    }
    /**
     * The cart is cleared, rebuilt for the current holding profile if there is one, and the power
     * STP existing allocation is cleared even when no profile exists.
     */
    fun createMfCartInstance(){
        repository.clearMFCartInstance()
        getSelectedHoldingProfile()?.let {
            repository.createCartInstance(it)
        }
        repository.clearPowerSTPExistingAllocation()
    }

    /**
     * Read fresh from the repository on each call; most helpers key their filter, sort and
     * investment-type lookups on this value.
     */
    fun getSelectedEntryPoint(): MFHomeEntry? =
        repository.getMFEntryPoint()?.selEntryValue

    fun getSelectedEntryPointName() = repository.getMFEntryPoint()?.selEntryPointName

    /**
     * Dashboard category entries seed the product filter list with their own product code. Calling
     * this twice adds a second filter, since nothing here checks whether the list already holds
     * one.
     */
    fun getDashboardEntryProductCode() {
        val productFilterInstance = getProductFilterInstance()
        when (getSelectedEntryPoint()) {
            MFHomeEntry.SuperSavings -> {
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.SuperSavings, sort = true)) }
            MFHomeEntry.Nfo -> {
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.Nfo, sort = true))
            } MFHomeEntry.Equity -> {
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.Equity, sort = true))
            }
            MFHomeEntry.Debt -> {
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.Debt, sort = true))
            }
            MFHomeEntry.Elss -> {
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.Elss, sort = true))
            }
            MFHomeEntry.Daaf -> {
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.Daaf, sort = true))
            }
            MFHomeEntry.Global -> {
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.Global, sort = true))
            }
            MFHomeEntry.Liquid -> {
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.Liquid, sort = true))
            }
            MFHomeEntry.Recommended -> {
                // Sets a global page size that later requests keep, because nothing in this class
                // resets it.
                MFDatastore.defaultPageSize=200
                productFilterInstance?.add(MFProductFilter(value = MFProductCode.Recommended, sort = true))
            }
            else -> {}
        }
    }

    val showConfirmationDialog: LiveData<MFEvent<MFDialog>>
        get() = _showConfirmationDialog

    /**
     * For "add_to_cart", a matching cart profile adds or removes the scheme. On a mismatch, the
     * "scheme_search" screen still proceeds, while other screens get the different-cart dialog.
     * The switch and edit flags store the scheme and post true; any other flag is ignored.
     */
    fun getDesiredNavigation(mfScheme: MFScheme, flag:String ,mfScreenName:String) {
        when(flag) {
            "add_to_cart" -> {
                val holdingProfile = getSelectedHoldingProfile()
                if(checkHoldingProfileID(holdingProfile?.holdingProfileId)){
                    addScheme(mfScheme,mfScreenName)
                }else{
                    if(mfScreenName== "scheme_search"){
                        addScheme(mfScheme,mfScreenName)
                    }else{
                        _showDifferentCartDialog.value =
                            MFEvent(MFSchemeSelectionModel(mfScheme, mfScreenName))
                    }
                }
            }
            "SWITCH", "sip_edit", "stp_edit" -> {
                selectedScheme = mfScheme
                _selectedSchemeLiveData.value = MFEvent(true)
            }
        }
    }

    /**
     * On AGREE, "scheme_invested" adds the scheme as invested, "invest_more" clears the cart and
     * then adds as invested, and "scheme_search" clears the cart and reruns the duplicate-SIP
     * check. Otherwise only "scheme_invested" acts, passing the current-SIPs direction to the
     * callback. dialogContent must be an MFScheme for these names.
     */
    fun processStatus(
        confirmationStatus: DialogConfirmationStatus,
        mfDialog: MFDialog,
        callback: (NavDirections) -> Unit
    ) {
        if (confirmationStatus == DialogConfirmationStatus.AGREE) {
            when (mfDialog.dialogName) {
                "scheme_invested" -> {
                    val scheme: MFScheme = mfDialog.dialogContent as MFScheme
                    proceedToAddScheme(scheme, true)
                }
                "invest_more" -> {
                    getMfCartInstance()?.clearCartItems()
                    val scheme: MFScheme = mfDialog.dialogContent as MFScheme
                    proceedToAddScheme(scheme, true)
                }
                "scheme_search"->{
                    getMfCartInstance()?.clearCartItems()
                    val scheme: MFScheme = mfDialog.dialogContent as MFScheme
                    checkForDuplicateSIP(scheme)
                }
                else -> {}
            }

        } else {
            when (mfDialog.dialogName) {
                "scheme_invested" -> {
                    val direction = MFSchemeSearchFragmentDirections
                        .actionMFSchemeSearchFragmentToIncludeInCurrentSip(
                            "SIP",
                            MFHomeEntry.MFCurrentSIPs,
                            false
                        )
                    callback(direction)
                }
            }
        }
    }

    val selectedSchemeLiveData: LiveData<MFEvent<Boolean>>
        get() = _selectedSchemeLiveData

    /**
     * SIP edit and switch restore the repository selection and post whether one exists. STP edit
     * restores it, or falls back to fromSchemeInfo, without posting anything. All other entries
     * post false.
     */
    fun loadSelectFundData() {
        when (getSelectedEntryPoint()) {
            MFHomeEntry.MFSipEdit, MFHomeEntry.Switch -> {
                selectedScheme = getSelectedValueFromRepo()?.mfSelectedScheme
                selectedScheme?.let {
                    _selectedSchemeLiveData.value = MFEvent(true)
                } ?: run {
                    _selectedSchemeLiveData.value = MFEvent(false)
                }
            }

            MFHomeEntry.MFStpEdit -> {
                selectedScheme = getSelectedValueFromRepo()?.mfSelectedScheme ?: fromSchemeInfo
            }

            else -> {
                _selectedSchemeLiveData.value = MFEvent(false)
            }
        }
    }

    /**
     * Does nothing when the repository has no selected fund.
     */
    fun setSelectedScheme() {
        getSelectedValueFromRepo()?.mfSelectedScheme = selectedScheme
    }

    fun setAvailableAmt(availableAmount: Double) {
        this.availableAmount = availableAmount
    }

    fun setFromScheme(fromSchemeInfo: MFScheme?) {
        this.fromSchemeInfo = fromSchemeInfo
    }

    fun setSourceSchemeCode(selectedSourceSchemeCode: String?) {
        this.selectedSourceSchemeCode = selectedSourceSchemeCode
    }

    val showDifferentCartDialog: LiveData<MFEvent<MFSchemeSelectionModel>>
        get() = _showDifferentCartDialog

    /**
     * Args carrying a categoryValue build the entry from their own fields. Args without one select
     * the navigation-bar entry named "Explore " with its trailing space. Null args store a default
     * MFHomeSelEntryModel.
     */
    fun setEntryPoint(bundleArgs: MFSchemeSearchFragmentArgs?) {
        bundleArgs?.let {
            if (it.categoryValue != null) {
                repository.setMFEntryPoint(MFHomeSelEntryModel(
                    it.category,
                    it.categoryValue,
                    it.selectedCurrentSIPScheme,
                    it.selectedCurrentSTPScheme,
                    it.selectedFromSwitchSchemeObject
                ))
            } else {
                repository.setMFEntryPoint(
                    MFHomeSelEntryModel(
                        "Explore ",
                        MFHomeEntry.AppNavigationBar
                    ))
            }
        } ?: run {
            repository.setMFEntryPoint(MFHomeSelEntryModel())
        }
    }

    val callToLoadSchemeLiveData: LiveData<MFEvent<Boolean>>
        get() = _callToLoadSchemeLiveData

    /**
     * Only posts true to callToLoadSchemeLiveData; no fetch starts here.
     */
    fun loadSchemeAPI() {
        this._callToLoadSchemeLiveData.value = MFEvent(true)
    }

    val snackBarError: LiveData<MFEvent<Int>>
        get() = _snackBarError

    val searchFilter: LiveData<MFEvent<List<Any>>>
        get() = _searchFilter

    /**
     * Groups are ordered by ascending position, and each emits its header followed by its schemes.
     * For example, positions 2 and 1 yield the position-1 header and schemes first. A null scheme
     * inside a group throws because of the non-null assertion.
     */
    fun orderByPosition(list: List<MFRecommendedFunds>): List<SectionedScheme> {
        val sectionedList = ArrayList<SectionedScheme>()
        val objectList = ArrayList<MFRecommendedFunds>(list)
        objectList.sortedBy { it.position }.forEach {
            sectionedList.add(SectionedScheme.Header(it.name))
            it.schemes.forEach { scheme ->
                sectionedList.add(SectionedScheme.Scheme(scheme!!))
            }
        }
        return sectionedList
    }

    val recommendedSchemes: LiveData<MFEvent<MFRecommendedSchemeSearchContentResponse>>
        get() = _recommendedSchemes

    /**
     * Wraps each scheme in a flat list with no headers, unlike orderByPosition.
     */
    fun getSectionedScheme(responseArray: List<MFScheme>) =
        responseArray.map { SectionedScheme.Scheme(it) }

    val handleDeepLinkLiveData: LiveData<MFEvent<NavDirections>>
        get() = _handleDeepLinkLiveData
}
