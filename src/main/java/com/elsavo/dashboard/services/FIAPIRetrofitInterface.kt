/*
 * Declares suspend Retrofit endpoints for the dashboard, logout, holding profiles, advisor info
 * and the market ticker, and builds the service that uses them. The companion creates two
 * implementations of this one interface from two different Retrofit adapters, so every method
 * exists on both, and FINetworkService picks which one each call goes through.
 */
package com.elsavo.dashboard.services

import com.elsavo.MyApplication
import com.elsavo.dashboard.model.response.AdvisorInfoResponse
import com.elsavo.dashboard.model.response.FIDashboardResponse
import com.elsavo.dashboard.model.response.FIStockTickerResponse
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.response.MFHoldingProfileResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface FIAPIRetrofitInterface {

    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    @GET("user/dashboard")
    suspend fun fetchDashboardAPI(): Response<FIDashboardResponse>

    /**
     * The access token is supplied per call as a header value instead of by the adapter.
     */
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    @GET("user/logout")
    suspend fun userLogout(@Header("x-fi-access-token") xFIAccessToken: String?): Response<UserLogoutResponse>

    /**
     * Both query values are sent exactly as given; this endpoint requests API version 2.1.0, while
     * the others with headers request 1.0.0.
     */
    @GET("investor/holding-profiles")
    @Headers("x-api-version: 2.1.0", "channel-id: 11")
    suspend fun fetchHoldingProfiles(
            @Query("holdingProfileId") holdingProfileId: String,
            @Query("status") status: String
    ): Response<MFHoldingProfileResponse>

    @GET("rest/fi/advisor/info")
    suspend fun fetchAdvisorInfo(): Response<AdvisorInfoResponse>

    @GET("rest/fi/market/nsebse")
    suspend fun fetchStockTicker(): Response<FIStockTickerResponse>

    /**
     * Builds the FINetworkService from the MF and FI Retrofit adapters
     */
    companion object {
        fun getFINetworkService(): FINetworkService {
            // Backed by the MF adapter; passed first, it serves the dashboard and logout calls.
            val apiInterface =
                MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapter.create(FIAPIRetrofitInterface::class.java)

            // Backed by the FI adapter, which is built from the application instance; passed
            // second, it serves the rest/fi calls.
            val restapiInterface =
                FIRetrofitBuilder.getJsonAuthorizedApiRetrofitAdapter(MyApplication.getInstance()).create(FIAPIRetrofitInterface::class.java)

            return FINetworkService(apiInterface, restapiInterface)
        }
    }

}
