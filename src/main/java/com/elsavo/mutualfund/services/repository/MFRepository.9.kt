package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.AssetAllocationRequest
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardInfo
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.CurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.NomineeChangeRequest
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.Allocation
import com.elsavo.mutualfund.services.network.response.CurrentSTPContentResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPContentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Network calls run on Dispatchers.IO; failures are passed through unchanged and never cached.
 */
class MFRepository(
    private val authenticatedApiService: MFNetworkService,
    private var dataStore: MFDatastore
) {
    // Serves the allocation from the cached asset data; without a cached entry it is fetched remotely.
    suspend fun fetchAssetAllocationDatastore(request: AssetAllocationRequest): MFResult<List<Allocation>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The cache key is holdingProfileId and portfolioId joined with +, so entries are
            // looked up per profile and portfolio pair.
            val fetchAssetInfo = dataStore.getAssetById(request.holdingProfileId + request.portfolioId)
            when (request.detailType?.value) {
                "asset" -> {
                    // A cached entry whose asset list is null gives an empty success rather than a
                    // remote fetch; only a missing entry calls fetchAssetAllocation.
                    return@withContext fetchAssetInfo?.let {
                        (fetchAssetInfo.allocation.asset?.let { MFResult.Success(it) }) ?: MFResult.Success(
                            emptyList()
                        )
                    } ?: fetchAssetAllocation(request)
                }
                "category" -> {

                    return@withContext fetchAssetInfo?.let {
                        (fetchAssetInfo.allocation.category?.let { MFResult.Success(it) }) ?: MFResult.Success(
                            emptyList()
                        )
                    } ?: fetchAssetAllocation(request)
                }
                "credit_quality" -> {

                    return@withContext fetchAssetInfo?.let {
                        (fetchAssetInfo.allocation.creditQuality?.let { MFResult.Success(it) }) ?: MFResult.Success(
                            emptyList()
                        )
                    } ?: fetchAssetAllocation(request)
                }
                "fi_style" -> {
                    return@withContext fetchAssetInfo?.let {
                        (fetchAssetInfo.allocation.fiStyle?.let { MFResult.Success(it) }) ?: MFResult.Success(
                            emptyList()
                        )
                    } ?: fetchAssetAllocation(request)
                }
                else -> {
                    // An unrecognised or null detailType with a cached entry returns an empty
                    // list; without an entry it still goes to the network.
                    return@withContext fetchAssetInfo?.let {
                        MFResult.Success(emptyList())
                    } ?: fetchAssetAllocation(request)
                }
            }
        }

    suspend fun fetchChangeNominee(
        request: NomineeChangeRequest,
        product: String
    ): MFResult<AddResponse, MFNetworkError> = withContext(Dispatchers.IO) {
        authenticatedApiService.updateExistingNominees(request, product)
    }

    suspend fun fetchCurrentSIPs(request: MFCurrentSIPRequest): MFResult<MFCurrentSIP, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.fetchCurrentSIPs(request)) {
                is MFResult.Success -> {
                    // The response is cached before the emptiness check, so an all-empty result is
                    // stored too.
                    dataStore.updateCurrentSIPSchemes(request.holdingProfileId, response.data)

                    // When all three lists are empty, a new MFCurrentSIP built from empty lists is
                    // returned instead of response.data.
                    if (response.data.sips.isEmpty() && response.data.portfolioSips.isEmpty() && response.data.extendedSips.isEmpty()) {
                        return@withContext MFResult.Success(MFCurrentSIP(emptyList(), emptyList(), emptyList()))
                    } else {
                        return@withContext MFResult.Success(response.data)
                    }
                }
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    // STP
    suspend fun fetchCurrentSTP(request: CurrentSTPRequest): MFResult<CurrentSTPContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Unlike fetchCurrentSTPs, this result is never written to the datastore.
            when (val response = authenticatedApiService.fetchCurrentSTP(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    suspend fun fetchCurrentSTPs(request: MFCurrentSTPRequest): MFResult<MFCurrentSTPContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.fetchCurrentSTPs(request)) {
                is MFResult.Success -> {
                    // Only the schemes are cached; the rest of the response is returned but not
                    // stored.
                    dataStore.updateCurrentSTPSchemes(request.holdingProfileId, response.data.schemes)
                    return@withContext MFResult.Success(response.data)
                }
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    /**
     * The cache lookup runs on the caller's dispatcher; only the remote call is moved to
     * Dispatchers.IO.
     */
    suspend fun fetchDashboardPortfoliosLocalOrRemote(mfPortfolioDashboardRequest: MFPortfolioDashboardRequest): MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
        dataStore.getPortfolioDashboardInfoForSelectedHPId(mfPortfolioDashboardRequest.holdingProfileId)
            ?.let { outputData ->
                if (outputData.portfolioDashboardList.isEmpty()) {
                    return withContext(Dispatchers.IO) {
                        dashboardPortfolio(mfPortfolioDashboardRequest)
                    }
                }
                return MFResult.Success(outputData)
            } ?: return withContext(Dispatchers.IO) {
            return@withContext dashboardPortfolio(mfPortfolioDashboardRequest)
        }
    }

}
