package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFCommonLookupValue
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardInfo
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPowerSTPConfig
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.FINotificationProduct
import com.elsavo.mutualfund.services.network.request.MFDashboardRequest
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each lookup reads the MFDatastore cache first and calls the network handler only on a miss. Only
 * successful responses are mapped and written back, so a failure is never cached and the next call
 * tries again.
 */
internal class MFRepository {

    private var dataStore: MFDatastore = MFDatastore

    suspend fun getLookUpValues(): MFResult<MFPowerSTPConfig, MFNetworkError> = withContext(Dispatchers.IO) {

        return@withContext dataStore.mfLookUpValues?.let {
            MFResult.Success(it)
        } ?: lookupPowerSTPValues()
    }

    suspend fun lookupPowerSTPValues(): MFResult<MFPowerSTPConfig, MFNetworkError> {
        val response = MutualFund.mfNetworkHandler().lookUpPowerSTPConfig()
        return when (response) {
            is MFResult.Error -> {
                MFResult.Error(response.inner)
            }

            is MFResult.Success -> {
                val mappedResponse = MFResponseMapper.toDomainMFPowerSTPConfig(response.value)
                // The mapped config is stored before it is returned, so later getLookUpValues
                // calls are served from the cache.
                dataStore.mfLookUpValues = mappedResponse
                MFResult.Success(mappedResponse)
            }
        }
    }

    fun getLookValueForPowerSIP(): List<MFCommonLookupValue>? {
        return MFDatastore.getLookupValuesByKey(MFLookupType.PowerSIPMonthlyMinimumAmount.value)
    }

    fun getLookValueForPortfolioSIP(): List<MFCommonLookupValue>? {
        return MFDatastore.getLookupValuesByKey(MFLookupType.PowerSIPMonthlyMinimumAmount.value)
    }


    fun getMandateUIModel(): MFCreateMandateUIModel {
        return MFDatastore.mfCreateMandateUIModel
    }

    fun getMfCartObject() = dataStore.mfCart

    fun getMfCartItems() = dataStore.mfCart?.cartItems

    fun getMfEmandateCartObject() = dataStore.mfEMandateCart

    /**
     * The flag records where this result came from: false for a cached dashboard, true when the
     * network is called. It is set before the fetch, so it stays true even if that fetch fails.
     */
    suspend fun getMFDashboard(request: MFDashboardRequest): MFResult<MFDashboard, MFNetworkError> = withContext(Dispatchers.IO) {
        dataStore.findDashboardDataById(request.holdingProfileId)?.let {
            setDashboardAPICalledFirst(false)
            return@withContext MFResult.Success(it)
        }
        setDashboardAPICalledFirst(true)
        fetchMFDashboard(request)
    }

    fun getNotificationFIProductList() = dataStore._notificationProductList

    /**
     * The product list is read from the datastore on the caller's dispatcher. Only the mapping
     * runs on IO.
     */
    suspend fun getNotificationProductList(): List<FINotificationProduct> {
        val notificationProductList = dataStore.notificationProductList
        return withContext(Dispatchers.IO) {
            notificationProductList.prepareNotificationProductList()
        }
    }

    /**
     * Output keeps the input order. Only MUTUAL_FUNDS products get a lookUpMap; every other
     * product is added without one.
     */
    private suspend fun List<MFProduct>.prepareNotificationProductList(): List<FINotificationProduct> {
        val list: MutableList<FINotificationProduct> = mutableListOf()
        this.forEach {
            if (it.productCode == ProductCode.MUTUAL_FUNDS) {
                // A new map is built for each product. The lookupInvest entry goes in first, so an
                // opportunity with the same key replaces it. Keyed storage means an opportunity
                // repeated in supported overwrites its entry and never adds a duplicate.
                val map = hashMapOf<String, MFLookUpValues>()
                lookupInvest()?.let { lookupInvest ->
                    map[lookupInvest.key] = lookupInvest
                }
                // NEW_SYSTEMATIC and ONE_TIME_INVESTMENT both add RENEW_SYSTEMATIC, and NEW_ETF
                // adds RENEW_ETF. Any opportunity not listed adds nothing.
                it.supported.forEach { opportunity ->
                    when (opportunity) {
                        MFOpportunityKey.NEW_SYSTEMATIC -> {
                            map[MFOpportunityKey.NEW_SYSTEMATIC.key] =
                                MFOpportunityKey.NEW_SYSTEMATIC.toMFLookUpValue()

                            MFOpportunityKey.RENEW_SYSTEMATIC.let { renewSystematic ->
                                map[renewSystematic.key] = renewSystematic.toMFLookUpValue()
                            }
                        }

                        MFOpportunityKey.ONE_TIME_INVESTMENT -> {
                            map[MFOpportunityKey.ONE_TIME_INVESTMENT.key] =
                                MFOpportunityKey.ONE_TIME_INVESTMENT.toMFLookUpValue()
                            MFOpportunityKey.RENEW_SYSTEMATIC.let { renewSystematic ->
                                map[renewSystematic.key] = renewSystematic.toMFLookUpValue()
                            }
                        }

                        MFOpportunityKey.NEW_ETF -> {
                            map[MFOpportunityKey.NEW_ETF.key] =
                                MFOpportunityKey.NEW_ETF.toMFLookUpValue()

                            MFOpportunityKey.RENEW_ETF.let { renewETF ->
                                map[renewETF.key] = renewETF.toMFLookUpValue()
                            }
                        }

                        MFOpportunityKey.NEW_STP -> {
                            map[MFOpportunityKey.NEW_STP.key] =
                                MFOpportunityKey.NEW_STP.toMFLookUpValue()
                        }

                        else -> {}
                    }
                }
                list.add(
                    FINotificationProduct(
                        productName = it.productName,
                        productCode = it.productCode.value,
                        productLogo = it.productLogo,
                        view = it.view, lookUpMap = map
                    )
                )

            } else {
                list.add(
                    FINotificationProduct(
                        productName = it.productName,
                        productCode = it.productCode.value,
                        productLogo = it.productLogo,
                        view = it.view
                    )
                )
            }
        }
        return list
    }

    fun getMFEntryPoint() = dataStore.mfSelectedInvestIn

    suspend fun fetchMFDashboard(request: MFDashboardRequest): MFResult<MFDashboard, MFNetworkError> {
        val response = MutualFund.mfNetworkHandler().getMFDashboard(request.toNetworkRequest())
        return when (response) {
            is MFResult.Error -> {
                MFResult.Error(response.inner)
            }

            is MFResult.Success -> {
                val mappedResponse = MFResponseMapper.toDomainMFDashboard(response.value)
                // The dashboard is cached per holdingProfileId, which is the same key
                // getMFDashboard looks up.
                dataStore.setDashboardInfoForSelectedHPId(request.holdingProfileId, mappedResponse)
                MFResult.Success(mappedResponse)
            }
        }
    }

    /**
     * On error the cached nominee for this profile is cleared, so a later non-refresh
     * getNewNominee fetches again instead of serving the old declaration.
     */
    suspend fun fetchNewNominee(holdingProfileId: String): MFResult<FINomineeDeclaration, MFNetworkError> {
        val response = MutualFund.mfNetworkHandler().getNominee(holdingProfileId)
        return when (response) {
            is MFResult.Error -> {
                clearUserNomineeDataCache(holdingProfileId)
                MFResult.Error(response.inner)
            }

            is MFResult.Success -> {
                val mappedResponse = MFResponseMapper.toDomainFINomineeDeclaration(response.value)
                cacheNewNominee(holdingProfileId, mappedResponse)
                MFResult.Success(mappedResponse)
            }
        }
    }

    /**
     * With refresh set the cache is skipped entirely. Otherwise a cache miss falls through to the
     * same fetch.
     */
    suspend fun getNewNominee(holdingProfileId: String, refresh: Boolean): MFResult<FINomineeDeclaration, MFNetworkError> {
        if (refresh) {
            return fetchNewNominee(holdingProfileId)
        }
        return dataStore.getNominee(holdingProfileId)?.let {
            MFResult.Success(it)
        } ?: fetchNewNominee(holdingProfileId)
    }

    fun getNomineeLookupValuesByKey(key: String): List<MFLookUpValues>? {
        return dataStore.hmNomineeLookupValues?.get(key)
    }

    /**
     * A cached entry whose portfolioSummaryInfoList is empty is treated as a miss and fetched
     * again, so an empty summary is never returned from the cache.
     */
    suspend fun getMfPortfolioDashboardSchemeInfo(request: MFPortfolioDashboardRequest):
            MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
        return dataStore.getPortfolioDashboardInfoForSelectedHPId(request.holdingProfileId)?.let {
            if (it.portfolioSummaryInfoList.isEmpty()) {
                return@let withContext(Dispatchers.IO) {
                    fetchMFPortfolioDashboardSchemeInfo(request)
                }
            }
            return@let MFResult.Success(it)
        } ?: withContext(Dispatchers.IO) {
            fetchMFPortfolioDashboardSchemeInfo(request)
        }

    }

    private suspend fun fetchMFPortfolioDashboardSchemeInfo(request: MFPortfolioDashboardRequest):
            MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
        val response =
            MutualFund.mfNetworkHandler()
                .getMFPortfolioDashboardSchemeInfo(request.toNetworkRequest())
        return when (response) {
            is MFResult.Error -> {
                MFResult.Error(response.inner)
            }

            is MFResult.Success -> {
                val mappedResponse = MFResponseMapper.toDomainMfPortfolioDashboardInfo(response.value)
                dataStore.setPortfolioDashboardInfoForSelectedHPId(request.holdingProfileId, mappedResponse)
                MFResult.Success(mappedResponse)
            }
        }
    }

    /**
     * Unlike the Volt Money lookup, any non-null cached list is returned here, including an empty
     * one.
     */
    suspend fun getOrFetchCurrentAssetAllocation(holdingProfileId: String): MFResult<out List<PortfolioAllocation>, MFNetworkError> {
        return dataStore.getCurrentAssetCache(holdingProfileId)?.let {
            MFResult.Success(it)
        } ?: withContext(Dispatchers.IO) {
            fetchCurrentAsserAllocation(holdingProfileId)
        }
    }

    /**
     * The flow is cold, so the cache is checked each time it is collected. A hit emits a single
     * Success. A miss forwards every state the network flow emits.
     */
    fun getOrFetchMFReKycStatus(): Flow<FIDataState<MFRekycResponse>> {
        return flow {
            // Emit the cached status if present, otherwise forward the network flow
            dataStore.getMFRekycStatusCache()?.let {
                emit(FIDataState.Success(it))
            } ?: run {
                fetchMFReKYCStatus().collect {
                    emit(it)
                }
            }
        }
    }

    private fun fetchMFReKYCStatus(): Flow<FIDataState<MFRekycResponse>> {
        return object : FIFlowNetworkBoundResources<BSMFRekycStatusRes, MFRekycResponse>() {
            override suspend fun fetchFromRemote(): MFResult<BSMFRekycStatusRes, MFNetworkError> {
                return MutualFund.mfNetworkHandler().getMfReKycStatus()
            }

            /**
             * The status is cached only after a successful remote response has been mapped.
             */
            override suspend fun processRemoteResponse(response: BSMFRekycStatusRes): MFRekycResponse {
                val mappedResponse = MFResponseMapper.toDomainMfReKycStatus(response)
                dataStore.setMfRekycStatusCache(mappedResponse)
                return mappedResponse
            }
        }.asFlow()
    }

    /**
     * An empty cached list counts as no cache. A customer with no statuses therefore triggers a
     * fetch on every call.
     */
    suspend fun getORFetchMelriNexCustomerStatus(): MFResult<out List<MelriNexCustomerStatus>, MFNetworkError> {
        val melriNexCustomerStatus = dataStore.getMelriNexCustomerStatusCache()
        return if (melriNexCustomerStatus.isNotEmpty()) {
            MFResult.Success(melriNexCustomerStatus)
        } else {
            withContext(Dispatchers.IO) {
                fetchMelriNexCustomerStatus()
            }
        }
    }


}
