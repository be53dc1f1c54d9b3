package com.elsavo.mutualfund.services.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.FINotificationMessageHistory
import com.elsavo.mutualfund.services.model.MFAvailableMandateOptionList
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.ECASPortfolioSummaryRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioTransactionRequest
import com.elsavo.mutualfund.services.network.request.FINotificationMessageRequest
import com.elsavo.mutualfund.services.network.request.MFMandateOptionsRequest
import com.elsavo.mutualfund.services.network.request.MFMandateRequest
import com.elsavo.mutualfund.services.network.response.ECASTransactionData
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Wraps two network services and a datastore. Notification messages go through
 * communicationApiService; every other call here goes through authenticatedApiService.
 */
class MFRepository(
    private val fimfSDKDependencies: MFServicesDependencies,
    authenticationConfig: MFAuthenticationConfig? = null
) {

    private val authenticatedApiService: MFNetworkService

    private val communicationApiService: MFNetworkService

    private var dataStore: MFDatastore

    fun fetchMFRekycStatus(): Flow<FIDataState<MFRekycResponse>> {
        // Cold flow: each collector triggers a fresh re-KYC request and receives exactly one
        // value.
        return flow {
            emit(
                authenticatedApiService.fetchReKYCStatus()
            )
        }
    }

    suspend fun fetchMandateAvailableOptions(request: MFMandateOptionsRequest): MFResult<MFAvailableMandateOptionList, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchMandateAvailableOptions(request)
        }
    }

    suspend fun fetchMandates(request: MFMandateRequest): List<MFMandate> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchMandates(request)
            // Any failure becomes an empty list, so callers cannot tell an error from having no
            // mandates. The stored mandates for request.ecsDate change only on success.
            if (result is MFResult.Success) {
                updateMandates(sipDate = request.ecsDate, mandates = result.data)
                result.data
            } else {
                emptyList()
            }
        }
    }

    suspend fun fetchNewNominee(holdingProfileId: String): MFResult<FINomineeDeclaration, MFNetworkError> {
        // The request and the datastore write run on the caller's dispatcher. Only the return
        // passes through Dispatchers.IO.
        val result = authenticatedApiService.fetchNewNominees(holdingProfileId)
        if (result is MFResult.Success) {
            dataStore.updateNominee(holdingProfileId, result.data)
        }
        return withContext(Dispatchers.IO) {
            result
        }
    }

    suspend fun fetchNotificationMessages(request: FINotificationMessageRequest):
            MFResult<FINotificationMessageHistory, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val response =
                communicationApiService.fetchNotificationMessages(request)
            (response is MFResult.Success)
            response
        }
    }

    suspend fun fetchOrUpdateECASPortfolioSummary(
        request: ECASPortfolioSummaryRequest
    ): MFResult<PortfolioECASSummary, MFNetworkError> {
        // A cache hit returns without any network call, and the lookup runs on the caller's
        // dispatcher.
        val cachedData = dataStore.getECASSummaryCache(request)
        if (cachedData != null) {
            return MFResult.Success(cachedData)
        }

        return withContext(Dispatchers.IO) {
            updateECASPortfolioSummary(request)
        }
    }

    suspend fun fetchOrUpdateECASTransaction(
        request: ECASPortfolioTransactionRequest
    ): MFResult<ECASTransactionData, MFNetworkError> {
        // No cache check here. Every call goes straight to updateECASPortfolioTransaction.
        return withContext(Dispatchers.IO) {
            updateECASPortfolioTransaction(request)
        }
    }
}
