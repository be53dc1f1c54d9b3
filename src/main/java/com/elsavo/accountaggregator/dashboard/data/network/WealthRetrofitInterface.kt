/*
 * Declares the Retrofit endpoints for account-aggregator onboarding. They cover starting
 * registration, fetching an overall summary and per-category summaries, and creating, updating and
 * deleting "others" entries. Every method in the outer interface sends the same API-version and
 * channel headers. Each method is a suspend call returning the raw Response, so callers check the
 * status code and body themselves. A nested interface reads FAQ JSON from a separate host. The
 * companion object hands out a WealthNetworkService built on wealthAPIService.
 */
package com.elsavo.accountaggregator.dashboard.data.network

import com.elsavo.accountaggregator.dashboard.data.network.model.request.AccountAggregatorOthersDataRequest
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggBanksDepositResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggFAQResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggMFSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggOthersSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggRegistrationResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggStocksSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.WealthGlobalResponse
import com.elsavo.mutualfund.services.network.wealthAPIService
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface WealthRetrofitInterface {

    /**
     * Registration is started with a GET keyed only by investorId, so the call carries no request
     * body.
     */
    @GET("onboarding/registration/account-aggregator")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun initiateAccountAggRegisteration(@Query("investorId") investorId: String): Response<AccountAggRegistrationResponse>


    /**
     * Unlike the per-category summaries below, this summary also takes a source query parameter
     * alongside investorId.
     */
    @GET("onboarding/registration/account-aggregator/summary")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun fetchAccountAggregatorSummary(@Query("investorId") investorId: String, @Query("source") source: String): Response<AccountAggSummaryResponse>

    /**
     * The mutual-fund, equity, deposit and others summaries share one path prefix and differ only
     * in the last segment and the response type.
     */
    @GET("onboarding/registration/account-aggregator/summary/mutual-funds")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun fetchAccountAggregatorMutualFundsSummary(@Query("investorId") investorId: String): Response<AccountAggMFSummaryResponse>

    @GET("onboarding/registration/account-aggregator/summary/equity")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun fetchAccountAggregatorStocksSummary(@Query("investorId") investorId: String): Response<AccountAggStocksSummaryResponse>

    @GET("onboarding/registration/account-aggregator/summary/deposit")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun fetchAccountAggregatorDepositSummary(@Query("investorId") investorId: String): Response<AccountAggBanksDepositResponse>

    @GET("onboarding/registration/account-aggregator/summary/others")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun fetchAccountAggregatorOthersSummary(@Query("investorId") investorId: String): Response<AccountAggOthersSummaryResponse>


    /**
     * Create and update send the same request type to the same path, and only the HTTP verb (POST
     * or PUT) tells the server which to do.
     */
    @POST("onboarding/registration/account-aggregator/others")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun createAccountAggregatorOthersData(@Body request: AccountAggregatorOthersDataRequest): Response<WealthGlobalResponse>

    @PUT("onboarding/registration/account-aggregator/others")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun updateAccountAggregatorOthersData(@Body request: AccountAggregatorOthersDataRequest): Response<WealthGlobalResponse>

    /**
     * Deletion sends no body; the entry is identified by investorId plus the numeric id, both
     * passed as query parameters.
     */
    @DELETE("onboarding/registration/account-aggregator/others")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun deleteAccountAggregatorOthersData(@Query("investorId") investorId: String, @Query("id") id: Int): Response<WealthGlobalResponse>


    /**
     * These calls carry no version or channel headers and resolve against whatever base URL the
     * caller's Retrofit instance is given. Both methods read the same JSON asset path.
     */
    interface WealthCDNRetrofitInterface {

        @GET("postlogin/account_aggregator/assets/afc_faq_mobileapp.json")
        suspend fun fetchAccountAggFAQ(): Response<List<AccountAggFAQResponse>>

        @GET("postlogin/account_aggregator/assets/afc_faq_mobileapp.json")
        suspend fun fetchAccountAggFIPFAQ(): Response<List<AccountAggFAQResponse>>
    }

    companion object {

        /**
         * Builds a new WealthNetworkService on each call, wrapping the shared wealthAPIService.
         */
        fun getWealthNetworkService(): WealthNetworkService {
                return WealthNetworkService(wealthAPIService)
            }
    }
}
