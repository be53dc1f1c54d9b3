/*
 * Moves the two OTP calls onto the IO dispatcher and returns the network service's MFResult
 * unchanged. By default the repository builds its service from the shared authorized JSON Retrofit
 * adapter. Another service can be passed in instead.
 */
package com.elsavo.mutualfund.mfCentral.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.mfCentral.network.MFCentralNetworkService
import com.elsavo.mutualfund.mfCentral.network.MFCentralRetrofitAPIInterface
import com.elsavo.mutualfund.mfCentral.request.MFCentralGenerateOTPRequest
import com.elsavo.mutualfund.mfCentral.request.MFCentralVerifyOTPRequest
import com.elsavo.mutualfund.mfCentral.response.MFCGenerateOTPResponse
import com.elsavo.mutualfund.mfCentral.response.MFCVerifyOTPResponse
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The default argument is evaluated only when no service is given. In that case it creates the
 * Retrofit implementation of MFCentralRetrofitAPIInterface from the shared adapter.
 */
class MFCentralRepository constructor(
    private val apiService: MFCentralNetworkService = MFCentralNetworkService(
        MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapter.create(MFCentralRetrofitAPIInterface::class.java)
    ),
) {
    /**
     * withContext makes this safe to call from a main-thread coroutine. Errors are already folded
     * into MFResult below, apart from cancellation, which propagates.
     */
    suspend fun generateMFCOtp(request: MFCentralGenerateOTPRequest): MFResult<MFCGenerateOTPResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            apiService.generateMFCOtp(request)
        }
    suspend fun verifyMFCOtp(request: MFCentralVerifyOTPRequest): MFResult<MFCVerifyOTPResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            apiService.verifyMFCOtp(request)
        }
}
