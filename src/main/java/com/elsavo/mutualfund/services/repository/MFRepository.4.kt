package com.elsavo.mutualfund.services.repository

import androidx.lifecycle.MutableLiveData
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFPowerSTPConfig
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.ECASPortfolioStatus
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.DebtPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioSummaryRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioTransactionRequest
import com.elsavo.mutualfund.services.network.request.EquityPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.response.DebtPortfolioSummary
import com.elsavo.mutualfund.services.network.response.ECASTransactionData
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import com.elsavo.mutualfund.services.network.response.PortfolioEquity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository(
    private val authenticatedApiService: MFNetworkService,
    private var dataStore: MFDatastore
) {
    /**
     * Holds the cart items last posted after a cart change.
     */
    private val mfCartItems = MutableLiveData<List<MFCartItem>>()

    // True when the selected holding profile has portfolio summary entries
    private val isZeroHoldings: Boolean
        get() {
            // With no selected profile the lookup uses an empty id. A missing scheme info or
            // summary list gives false.
            val portfolioSummaryList =
                dataStore.findSchemeInfoById(getSelectedHoldingProfile(false)?.holdingProfileId ?: "")?.portfolioSummaryInfoList ?: return false
            return portfolioSummaryList.isNotEmpty()
        }

    // Setters
    private fun setDefaultHoldingProfileID(id: String) {
        MfPrefWrapper.setDefaultHoldingProfileID(id)
    }

    private fun setDashboardAPICalledFirst(isDashboardAPIFirst: Boolean) {
        dataStore.isDashboardApiCalledFirst = isDashboardAPIFirst
    }

    private fun setRecentTransactionAPICalledFirst(isRecentTransactionAPIFirst: Boolean) {
        dataStore.isRecentTransactionApiCalledFirst = isRecentTransactionAPIFirst
    }

    private fun setLookUpValues(lookUpValues: MFPowerSTPConfig) {
        dataStore.mfLookUpValues = lookUpValues
    }

    private suspend fun updateDebtAssetPortfolio(request: DebtPortfolioAllocationRequest) : MFResult<DebtPortfolioSummary, MFNetworkError> = withContext(Dispatchers.IO){
        return@withContext when(val result = authenticatedApiService.updateDebtAssetAllocation(request)){
            is MFResult.Success -> {
                dataStore.updateDebtDeepDive(request.holdingProfileId, result.data)
                // Returns what the datastore holds for this request after the update, not
                // result.data itself.
                MFResult.Success(dataStore.getDebtDeepDive(request))
            }

            is MFResult.Failure -> {
                MFResult.Failure(result.error)
            }
        }
    }

    private suspend fun updateECASPortfolioSummary(request: ECASPortfolioSummaryRequest): MFResult<PortfolioECASSummary, MFNetworkError> = withContext(Dispatchers.IO){
        return@withContext when(val result = authenticatedApiService.fetchECASPortfolioSummary(request)){
            is MFResult.Success -> {
                // Only a finished ECAS fetch is cached. Any other status is still returned to the
                // caller but is not stored.
                if(result.data.ecas?.status == ECASPortfolioStatus.FetchCompleted){
                    dataStore.updateECASSummaryCache(request.holdingProfileId, result.data)
                }

                MFResult.Success(result.data)
            }

            is MFResult.Failure -> {
                MFResult.Failure(result.error)
            }
        }
    }

    private suspend fun updateECASPortfolioTransaction(request: ECASPortfolioTransactionRequest): MFResult<ECASTransactionData, MFNetworkError>
    = withContext(Dispatchers.IO){
        return@withContext when(val result = authenticatedApiService.fetchECASPortfolioTransaction(request)){
            is MFResult.Success -> {
                MFResult.Success(result.data)
            }

            is MFResult.Failure -> {
                MFResult.Failure(result.error)
            }
        }
    }

    private suspend fun updateEquityAssetPortfolio(request: EquityPortfolioAllocationRequest) : MFResult<PortfolioEquity, MFNetworkError> = withContext(Dispatchers.IO){
        return@withContext when(val result = authenticatedApiService.updateEquityAssetPortfolio(request)){
            is MFResult.Success -> {
                // Equity results are stored under request.getCacheKey(), not the bare holding
                // profile id, and are read back with the same request.
                dataStore.updateEquityDeepDive(request.getCacheKey(), result.data)
                MFResult.Success(dataStore.getEquityDeepDiveCache(request))
            }

            is MFResult.Failure -> {
                MFResult.Failure(result.error)
            }
        }
    }

    private fun updateFolioListDataStore(data: MutableList<MFFolioBank>) {
        // Clear then addAll replaces the contents in place, so holders of the folioList reference
        // see the new entries.
        dataStore.folioList.clear()
        dataStore.folioList.addAll(data)
    }

    private fun updateFolioBanks(folioBank: MutableList<MFFolioBank>) {
        // Does nothing while no cart exists; the same applies to updateMandates.
        dataStore.mfCart?.updateFolios(folioBank)
    }

    private fun updateMandates(sipDate: String, mandates: MutableList<MFMandate>) {
        dataStore.mfCart?.updateMandates(sipDate, mandates)
    }

    private fun updateHoldingProfileData(data: MutableList<MFInvestorRecentTransaction>) {
        // Each transaction gets its parent group's profile id and name before storing, so it still
        // knows its profile outside the group.
        data.forEach {
            it.transactionList.forEach { myTrnsListItem ->
                myTrnsListItem.holdingprofileid = it.holdingProfileId
                myTrnsListItem.holdingprofilename = it.holdingProfileName
            }
        }
        // The store is told about every holding profile id, not only the ids present in data.
        dataStore.updateRecentTransaction(getAllHoldingProfileID(), data)
    }

    private fun updatePowerStpTargetScheme(
        holdingProfileId: String,
        scheme: MutableList<MFPowerSTPToScheme>,
        schemeDetails: MutableList<MFScheme>
    ) {
        // Matched by schemeCode. A code missing from schemeDetails leaves scheme null, and on
        // duplicate codes the first match wins.
        scheme.forEach { toScheme ->
            toScheme.scheme = schemeDetails.find { it.schemeCode == toScheme.schemeCode }
        }
        dataStore.updatePowerSTPTargetSchemes(holdingProfileId, scheme)
    }


    private fun updatePowerStpSourceScheme(
        holdingProfileId: String,
        scheme: MutableList<MFPowerSTPFromScheme>,
        schemeDetails: MutableList<MFScheme>
    ) {
        // Same lookup as the target schemes: first match by schemeCode, or null if none matches.
        scheme.forEach { fromScheme ->
            fromScheme.scheme = schemeDetails.find { it.schemeCode == fromScheme.schemeCode }
        }
        dataStore.updatePowerSTPSourceSchemes(holdingProfileId, scheme)
    }

    private fun updateInvestedScheme(
        holdingProfileId: String,
        scheme: MutableList<MFInvestedScheme>,
        schemeDetails: MutableList<MFScheme>
    ) {
        // First scheme with an equal schemeCode, or null if none matches.
        scheme.forEach { myScheme ->
            myScheme.scheme = schemeDetails.find { myScheme.schemeCode == it.schemeCode }
        }
        dataStore.updateInvestedSchemes(holdingProfileId, scheme)
    }

    fun addSchemeToCart(scheme: MFScheme, hasInvestment: Boolean, investmentType: MFInvestmentType?) {
        dataStore.mfCart?.addToCart(scheme, hasInvestment, investmentType)
        // postValue can be called from any thread. Observers get an empty list when there is no
        // cart.
        mfCartItems.postValue(dataStore.mfCart?.cartItems ?: listOf())
    }

    fun addSchemeToCartFromInvestMore(
        scheme: MFScheme,
        hasInvestment: Boolean,
        mfInvestedScheme: MFInvestedScheme
    ) = dataStore.mfCart?.addToCartFromInvestMore(
        scheme,
        hasInvestment,
        MFInvestmentType.AdditionalInvestment, mfInvestedScheme
    ).apply {
        // Observers are updated only when the add is Valid. The status is returned either way, and
        // it is null when there is no cart.
        if (this == MFValidationStatus.Valid) mfCartItems.postValue(
            dataStore.mfCart?.cartItems ?: listOf()
        )
    }

    fun addNomineeLookupValuesByKey(key: String, mfKeyValues: MutableList<MFLookUpValues>) {
        dataStore.addNomineeLookupValuesByKey(key, mfKeyValues)
    }

}
