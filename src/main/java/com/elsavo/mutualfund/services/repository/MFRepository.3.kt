package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.MFPowerSTPToSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFRecentTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchFormRequest
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for handling all data exchanges between source and user interface(UI).
 *
 */
class MFRepository {

    // For network calling
    private val authenticatedApiService = MFNetworkService(isInternalActivatedAPIService = true)

    // For caching data
    private var dataStore = MFDatastore()

    private suspend fun fetchPowerSTPToSchemes(request: MFPowerSTPToSchemeRequest): MFResult<List<MFPowerSTPToScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchPowerSTPToSchemes(request)
            when (result) {
                is MFResult.Success -> {
                    // An empty successful response leaves the existing cache untouched.
                    if (result.data.isNotEmpty()) {
                        val schemeIdList = result.data.map { it.schemeCode }
                        val schemeDetailRequest =
                            MFSchemeDetailRequest(
                                schemeIdList,
                                emptyList(),
                                pageNumber = 1,
                                pageSize = schemeIdList.size,
                            )
                        val resultData = fetchSchemeDetail(schemeDetailRequest)
                        when (resultData) {
                            is MFResult.Success -> {
                                updatePowerStpTargetScheme(
                                    holdingProfileId = request.holdingProfileId,
                                    toSchemes = result.data,
                                    schemeDetails = resultData.data.content
                                )
                            }

                            is MFResult.Failure -> {
                                // A failed detail lookup still caches the target schemes, with no
                                // details. The caller gets the STP response either way.
                                updatePowerStpTargetScheme(
                                    holdingProfileId = request.holdingProfileId,
                                    toSchemes = result.data,
                                    schemeDetails = emptyList()
                                )
                            }
                        }
                    }
                    // The original STP response is returned, not the merged scheme details.
                    result
                }

                is MFResult.Failure -> {
                    // A failed fetch replaces this profile's cached target schemes with an empty
                    // list.
                    dataStore.updatePowerSTPTargetSchemes(
                        request.holdingProfileId,
                        emptyList(),
                    )
                    result
                }
            }
        }
    }

    /**
     * This API is used to fetch the investor's recent transactions for all holding profiles.
     *
     * @return The investor's recent transactions
     */
    private suspend fun fetchRecentTransactions(holdingProfileId: String): MFResult<List<MFInvestorRecentTransaction>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // The request covers all holding profiles through the aggregate id, so results are
            // later narrowed per profile.
            val recentTransactionRequest =
                MFRecentTransactionRequest(holdingProfileIds = getAllHoldingProfileID())
            val result =
                authenticatedApiService.fetchRecentTransactions(recentTransactionRequest)
            when (result) {
                is MFResult.Success -> {
                    // The cache is updated only on success. A failure keeps the previously cached
                    // transactions.
                    updateHoldingProfileData(result.data)
                }
                is MFResult.Failure -> {}
            }
            result
        }
    }

    private suspend fun fetchSchemeSearchForm(
        request: MFSchemeSearchFormRequest,
        holdingProfileId: String
    ): MFResult<MFSchemeSearchForm, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchSchemeSearchForm(request)
            when (result) {
                is MFResult.Success -> {
                    // selectFunds decides which cache receives the form: recommended or regular
                    // search.
                    if (request.selectFunds) {
                        dataStore.updateRecommendedSearchForm(
                            holdingProfileId,
                            result.data,
                        )
                    } else {
                        dataStore.updateSearchForm(
                            holdingProfileId,
                            result.data,
                        )
                    }
                }

                is MFResult.Failure -> {}
            }
            result
        }
    }

    private suspend fun fetchMelriNexCustomerStatus(): MFResult<List<MelriNexCustomerStatus>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val result = authenticatedApiService.fetchMelriNexCustomerStatus()) {
                is MFResult.Success -> {
                    dataStore.updateMelriNexCustomerStatusCache(result.data)
                    // Returns the cache contents after the update rather than result.data.
                    MFResult.Success(dataStore.melriNexCustomerStatusCache)
                }

                is MFResult.Failure -> MFResult.Failure(result.error)
            }
        }

    private fun filteredData(
        holdingProfileId: String,
        dataFromStore: MFSystematicPlanConfirmation
    ): MFSystematicPlanConfirmation {
        // Starts with every category empty, so a category that is empty in the store stays empty
        // in the result.
        val systematicPlanConfirmation = MFSystematicPlanConfirmation(
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList()
        )
        if (dataFromStore.sips.isNotEmpty()) {
            systematicPlanConfirmation.sips = dataFromStore.sips.filter {
                // A SIP belongs to the profile of its first detail entry, so every SIP must have
                // at least one detail or first() throws.
                it.sipDetails.first().holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.portfolioSips.isNotEmpty()) {
            systematicPlanConfirmation.portfolioSips = dataFromStore.portfolioSips.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.stps.isNotEmpty()) {
            systematicPlanConfirmation.stps = dataFromStore.stps.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.swps.isNotEmpty()) {
            systematicPlanConfirmation.swps = dataFromStore.swps.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.switches.isNotEmpty()) {
            systematicPlanConfirmation.switches = dataFromStore.switches.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.redemptions.isNotEmpty()) {
            systematicPlanConfirmation.redemptions = dataFromStore.redemptions.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        return systematicPlanConfirmation
    }

    // "0" stands for all holding profiles
    private fun getAllHoldingProfileID(): String {
        val profiles = holdingProfileList
        return if (profiles.isNotEmpty()) {
            if (profiles.size > 1) {
                "0"
            } else {
                profiles.first().holdingProfileId
            }
        } else {
            // The list is empty here, so this also yields "0". "0" therefore means both "no
            // profiles" and "more than one profile".
            getSelectedHoldingProfile(profiles)
        }
    }

    private fun getDashboardCache(): Boolean {
        val data = getDashboardCachedDataAgainstHP()
        // True when there is no cached dashboard or its invested amount is exactly 0.0. For
        // example, an invested amount of 0.0 returns true and 1500.0 returns false.
        return data == null || data.investedAmount == 0.toDouble()
    }

    private fun getDashboardCachedDataAgainstHP(): MFDashboard? {
        val selectedProfile = getSelectedHoldingProfile(false)
        // With no selected profile the lookup uses "" as the id.
        val selectedHoldingProfileId = selectedProfile?.holdingProfileId ?: ""
        return dataStore.findDashboardDataById(selectedHoldingProfileId)
    }

    private fun getDefaultHoldingProfileID(activatedUserList: List<MFHoldingProfile>): MFHoldingProfile {
        // Stored ids are compared after trimming the profile id. Without a match the first profile
        // is used, and an empty list throws.
        return activatedUserList.firstOrNull { profile ->
            profile.holdingProfileId.trim().toString() == getStoredHoldingProfileID()
        } ?: activatedUserList.first()
    }

    private fun getFinalData(
        selectedHoldingProfile: String,
        systematicPlanConfirmation: MFSystematicPlanConfirmation
    ): MFSystematicPlanConfirmation {
        // Filtering applies only when the selected id differs from the aggregate id. With one
        // profile both ids match, so the data comes back unfiltered. With several profiles the
        // aggregate is "0", so any real profile id gets filtered.
        return if (selectedHoldingProfile != getAllHoldingProfileID()) {
            filteredData(selectedHoldingProfile, systematicPlanConfirmation)
        } else {
            systematicPlanConfirmation
        }
    }

    private fun getSelectedHoldingProfile(holdingProfileList: List<MFHoldingProfile>): String {
        return holdingProfileList.firstOrNull()?.holdingProfileId ?: "0"
    }

    private fun getSortedData(
        holdingProfileId: String,
        transactionData: List<MFInvestorRecentTransaction>?
    ): List<MFInvestorRecentTransaction>? {
        // A null input returns null. Otherwise only transactions of the given profile are kept.
        return transactionData?.filter { it.holdingProfileId == holdingProfileId }
    }

    private fun getStoredHoldingProfileID(): String {
        return MfPrefWrapper.defaultHoldingProfileID
    }

    private fun isHavingRecentTransactionsCachedData(): Boolean {
        val data = dataStore.getRecentTransactions(getAllHoldingProfileID())
        // True only when cached data exists and its first entry holds at least one transaction.
        return !data.isNullOrEmpty() && data.first().transactionList.isNotEmpty()
    }

}
