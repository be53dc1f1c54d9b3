/*
 * Declares the forgot-password endpoint and builds an FIPNetworkService around an implementation
 * from the FIP variant of the FI Retrofit adapter.
 */
package com.elsavo.dashboard.services

import com.elsavo.MyApplication
import com.elsavo.network.model.response.FIPForgotCredentialRes
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FIPAPIRetrofitInterface {

    /**
     * The email goes in the query string of this POST, not in a request body.
     */
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    @POST("rest/fi/password/forgotpassword")
    suspend fun triggerForgotCredentialsMail(@Query("email") email: String): Response<FIPForgotCredentialRes>

    companion object {
        fun getFIPNetworkService(): FIPNetworkService {

            val apiInterface = FIRetrofitBuilder.getJsonAuthorizedApiRetrofitAdapterFIP(MyApplication.getInstance()).create(
                FIPAPIRetrofitInterface::class.java)

            return FIPNetworkService(apiInterface)
        }
    }
}
