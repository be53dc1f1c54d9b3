/*
 * Puts the IPO network calls and the locally held investor and token data behind one repository.
 * Each suspend method runs its network call on the IO dispatcher through withContext and returns
 * the network service's MFResult as it is. Equity IPO calls go through apiService. UPI validation
 * goes through coreApiService, which is built on a different Retrofit adapter. Investor lists, the
 * access token and the client id are read from IPODataStore at each call and are not cached here.
 */
package com.elsavo.equity.scenes.ipo.repository

import com.elsavo.equity.scenes.ipo.IPODataStore
import com.elsavo.equity.scenes.ipo.network_service.IPONetworkService
import com.elsavo.equity.scenes.ipo.retrofit_interface.IPOAPIRetrofitInterface
import com.elsavo.equity.scenes.model.EquityInvestors
import com.elsavo.equity.service.model.IPOResponse
import com.elsavo.equity.service.model.IPOStockListResponse
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.equity.service.model.IPOTransactionRequest
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFInvestor
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.network.response.ValidateVpa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * By default both services are built from MFRetrofitBuilder adapters, and passing other services
 * to the constructor replaces them.
 */
class IPORepository(
    private val apiService: IPONetworkService = IPONetworkService(
        MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapterForEquity.create(
            IPOAPIRetrofitInterface::class.java
        )
    ),
    private val coreApiService: IPONetworkService = IPONetworkService(
        MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapter.create(IPOAPIRetrofitInterface::class.java)

    )
) {
    private val ipoDataStore = IPODataStore
    private val investorId: String = ""

    /**
     * Returns an empty list when the store holds no equity investors, so callers never receive
     * null.
     */
    fun getEquityInvestors(): List<EquityInvestors> = ipoDataStore.equityInvestors ?: emptyList()

    /**
     * Unlike getEquityInvestors, this passes a null result from the store straight to the caller.
     */
    fun getInvestors(): List<MFInvestor>? = ipoDataStore.fetchInvestors()

    fun fetchAccessToken(): String = ipoDataStore.accessToken

    suspend fun fetchIPOStockList(): MFResult<IPOStockListResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            apiService.fetchIPOStockList()
        }

    suspend fun fetchIPOTransaction(accessToken: String): MFResult<List<IPOTransactionListResponse>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            apiService.fetchIPOTransaction(accessToken)
        }

    suspend fun updateIPOTransaction(
        token: String,
        request: IPOTransactionRequest
    ): MFResult<IPOResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            apiService.updateIPOTransaction(token, request)
        }

    suspend fun cancelIPO(
        accessToken: String,
        transactionID: String
    ): MFResult<IPOResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The client id comes from the data store at each call, not from the caller.
            apiService.cancelIPO(
                accessToken = accessToken,
                transactionID = transactionID,
                clientId = ipoDataStore.clientId
            )
        }

    suspend fun verifyUPIId( request: ValidateVpaRequest): MFResult<ValidateVpa, MFNetworkError>? =
        withContext(Dispatchers.IO) {
            coreApiService.verifyUPI(request)
        }

}
