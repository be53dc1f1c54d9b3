/*
 * Declares the Retrofit calls behind the IPO screens: listing IPOs, reading, placing and
 * cancelling the user's IPO transactions, and validating a UPI address. Each is a suspend function
 * returning Response, so error statuses come back as values the caller must check, not as
 * exceptions. Only the transaction calls carry the access token header.
 */
package com.elsavo.equity.scenes.ipo.retrofit_interface

import com.elsavo.equity.service.model.IPOGlobalResponse
import com.elsavo.equity.service.model.IPOStockDataResponse
import com.elsavo.equity.service.model.IPOTransactionRequest
import com.elsavo.equity.service.model.IPOTransactionResponse
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.network.response.ValidateVpaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface IPOAPIRetrofitInterface {
    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * builds this interface.
     */
    @GET("investor/ipo")
    @Headers("x-api-version: 1.0.1", "channel-id: 11")
    suspend fun fetchIPOStockList(
    ): Response<IPOStockDataResponse>

    @GET("investor/ipo/transactions")
    @Headers("x-api-version: 1.0.1", "channel-id: 11")
    suspend fun fetchIPOTransaction(
        @Header("x-fi-access-token") xFIAccessToken: String
    ): Response<IPOTransactionResponse>

    @POST("investor/ipo/transactions")
    @Headers("x-api-version: 1.0.1", "channel-id: 11")
    suspend fun updateIPOTransaction(
        @Header("x-fi-access-token") xFIAccessToken: String,
        @Body request: IPOTransactionRequest
    ): Response<IPOGlobalResponse>


    /**
     * Sends API version 1.0.0 rather than 1.0.1 and passes both ids as query parameters, since
     * this request has no body.
     */
    @DELETE("investor/ipo/transactions")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun cancelIPO(
        @Header("x-fi-access-token") xFIAccessToken: String,
        @Query("transactionId") transactionID: String,
        @Query("clientId") clientId: String
    ): Response<IPOGlobalResponse>

    @POST("upi/camspay/validate-vpa")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun verifyUPI(
          @Body request: ValidateVpaRequest
    ): Response<ValidateVpaResponse>

    companion object
}
