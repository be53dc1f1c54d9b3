package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.DebtPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.EquityPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPFromSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.DebtPortfolioSummary
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.PortfolioEquity
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import com.elsavo.network.model.FIDataState
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Getters that return cached or freshly fetched mutual fund data: re-KYC FAQs, portfolio
// allocations, deep dive data, holding registration status and power STP schemes.
class MFRepository(
    val dataStore: MFDatastore,
) {

    /**
     * The cache is read only when the flow is collected, and again on every collection.
     */
    fun getOrFetchMFRekycFaqResponse(isFromFIP: Boolean): Flow<FIDataState<List<MFFAQ>>> {
        return flow {
            val cachedMFRekycFaq = dataStore.getMFReKycFaqCache()
            // A null or an empty cached list both fall through to the fetch, whose states are
            // forwarded to this flow's collector.
            if (cachedMFRekycFaq.isNotNullAndEmpty()) {
                emit(FIDataState.Success(cachedMFRekycFaq))
            } else {
                fetchMFReKycFaqResponse(isFromFIP).collect { emit(it) }
            }
        }
    }

    suspend fun getOrFetchPortfolioAssetAllocation(holdingProfileId: String): MFResult<List<PortfolioWiseAsset>, MFNetworkError> {
        // A cache hit returns at once, and only the fetch moves to the IO dispatcher.
        dataStore.getPortfolioAssetCache(holdingProfileId)?.let {
            return MFResult.Success(it)
        }
        return withContext(Dispatchers.IO) {
            fetchPortfolioAssetAllocation(holdingProfileId)
        }
    }

    // Returns the cached data if present, else fetches it
    suspend fun getOrUpdateDebtDeepDiveData(request: DebtPortfolioAllocationRequest): MFResult<DebtPortfolioSummary, MFNetworkError> {
        dataStore.getDebtDeepDive(request)?.let {
            return MFResult.Success(it)
        }
        return withContext(Dispatchers.IO) {
            updateDebtAssetPortfolio(request)
        }
    }

    // Returns the cached data if present, else fetches it
    suspend fun getOrUpdateEquityDeepDiveData(request: EquityPortfolioAllocationRequest): MFResult<PortfolioEquity, MFNetworkError> {
        dataStore.getEquityDeepDiveCache(request)?.let {
            return MFResult.Success(it)
        }
        return withContext(Dispatchers.IO) {
            updateEquityAssetPortfolio(request)
        }
    }

    /**
     * Returns the pending/rejected flag paired with its message. A null message becomes "", so
     * callers never receive null.
     */
    fun getPendingRegistrationOrKycRejectedStatus(holdingProfileId: String): Pair<Boolean, String> {
        val holdingProfiles = dataStore.getHoldingProfiles()
        // An id of "0" stands for the combined profile, so the first profile that is KYC rejected
        // or pending registration supplies the result; its flag is then always true. With no such
        // profile the result is false with an empty message.
        return if (holdingProfileId == "0") {
            // Combined profile: use the first profile that is pending or KYC rejected
            holdingProfiles.firstOrNull { it.isKycRejectedORRegisterationPending() }
                ?.let { mfHoldingProfile: MFHoldingProfile ->
                    mfHoldingProfile.isKycRejectedORRegisterationPending() to (mfHoldingProfile.getKycORRegisterationErrorMessage
                        ?: "")
                } ?: (false to "")
        } else if (holdingProfiles.isNotEmpty()) {
            // An id that matches no stored profile gives false with an empty message, the same as
            // having no profiles at all.
            holdingProfiles.firstOrNull { it.holdingProfileId == holdingProfileId }
                ?.let { mfHoldingProfile: MFHoldingProfile ->
                    mfHoldingProfile.isKycRejectedORRegisterationPending() to (mfHoldingProfile.getKycORRegisterationErrorMessage
                        ?: "")
                } ?: (false to "")
        } else false to ""

    }

    /**
     * An unknown holdingProfileId or an empty profile list reports false (not pending).
     */
    fun getPendingRegistrationStatus(holdingProfileId: String): Boolean {
        val holdingProfiles = dataStore.getHoldingProfiles()
        return if (holdingProfiles.isNotEmpty()) {
            holdingProfiles.firstOrNull { it.holdingProfileId == holdingProfileId }?.isRegisterationPending
                ?: false
        } else false
    }

    suspend fun getPowerSTPFromSchemes(request: MFPowerSTPFromSchemeRequest): MFResult<List<MFPowerSTPFromScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // If source scheme for corresponding holdingProfileId is present in the datastore return it else fetch it.
            if (dataStore.findSourceSchemeById(request.holdingProfileId).size > 0) {
                MFResult.Success(dataStore.findSourceSchemeById(request.holdingProfileId))
            } else {
                fetchPowerSTPFromSchemes(request)
            }
        }
    }

    suspend fun getPowerSTPSchemeDetail(request: MFPowerSTPSchemeDetailRequest): MFResult<List<MFPowerSTPSchemeDetail>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // If power stp scheme detail is present in the datastore return it else fetch it.
            if (dataStore.getExistingPowerSTPs().isNotEmpty()) {
                MFResult.Success(dataStore.getExistingPowerSTPs())
            } else {
                fetchPowerSTPSchemeDetail(request)
            }
        }
    }
}
