package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.model.enumeration.FIRewardInvitationLink
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.MFPowerSTPFromSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.request.RedeemRequest
import com.elsavo.mutualfund.services.network.response.MFRecommendedSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.network.response.Questionarie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs on Dispatchers.IO, so callers may invoke these from the main thread.
 */
class MFRepository(
    private val authenticatedApiService: MFNetworkService,
    private var dataStore: MFDatastore
) {

    // Combines the list of schemes returned by `fetchPowerSTPFromSchemes`
    // with their scheme details and stores them as the power STP source schemes
    suspend fun fetchPowerSTPFromSchemes(request: MFPowerSTPFromSchemeRequest): MFResult<List<MFPowerSTPFromScheme>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.fetchPowerSTPFromSchemes(request)
            if (response is MFResult.Success) {
                // An empty list returns early, skipping the detail lookup and leaving any stored
                // source schemes for this profile unchanged.
                if (response.data.isEmpty()) {
                    return@withContext response
                }
                val schemeIds = response.data.map { it.schemeCode }
                val detailsResponse =
                    fetchSchemeDetail(MFSchemeDetailRequest(schemeIds, emptyList(), 1, schemeIds.size))
                if (detailsResponse is MFResult.Success) {
                    updatePowerStpSourceScheme(request.holdingProfileId, response.data, detailsResponse.data.content)
                } else if (detailsResponse is MFResult.Failure) {
                    // A failed detail lookup still stores the schemes, with no details attached.
                    updatePowerStpSourceScheme(request.holdingProfileId, response.data, emptyList())
                }
            } else if (response is MFResult.Failure) {
                // A failed scheme fetch clears the stored source schemes for this profile, so no
                // stale list stays behind.
                dataStore.updatePowerSTPSourceSchemes(request.holdingProfileId, emptyList())
            }
            // Always returns the scheme response itself; the outcome of the detail lookup never
            // reaches the caller.
            return@withContext response
        }

    suspend fun fetchQuestionarieLocalOrRemote(request: String): MFResult<Questionarie, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // A cached questionnaire is returned without a network call, so `request` is only used
            // when nothing is cached.
            val questionarie = dataStore.questionire
            if (questionarie != null) {
                return@withContext MFResult.Success(questionarie)
            }
            return@withContext fetchQuestionnaire(request)
        }

    suspend fun fetchQuestionnaire(request: String): MFResult<Questionarie, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.fetchQuestionnaire(request)
            if (response is MFResult.Success) {
                dataStore.updateQuestionaire(response.data)
            }
            return@withContext response
        }

    suspend fun fetchRecommendedSchemes(request: MFSchemeSearchRequest, flag: MFHomeEntry): MFResult<MFRecommendedSchemeSearchContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.fetchRecommendedSchemeSearch(request)
            if (response is MFResult.Success) {
                // Only results fetched for the MFHome entry are cached; other entries just get the
                // response back.
                if (flag == MFHomeEntry.MFHome) {
                    dataStore.updateFIRecommendedScheme(response.data)
                }
            }
            return@withContext response
        }

    suspend fun fetchRecommendedUPIAPPS(): MFResult<List<RecommendedUPIApp>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            return@withContext authenticatedApiService.fetchRecommendedApps()
        }

    suspend fun fetchRedeem(request: RedeemRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            return@withContext authenticatedApiService.fetchRedeem(request)
        }

    suspend fun fetchReferralInvitationLink(): MFResult<FIRewardInvitationLink, MFNetworkError> =
        withContext(Dispatchers.IO) {
            return@withContext authenticatedApiService.fetchReferralInvitationLink()
        }

    suspend fun fetchReferralRewards(): MFResult<FIReferralRewards, MFNetworkError> =
        withContext(Dispatchers.IO) {
            return@withContext authenticatedApiService.fetchReferralRewards()
        }

}
