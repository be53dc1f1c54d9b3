/*
 * Declares the Retrofit endpoints for capital-gains data: a portfolio tax summary, a tax statement
 * download, and an OTP generate-then-verify pair that sends a caller-supplied access token header.
 * The companion builds the implementation from the authorized JSON adapter and wraps it in
 * MFCapitalNetworkService. Every method is a suspend call that returns Retrofit's Response, so
 * HTTP error statuses come back for the caller to inspect instead of being thrown.
 */
package com.elsavo.mutualfund.services.network.capitalGains

import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.request.MFCapitalGainGenerateOTPRequest
import com.elsavo.mutualfund.services.network.request.MFCapitalGainVerifyOTPRequest
import com.elsavo.mutualfund.services.network.request.MFPortfolioCapitalGainsRequest
import com.elsavo.mutualfund.services.network.response.MFCapitalGainGenerateOTPResponse
import com.elsavo.mutualfund.services.network.response.MFCapitalGainVerifyOtpResponse
import com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGainsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface MFCapitalGainAPIRetrofitInterface {
    companion object {
        fun getMFCapitalGainNetworkService(): MFCapitalNetworkService =
            MFCapitalNetworkService(
                MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapter.create(
                    MFCapitalGainAPIRetrofitInterface::class.java))
    }

    /**
     * Only this endpoint sends API version 3.0.0; the other three send 1.0.0.
     */
    @Headers( "x-api-version: 3.0.0","channel-id:  11")
    @POST("investor/dashboard/portfolio/tax")
    suspend fun fetchCapitalGains(@Body request: MFPortfolioCapitalGainsRequest): Response<MFPortfolioCapitalGainsResponse>



    @POST("investor/mfc/statement/otp")
    @Headers( "x-api-version: 1.0.0","channel-id:  11")
    suspend fun generateMFCOtp(
        @Header("x-fi-access-token") xFIAccessToken: String,
        @Body request: MFCapitalGainGenerateOTPRequest
    ): Response<MFCapitalGainGenerateOTPResponse>

    @POST("investor/mfc/statement/otp/verify")
    @Headers( "x-api-version: 1.0.0","channel-id:  11")
    suspend fun verifyMFCOtp(
        @Header("x-fi-access-token") xFIAccessToken: String,
        @Body request: MFCapitalGainVerifyOTPRequest
    ): Response<MFCapitalGainVerifyOtpResponse>

    /**
     * Takes the same request type as fetchCapitalGains but returns the raw ResponseBody, which the
     * caller reads as a download.
     */
    @Headers( "x-api-version: 1.0.0","channel-id:  11")
    @POST("investor/dashboard/portfolio/tax/download")
    suspend fun fetchTaxDownload(@Body request: MFPortfolioCapitalGainsRequest): Response<ResponseBody>
}
