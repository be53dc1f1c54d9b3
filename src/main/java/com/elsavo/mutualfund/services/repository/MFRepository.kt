package com.elsavo.mutualfund.services.repository

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardInfo
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.network.MFAPIRetrofitInterface
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Repository that fetches mutual fund data through the API services and caches the results
// in the data store.
@StabilityInferred(parameters = 0)
class MFRepository {
    private val authenticatedApiService =
        MFNetworkService(MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapter.create(MFAPIRetrofitInterface::class.java))
    private val communicationApiService =
        MFNetworkService(MFRetrofitBuilder.jsonCommunicationApiRetrofitAdapter.create(MFAPIRetrofitInterface::class.java))
    private val blogPostApiService =
        MFNetworkService(MFRetrofitBuilder.jsonBlogsApiRetrofitAdapter.create(MFAPIRetrofitInterface::class.java))
    private val s3APIService =
        MFNetworkService(MFRetrofitBuilder.s3APIRetrofitBuilder.create(MFAPIRetrofitInterface::class.java))

    /**
     * Built from the address-specific S3 adapter, separate from s3APIService.
     */
    private val s3APIServiceNew =
        MFNetworkService(MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(MFAPIRetrofitInterface::class.java))

    /**
     * MFDatastore is referenced without construction, so every MFRepository shares one cache
     * object and a clear here affects all of them.
     */
    private var dataStore = MFDatastore

    private val mfCartItems = MutableLiveData<List<MFCartItem>>()
    /**
     * Read-only view of mfCartItems, so only this class can post new cart contents.
     */
    private val getCartItems: LiveData<List<MFCartItem>> = this.mfCartItems

    private fun clearCapitalGainsCache() {
        dataStore.taxCacheMap.clear()
    }

    private fun clearMFReKycFaqCache() {
        dataStore.clearMFReKycFaqCache()
    }

    private fun clearMFReKycStatusCache() {
        dataStore.clearMFReKycStatusCache()
    }

    private fun clearSelectedHoldingProfileType() {
        // Null means no holding profile is selected.
        dataStore.selectedHoldingProfileType = null
    }

    private suspend fun dashboardPortfolio(
        mfPortFolioDashboardRequest: MFPortfolioDashboardRequest
    ): MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val result =
                authenticatedApiService.dashboardPortfolio(mfPortFolioDashboardRequest)
            when (result) {
                is MFResult.Success -> {
                    // The response is stored under the request's holding profile id first, so the
                    // value returned below is the cached entry read back rather than the raw
                    // response.
                    dataStore.updatePortfolioDashboardInfo(
                        mfPortFolioDashboardRequest.holdingProfileId,
                        result.data,
                        listOf()
                    )

                    return@withContext MFResult.Success(
                        dataStore.getPortfolioDashboardInfoForSelectedHPId(
                            mfPortFolioDashboardRequest.holdingProfileId
                        )
                    )

                }
                is MFResult.Failure -> {
                    return@withContext MFResult.Failure(result.error)
                }
            }
        }
    }

    /**
     * Uses the same goal-list endpoint as fetchInvestorGoalList but fills the asset goal cache
     * instead of the investor goal cache.
     */
    private suspend fun fetchAssetInvestorGoalList(holdingProfileId: String): List<MFGoal> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchInvestorGoalList(holdingProfileId)
            when (result) {
                is MFResult.Success -> {
                    dataStore.updateAssetInvestorGoals(result.data)
                    return@withContext dataStore.getInvestorAssetGoalList()
                }
                is MFResult.Failure -> {
                    // A failure is only logged, so callers get an empty list and cannot tell a
                    // failed request from a profile with no goals.
                    CrashlyticsUtils.logHandledException(result.error)
                }
            }
            return@withContext emptyList()
        }
    }

    private suspend fun fetchAuthorizations(request: MFAuthorizationRequest): MFResult<MFSystematicPlanConfirmation, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val result =
                authenticatedApiService.fetchAuthorizations(
                    request.xApiVersion,
                    request.channelId,
                    request.holdingProfileId
                )

            when (result) {
                is MFResult.Success -> {
                    dataStore.updateMFSystematicPlanConfirmation(
                        request.holdingProfileId,
                        result.data
                    )
                    // The raw response is returned here, not a copy read back from the cache.
                    return@withContext result
                }
                is MFResult.Failure -> {
                    return@withContext result
                }
            }
        }
    }

    private suspend fun fetchBlogPosts(category: FIBlogPostCategory): MFResult<List<FIBlogPost>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Blog posts are never cached; every call goes to the blogs API.
            blogPostApiService.fetchBlogPosts(category)
        }
    }

    private suspend fun fetchCurrentAsserAllocation(holdingProfileId: String): MFResult<List<PortfolioAllocation>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            return@withContext when (val result =
                authenticatedApiService.getCurrentAssetAllocation(holdingProfileId)) {
                is MFResult.Success -> {
                    // Same write-then-read order as the dashboard: the caller receives what the
                    // cache holds for this holding profile id.
                    dataStore.updateCurrentAssetCache(holdingProfileId, result.data)
                    MFResult.Success(dataStore.getCurrentAssetCache(holdingProfileId))
                }
                is MFResult.Failure -> {
                    MFResult.Failure(result.error)
                }
            }
        }
    }

    private suspend fun fetchExistingNominee(
        holdingProfileId: String,
        productType: String
    ): MFResult<List<ExistingNominee>, MFNetworkError> {
        val result =
            authenticatedApiService.fetchExistingNominees(holdingProfileId, productType)
        when (result) {
            is MFResult.Success -> {
                dataStore.updateExistingNominees(holdingProfileId, result.data)
            }
            is MFResult.Failure -> {
            }
        }
        // Failure leaves the cached nominees untouched and is returned unchanged; only this return
        // is wrapped in the IO context, while the request above runs on the caller's context.
        return withContext(Dispatchers.IO) {
            result
        }
    }

    private suspend fun fetchInvestorGoalList(holdingProfileId: String): List<MFGoal> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchInvestorGoalList(holdingProfileId)
            when (result) {
                is MFResult.Success -> {
                    dataStore.updateInvestorGoals(result.data)
                    return@withContext dataStore.getInvestorGoalList()
                }
                is MFResult.Failure -> {
                    CrashlyticsUtils.logHandledException(result.error)
                }
            }
            // Reached only on failure; success returns inside the when.
            return@withContext emptyList()
        }
    }

}
