/*
 * Declares Retrofit endpoints for gold transactions and holding profiles, and wraps an
 * implementation from the shared authorized JSON adapter in a GoldNetworkService. Returning a raw
 * Response lets non-2xx replies come back without throwing, for the service to interpret.
 */
package com.elsavo.gold.network

import com.elsavo.gold.network.model.GoldRequest
import com.elsavo.gold.network.model.GoldResponse
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.response.MFHoldingProfileResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface GoldAPIRetrofitInterface {

    @POST("investor/gold/transactions")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun fetchGoldAPI(@Body request: GoldRequest): retrofit2.Response<GoldResponse>

    @GET("investor/holding-profiles")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11",
    )
    /**
     * Retrofit omits null query values, so with the default status only holdingProfileId is sent,
     * and a null id is dropped too.
     */
    suspend fun goldFetchHoldingProfiles(
        @Query("holdingProfileId") holdingProfileId: String?,
        @Query("status") status: String? = null
    ):retrofit2.Response<MFHoldingProfileResponse>


    companion object {

        fun getGoldNetworkService(): GoldNetworkService {
            val gapiri = MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapter.create(GoldAPIRetrofitInterface::class.java)
           return GoldNetworkService(gapiri)
        }
    }
}
