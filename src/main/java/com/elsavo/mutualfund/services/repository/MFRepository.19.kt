package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPFromSchemeSelected
import com.elsavo.mutualfund.scenes.schemesearch.model.MFNRIBank
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectFund
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.MFSTPCart
import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.elsavo.mutualfund.services.model.MFSchemeTypeFilter
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFProductCode
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.MFPowerSTPToSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchFormRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.response.MFRecommendedSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFRedeemCutOff

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository(private val s3APIService: MFNetworkService) {

    /**
     * Must be assigned before any method that reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: MFDatastore

    suspend fun getPowerSTPToSchemes(request: MFPowerSTPToSchemeRequest): MFResult<List<MFPowerSTPToScheme>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // A non-empty cached list is returned without a network call; an empty one counts as a
            // miss and triggers a fetch.
            if (dataStore.findTargetSchemeById(request.holdingProfileId).isNotEmpty()) {
                return@withContext MFResult.Success(
                    dataStore.findTargetSchemeById(request.holdingProfileId)
                )
            } else {
                return@withContext fetchPowerSTPToSchemes(request)
            }
        }

    /**
     * Builds a fresh list each call, with NewInvestment always first and ExistingInvestment
     * second.
     */
    fun getPowerStpInvestmentTypeArray(): ArrayList<FIPowerStpInvestment> {
        val powerStpInvType = ArrayList<FIPowerStpInvestment>()
        powerStpInvType.add(FIPowerStpInvestment.NewInvestment)
        powerStpInvType.add(FIPowerStpInvestment.ExistingInvestment)
        return powerStpInvType
    }

    /**
     * Returns null when no filter is stored for this entry point name.
     */
    fun getProductFilter(selEntryPointName: String): List<MFProductFilter>? {
        return dataStore.mfProductFilter[selEntryPointName]
    }

    /**
     * Builds a fresh list each call. "FI Select Funds" is added second, only when isFromFI is
     * true. For example, false gives 6 filters and true gives 7.
     */
    fun getProductFilters(isFromFI: Boolean): List<MFProductFilter> {
        return ArrayList<MFProductFilter>().apply {
            add(MFProductFilter("Equity", MFProductCode.Equity, true))
            if (isFromFI) add(MFProductFilter("FI Select Funds",
                MFProductCode.Recommended, true))
            add(MFProductFilter("ELSS/Tax-Saving",
                MFProductCode.Elss, true))
            add(MFProductFilter("Hybrid", MFProductCode.Hybrid, true))
            add(MFProductFilter("Gold", MFProductCode.Gold, true))
            add(MFProductFilter("Debt", MFProductCode.Debt, true))
            add(MFProductFilter("Liquid", MFProductCode.Liquid, true))
        }
    }

    fun getProfileNameById(holdingProfileId: String): String {
        return dataStore.getHoldingProfileNameByID(holdingProfileId)
    }

    suspend fun getRecentTransactions(selectedHoldingProfileId: String): MFResult<List<MFInvestorRecentTransaction>, MFNetworkError> {

        // The cache is keyed by the stored holding profile ID, not by the selected one. The
        // selected ID only filters the cached result.
        val userId = getStoredHoldingProfileID()
        val response = dataStore.getRecentTransactions(userId)
        return if (response != null) {

            // Cleared on a cache hit and set before a fetch, so the flag shows whether this call
            // went to the network.
            setRecentTransactionAPICalledFirst(false)

            // "0" returns the whole cached list unfiltered. Any other ID is passed to
            // getSortedData.
            if (selectedHoldingProfileId == "0") {
                MFResult.Success(response)
            } else {
                MFResult.Success(getSortedData(selectedHoldingProfileId, response))
            }
        } else {
            // Only the fetch path switches to Dispatchers.IO. A cache hit runs on the caller's
            // dispatcher.
            withContext(Dispatchers.IO) {

                setRecentTransactionAPICalledFirst(true)

                fetchRecentTransactions(selectedHoldingProfileId)
            }
        }
    }

    fun getRecommendedFormDataFromRepo(holdingProfileId: String): MFSchemeSearchForm {
        return dataStore.findRecommendedSearchFormById(holdingProfileId)
    }

    suspend fun getRecommendedSchemeSearchFormCache(
        request: MFSchemeSearchFormRequest,
        holdingProfileId: String
    ): MFResult<MFSchemeSearchForm, MFNetworkError> = withContext(Dispatchers.IO) {

        // A null form from the repo falls through to the network fetch.
        getFormDataFromRepo(holdingProfileId)?.let {
            return@withContext MFResult.Success(it)
        }

        fetchSchemeSearchForm(request, holdingProfileId)
    }

    suspend fun getRecommendedSchemesCache(
        request: MFSchemeSearchRequest,
        flag: MFHomeEntry
    ): MFResult<MFRecommendedSchemeSearchContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val ob = dataStore.getFiSelectFunds()
            // A null result and a null or empty selectFunds are all treated as misses.
            if (ob?.selectFunds != null && !ob.selectFunds.isNullOrEmpty()) {
                return@withContext MFResult.Success(ob)
            } else {
                return@withContext fetchRecommendedSchemes(request, flag)
            }
        }

    /**
     * No cache layer here; every call goes to the network service.
     */
    suspend fun getRedeemCutOffTime(): MFResult<MFRedeemCutOff, MFNetworkError> =
        withContext(Dispatchers.IO) {
            s3APIService.getRedeemCutOffTime()
        }

    /**
     * Keeps the order of getHoldingProfileList. The result is empty when no profile is pending.
     */
    fun getRegisterationPendingUsers(): List<MFHoldingProfile> {
        val list = getHoldingProfileList()
        val pendingRegList = mutableListOf<MFHoldingProfile>()
        list.forEach { profile ->
            if (profile.isRegisterationPending) {
                pendingRegList.add(profile)
            }
        }
        return pendingRegList
    }

    fun getSTPCartObject(): MFSTPCart {
        return dataStore.mfSTPCart
    }

    suspend fun getSchemeSearchFormCache(
        request: MFSchemeSearchFormRequest,
        holdingProfileId: String
    ): MFResult<MFSchemeSearchForm, MFNetworkError> = withContext(Dispatchers.IO) {

        getFormDataFromRepo(holdingProfileId)?.let {
            return@withContext MFResult.Success(it)
        }

        fetchSchemeSearchForm(request, holdingProfileId)
    }

    /**
     * Returns null when no scheme type filter is stored for this entry point name.
     */
    fun getSchemeTypeFilter(selEntryPointName: String): List<MFSchemeTypeFilter>? {
        return dataStore.mfSchemeTypeFilter[selEntryPointName]
    }

    fun getSelectedFund(): MFSelectFund? {
        return dataStore.mfSelectedFund
    }

    fun getSelectedHoldingProfileType(): MFHoldingProfileType {
        return dataStore.selectedHoldingProfileType
    }

    fun getSelectedInvestorGoal(): MFGoal? {
        return dataStore.selectedGoal
    }

    /**
     * Uses only the first investor. Returns null when there is no selected profile or it has no
     * investors.
     */
    fun getSelectedInvestorId(isAllNeeded: Boolean): String? {
        val selectedHolding = getSelectedHoldingProfile(isAllNeeded)
        return selectedHolding?.investors?.firstOrNull()?.investorId
    }

    fun getSelectedNRIBank(): MFNRIBank? {
        return dataStore.mfSelectedNRIBankAccType
    }

    fun getSelectedOldSelectedHoldingProfile(): MFHoldingProfile? {
        return dataStore.oldHoldingProfile
    }

    fun getSelectedPowerSTPFromScheme(): MFPowerSTPFromSchemeSelected? {
        return dataStore.mfSelectedPowerStpFromScheme
    }
}
