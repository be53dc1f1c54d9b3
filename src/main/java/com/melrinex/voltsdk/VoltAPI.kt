/*
 * Declares two Retrofit POST calls, login and credit application creation, which both decode into
 * PreCreateAppResponse. Callers get Call objects that they must execute or enqueue.
 */
package com.melrinex.voltsdk

import com.melrinex.voltsdk.models.AuthData
import com.melrinex.voltsdk.models.CreateApplicationData
import com.melrinex.voltsdk.models.PreCreateAppResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface VoltAPI {
    @POST("/v1/partner/platform/auth/login")
    fun getAuthToken(@Body authData: AuthData): Call<PreCreateAppResponse>

    /**
     * The caller supplies the full Authorization value and the platform header, and nothing here
     * adds a prefix.
     */
    @POST("/v1/partner/platform/las/createCreditApplication")
    fun createApplication(
        @Body createApplicationData: CreateApplicationData,
        @Header("Authorization") bearerToken: String,
        @Header("X-AppPlatform") appPlatfrom: String
    ): Call<PreCreateAppResponse>
}
