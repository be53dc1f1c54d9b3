package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.services.MFOtpVerifyRequest
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFOtpVerify
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatus
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.VoltCustomerCreditData
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fronts MFNetworkService with the MFDatastore cache; the plain getters only read cached values
 * and never call the network.
 */
class MFRepository {

    private val authenticatedApiService: MFNetworkService = MFNetworkService()
    private var dataStore: MFDatastore = MFDatastore

    suspend fun fetchUserProfile(): MFResult<MFUserProfile, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchUserProfile()
            // Only a successful fetch touches the cache, so a failure leaves the previously stored
            // profile and user id in place.
            if (result is MFResult.Success) {
                // Cache the profile and remember the user id
                dataStore.updateUserProfiles(result.data)
                dataStore.userId = result.data.userId.toString()
            }
            result
        }

    suspend fun fetchUserVerifyOtp(request: MFOtpVerifyRequest): MFResult<MFOtpVerify, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.userVerifyOtp(request)
        }

    suspend fun fetchVoltCustomerCreditDetails(holdingProfileId: String): MFResult<VoltCustomerCreditData, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.fetchVoltCustomerCreditDetails(holdingProfileId)
        }

    suspend fun fetchMelriNexCustomerDetails(selectedInvestorId: String): MFResult<MelriNexCustomerData, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.fetchMelriNexCustomerDetails(selectedInvestorId)
        }

    fun getAccessToken(): String? = MFDatastore.accessToken

    /**
     * Returns null when nothing is stored for this id; otherwise keeps only Accepted declarations,
     * which can yield an empty list.
     */
    fun getActivatedExistingNominee(holdingProfileId: String): List<ExistingNominee>? =
        dataStore.getExistingNominee(holdingProfileId)?.filter {
            it.status == FINomineeDeclarationStatus.Accepted
        }

    fun getAddressLocation(): FIReachUsResponse? = MFDatastore.addressAndLocation

    fun getAllHoldingProfiles(): List<MFHoldingProfile> = dataStore.holdingProfiles

    suspend fun getAssetInvestorGoalList(holdingProfileId: String): List<MFGoal> =
        withContext(Dispatchers.IO) {
            // The cached list is returned whatever holdingProfileId is passed, and the id is used
            // only on a miss; an empty cached list counts as a miss, so it is always refetched.
            if (dataStore.investorAssetGoalList.isNotEmpty()) {
                dataStore.investorAssetGoalList
            } else {
                fetchAssetInvestorGoalList(holdingProfileId = holdingProfileId)
            }
        }

    suspend fun getAuthorizations(
        request: MFAuthorizationRequest,
        selectedHoldingProfile: String
    ): MFResult<MFSystematicPlanConfirmation, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The lookup uses the fixed key "0", not the request or the holding profile, and any
            // hit skips the network call.
            val pendingAuthCache = dataStore.getPendingAuthCache("0")
            if (pendingAuthCache != null) {
                return@withContext MFResult.Success(getFinalData(selectedHoldingProfile, pendingAuthCache))
            }
            // Cached and fetched data both pass through getFinalData for the selected profile;
            // failures are returned unchanged.
            when (val result = fetchAuthorizations(request)) {
                is MFResult.Success -> MFResult.Success(getFinalData(selectedHoldingProfile, result.data))
                is MFResult.Failure -> result
            }
        }

    suspend fun getBlogPosts(category: FIBlogPostCategory): MFResult<List<FIBlogPost>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val blogPost = dataStore.blogPost(category)
            // A null or empty cached list both lead to a fetch.
            if (blogPost?.isNotEmpty() == true) {
                return@withContext MFResult.Success(blogPost)
            } else {
                return@withContext fetchBlogPosts(category)
            }
        }

    fun getConfirmAuthItem(): Any? = dataStore.confirmList

    fun getCurrentSIPSchemes(holdingProfileId: String): MFCurrentSIP? =
        dataStore.findCurrentSipsById(holdingProfileId)
}
