package com.elsavo.mutualfund.services.repository

import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFGoalTemplate
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPRequest
import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.network.request.MFHoldingProfileRequest
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.Features
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository {
    // region Properties
    private val authenticatedApiService: MFNetworkService = MFRepoFactory.getMFRepo().authenticatedApiService
    private var dataStore = MFRepoFactory.getMFRepo().dataStore
    private val s3APIServiceNew: MFNetworkService = MFRepoFactory.getMFRepo().s3ApiServiceNew
    // endregion

    // region Goals and Plans
    suspend fun fetchFeature(): MFResult<Features, MFNetworkError> {

        return withContext(Dispatchers.IO) {

            val response = authenticatedApiService.fetchFeature()
            if (response is MFResult.Success) {
                val features = response.data.features
                // A successful response only adds or overwrites keys. Workflows stored earlier but
                // absent from this response stay in the store.
                if (features.isNotEmpty()) {

                    features.forEach { feature ->
                        ifNotNull(
                            feature.productId,
                            feature.channels,
                            feature.workflows
                        ) { productId, mFProductType, workflow ->

                            val mfWorkFlowKey =
                                if (mFProductType == MFWorkFlowProductType.ALL) productId + "_" + MFWorkFlowProductType.SIP else productId + "_" + mFProductType
                            // ENABLED only when both Enabled and Visible equal "true", ignoring
                            // case. Any other value in either field gives DISABLED.
                            val isWorkFlowEnabled: MFWorkFlowState =
                                if (workflow.Enabled.equals("true", ignoreCase = true)) {
                                    if (workflow.Visible.equals("true", ignoreCase = true)) {
                                        MFWorkFlowState.ENABLED
                                    } else {
                                        MFWorkFlowState.DISABLED
                                    }
                                } else {
                                    MFWorkFlowState.DISABLED
                                }

                            val workflowState =
                                if (workflow.workflowState.equals("true", ignoreCase = true)) {
                                    MFEmiWorkFlowState.WORKFLOW_ENABLED
                                } else {
                                    MFEmiWorkFlowState.WORKFLOW_DISABLED
                                }
                            val mfWorkFlowDetail =
                                MFWorkFlowDetail(isWorkFlowEnabled, "", workflowState)
                            dataStore.addWorkFlow(mfWorkFlowKey, mfWorkFlowDetail)
                        }
                    }
                } else {
                    // An empty feature list and a failed call both drop every stored workflow.
                    dataStore.clearWorkflow()
                }
            }

            if (response is MFResult.Failure) {
                dataStore.clearWorkflow()
            }
            response

        }

    }


    suspend fun fetchFolioBanks(
        request: MFFolioBankRequest,
    ): List<MFFolioBank> = withContext(Dispatchers.IO) {
        when (val result = authenticatedApiService.fetchFolioBankList(request)) {
            is MFResult.Success -> {
                // The store is updated before the list is returned, so readers of the store see
                // the same data as the caller.
                updateFolioListDataStore(result.data)
                updateFolioBanks(result.data)
                return@withContext result.data
            }

            is MFResult.Failure -> {
            }
        }
        // A failed call also returns an empty list, so callers cannot tell a failure from having
        // no folio banks.
        return@withContext emptyList()
    }

    suspend fun fetchElsaVoAddressLocation() {
        return withContext(Dispatchers.IO) {
            // Fetched at most once while the value is held. An empty response or a failure leaves
            // it null, so the next call tries again.
            if (MFDatastore.addressAndLocation != null) {
                return@withContext
            }
            when (val result = s3APIServiceNew.fetchElsaVoAddressLocation()) {
                is MFResult.Success -> {
                    // Only the first element of the response is used.
                    val addressAndLocationList =
                        result.data.firstOrNull() as FIReachUsResponse? ?: return@withContext

                    MFDatastore.updateAddressAndLocation(addressAndLocationList)

                }

                is MFResult.Failure -> Unit
            }
        }
    }

    suspend fun fetchGoalList(): MFResult<List<MFGoalTemplate.MFGoalTemplateCategory>, MFNetworkError> =
        withContext(
            Dispatchers.IO
        ) {
        return@withContext authenticatedApiService.fetchGoalList()
    }
    // endregion


    // region Holding Profiles

    suspend fun fetchHoldingProfiles(
        request: MFHoldingProfileRequest,
        isFromInvestmentBasket: Boolean = false,
    ): MFResult<List<MFHoldingProfile>, MFNetworkError> = withContext(
        Dispatchers.IO
    ) {
        val response = authenticatedApiService.fetchHoldingProfiles(request)
        when (response) {
            is MFResult.Success -> {
                // An empty profile list leaves the previously stored profiles and selection as
                // they were.
                if (response.data.isNotEmpty()) {
                    val usrList = response.data
                    dataStore.updateHoldingProfiles(usrList)
                    usrList.let {
                        // Calls from the investment basket refresh the stored profile list but
                        // leave the selected profile untouched.
                        if (it.isNotEmpty() && !isFromInvestmentBasket) {
                            val defaultProfile = getDefaultHoldingProfileID(it)
                            val storedHoldingProfileId = getStoredHoldingProfileID().trim()
                            // "0" selects all holding profiles
                            if (storedHoldingProfileId.isEmpty() && it.size > 1) {
                                setDefaultHoldingProfileID("0")
                            }
                            // Reads the stored id again because the step above may have just
                            // written "0". With one profile and no stored id, the selection stays
                            // Individual.
                            val selectedProfile = if (getStoredHoldingProfileID() == "0") {
                                MFHoldingProfileType.All(defaultProfile)
                            } else {
                                MFHoldingProfileType.Individual(defaultProfile)
                            }
                            dataStore.setSelectedHoldingProfileType(selectedProfile)
                            dataStore.setCurrentSipSelectedHoldingProfile(
                                defaultProfile
                            )
                        }
                    }
                }
            }

            is MFResult.Failure -> {
            }
        }
        return@withContext response
    }

    // endregion


    suspend fun fetchIndividualCurrentSipsLocalOrRemote(
        currentSipRequest: MFCurrentSIPRequest,
        individualHPID: String,
    ): MFResult<MFCurrentSIP, MFNetworkError> = withContext(Dispatchers.IO) {
        // A cached entry is returned without any network call.
        val currentSipData = dataStore.findCurrentSipsById(individualHPID)
        if (currentSipData != null) {
            return@withContext MFResult.Success(currentSipData)
        } else {
            when (val response = fetchCurrentSIPs(currentSipRequest)) {
                is MFResult.Success -> {
                    // Looked up again after the fetch. If the id is still missing, an empty
                    // MFCurrentSIP is returned as success, not as a failure.
                    val currentSipData = MFDatastore.findCurrentSipsById(individualHPID)
                    if (currentSipData != null) {
                        return@withContext MFResult.Success(currentSipData)
                    }
                    return@withContext MFResult.Success(MFCurrentSIP())
                }

                is MFResult.Failure -> return@withContext response
            }
        }
    }


    suspend fun fetchIndividualInvestedSchemesLocalOrRemote(
        request: MFInvestedSchemeRequest,
        individualHPID: String,
    ): MFResult<List<MFInvestedScheme>, MFNetworkError> = withContext(Dispatchers.IO) {
        val investedSchemeData = dataStore.findInvestedSchemeById(individualHPID)
        // An empty cached list counts as a miss and triggers a network fetch.
        if (investedSchemeData != null && investedSchemeData.isNotEmpty()) {
            return@withContext MFResult.Success(investedSchemeData)
        } else {
            when (val response = fetchInvestedSchemes(request)) {
                is MFResult.Success -> {
                    // The fetched list is narrowed to the requested holding profile id before it
                    // is returned.
                    return@withContext MFResult.Success(
                        getInvestedSchemes(
                            response.data,
                            individualHPID
                        )
                    )
                }

                is MFResult.Failure -> return@withContext response
            }
        }
    }
}
