/*
 * Sends OTP generate and verify requests through the Retrofit interface and turns each outcome
 * into an MFResult. Both calls follow one path: the call's exceptions become NetworkError, the
 * Response goes to the shared delegate for the success or failure decision, and a success is then
 * unwrapped to the body's inner data field. An absent inner payload is reported as ParsingError,
 * so callers always get a non-null value on success. The service keeps no per-call state, and the
 * two calls need no order between them.
 */
package com.elsavo.mutualfund.mfCentral.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.mfCentral.request.MFCentralGenerateOTPRequest
import com.elsavo.mutualfund.mfCentral.request.MFCentralVerifyOTPRequest
import com.elsavo.mutualfund.mfCentral.response.MFCGenerateOTPResponse
import com.elsavo.mutualfund.mfCentral.response.MFCVerifyOTPResponse
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Response

class MFCentralNetworkService(
    private val apiInterface: MFCentralRetrofitAPIInterface
) {
    /**
     * One delegate per service instance, used by both calls through processCapitalGainResponse.
     */
    private val delegate = MFResponseHandleDelegationImpl()
    suspend fun generateMFCOtp(
        generateRequest: MFCentralGenerateOTPRequest
    ): MFResult<MFCGenerateOTPResponse, MFNetworkError> {
        // Any exception thrown by the call, IO or otherwise, except cancellation becomes NetworkError. The fallback
        // text is used only when the exception has no message.
        val response = try {
            apiInterface.generateMFCOtp(
                generateRequest
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of reporting it as a network
            // failure. This catch must come before the general Exception catch, because
            // CancellationException is itself an Exception and would otherwise be swallowed there.
            throw e
        } catch (e: Exception){
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // How HTTP status and body are judged is left to the delegate. Only its Success or Failure
        // outcome is branched on here.
        val result = processCapitalGainResponse(response)
        return when(result){
            is MFResult.Failure -> result
            is MFResult.Success -> {
                // The outer body can be a success while its data field is null. That case is
                // mapped to ParsingError, not to Success.
                val data = result.data.data
                if (data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Generic over any MFNetworkResponse so both endpoints share one conversion. It only forwards
     * to the delegate.
     */
    fun <T : MFNetworkResponse> processCapitalGainResponse(
        response: Response<T>
    ): MFResult<T, MFNetworkError> {
        return delegate.processCapitalGainResponse(response)
    }

    /**
     * Follows the same flow as generateMFCOtp: exceptions other than cancellation become NetworkError and a null payload
     * becomes ParsingError.
     */
    suspend fun verifyMFCOtp(
        verifyRequest: MFCentralVerifyOTPRequest
    ): MFResult<MFCVerifyOTPResponse, MFNetworkError> {
        val response = try {
            apiInterface.verifyMFCOtp(
                verifyRequest
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: CancellationException) {
            // Same catch order as in generateMFCOtp, so that cancellation is not turned into
            // NetworkError.
            throw e
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        val result = processCapitalGainResponse(response)

        return when(result){
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

}
