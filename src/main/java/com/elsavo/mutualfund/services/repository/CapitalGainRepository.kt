/*
 * Serves capital gains data, tax file downloads and OTP generation and verification to callers,
 * running every network call on Dispatchers.IO. Capital gains are read cache first:
 * getORFetchCapitalGainsAPI looks up the shared tax cache by the request's cacheKey, and on a miss
 * fetchCapitalGainsAPI calls the network service and stores the data before answering. Downloads
 * and OTP calls go straight to the network service with a caller-supplied token and cache nothing.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.capitalGains.MFCapitalNetworkService
import com.elsavo.mutualfund.services.network.request.MFCapitalGainGenerateOTPRequest
import com.elsavo.mutualfund.services.network.request.MFCapitalGainVerifyOTPRequest
import com.elsavo.mutualfund.services.network.request.MFPortfolioCapitalGainsRequest
import com.elsavo.mutualfund.services.network.response.GenerateOTPResponse
import com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGain
import com.elsavo.mutualfund.services.network.response.VerifyOTPResponse
import com.elsavo.network.model.response.OBFileContentData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CapitalGainRepository(
    private val networkService: MFCapitalNetworkService,
) {

    /**
     * Holds the MFDatastore object itself, so every repository instance reads and writes the same
     * tax cache and access token.
     */
    private var dataStore: MFDatastore = MFDatastore

    /**
     * Fetches capital gains from the network, caches any returned data under the
     * request's cache key and answers with the cached value.
     */
    private suspend fun fetchCapitalGainsAPI(request: MFPortfolioCapitalGainsRequest): MFResult<MFPortfolioCapitalGain, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val result = networkService.fetchCapitalGainsAPI(request)) {
                is MFResult.Success -> {
                    result.data?.let {
                        dataStore.updateTaxCache(request.cacheKey, it)
                    }
                    // Answers from the cache rather than from result.data, which was just stored
                    // under the same key.
                    MFResult.Success(dataStore.getTaxCache(request.cacheKey)!!)
                }
                is MFResult.Failure -> MFResult.Failure(result.error)
            }
        }

    /**
     * Passes straight through to the network service; the downloaded file is neither cached nor
     * checked here.
     */
    suspend fun fetchTaxDownload(token: String,
                                 request: MFPortfolioCapitalGainsRequest): MFResult<OBFileContentData, MFNetworkError> =
        withContext(Dispatchers.IO) {
            networkService.fetchTaxDownload(token, request)
        }

    suspend fun generateMFCOtp(
        token: String,
        request: MFCapitalGainGenerateOTPRequest
    ): MFResult<GenerateOTPResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            networkService.generateMFCOtp(token, request)
        }

    /**
     * Reads the token from the shared datastore, for callers to pass to the token-taking methods
     * here.
     */
    fun getAccessToken(): String = dataStore.accessToken

    suspend fun getORFetchCapitalGainsAPI(
        capitalGainsRequest: MFPortfolioCapitalGainsRequest
    ): MFResult<MFPortfolioCapitalGain, MFNetworkError> {
        // A hit answers with no network call; two requests with equal cacheKey values share one
        // entry, so the second is served from the cache.
        val response = dataStore.getTaxCache(capitalGainsRequest.cacheKey)
        if (response != null) {
            return withContext(Dispatchers.IO) {
                MFResult.Success(response)
            }
        }
        // On a miss, fetchCapitalGainsAPI stores any returned data under this cacheKey, so the
        // next call with that key is answered from the cache.
        return withContext(Dispatchers.IO) {
            fetchCapitalGainsAPI(capitalGainsRequest)
        }
    }

    suspend fun verifyMFCOtp(
        token: String,
        request: MFCapitalGainVerifyOTPRequest
    ): MFResult<VerifyOTPResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            networkService.verifyMFCOtp(token, request)
        }
}
