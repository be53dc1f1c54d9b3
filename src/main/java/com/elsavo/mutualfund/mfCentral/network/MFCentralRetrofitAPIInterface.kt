/*
 * Declares the two POST endpoints for generating and verifying an OTP, each taking its request
 * object as the JSON body. Both return Retrofit's Response wrapper, so a non-2xx status comes back
 * as a value rather than an exception, and MFCentralNetworkService judges the status. Each method
 * sends the same fixed version and channel headers.
 */
package com.elsavo.mutualfund.mfCentral.network

import com.elsavo.mutualfund.mfCentral.request.MFCentralGenerateOTPRequest
import com.elsavo.mutualfund.mfCentral.request.MFCentralVerifyOTPRequest
import com.elsavo.mutualfund.mfCentral.response.MFCentralGenerateOTPResponse
import com.elsavo.mutualfund.mfCentral.response.MFCentralVerifyOTPResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MFCentralRetrofitAPIInterface {

    @Headers("x-api-version: 1.0.0","channel-id:  11")
    @POST("investor/mfc/statement/otp")
    suspend fun generateMFCOtp(
        @Body request: MFCentralGenerateOTPRequest
    ): Response<MFCentralGenerateOTPResponse>

    @Headers("x-api-version: 1.0.0","channel-id:  11")
    @POST("investor/mfc/statement/otp/verify")
    suspend fun verifyMFCOtp(
        @Body request: MFCentralVerifyOTPRequest
    ): Response<MFCentralVerifyOTPResponse>
}
