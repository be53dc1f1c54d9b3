package com.elsavo.mutualfund.services.network

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.MFResendOtpRequest
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFSwitchSchemeRequest
import com.elsavo.mutualfund.services.network.request.FINotificationRegisterRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeStopRequest
import com.elsavo.mutualfund.services.network.request.QuestionarieRequest
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.network.response.Questionarie

import java.io.IOException

import retrofit2.Response

// Suspending calls that send requests through the API interface and turn each response into a result.
// Only the API call itself is guarded; errors there become a NetworkError.
@StabilityInferred(parameters = 0)
class MFNetworkService(
    private val apiInterface: MFAPIRetrofitInterface,
    private val responseHandler: MFResponseHandleDelegationImpl
) : MFAPIInterface {

    /**
     * Every call in this class routes its Response through here, so the checks on a response are
     * made in one place, the delegate.
     */
    override fun <T : MFNetworkResponse> processResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return responseHandler.processResponse(response)
    }

    override suspend fun registerPushNotification(request: FINotificationRegisterRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        // Any exception from the call returns early as a NetworkError. So the response handling
        // below runs only once a Response has been received.
        val response = try {
            apiInterface.registerPushNotification(request)
        } catch (e: IOException) {
            // IOException is caught first only so it gets its own fallback text when the exception
            // has no message. Both branches build the same error type.
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        // Here a Success whose data field is null still becomes a ParsingError. A Failure from
        // processResponse is returned as it is.
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }

    /**
     * This uses the same guard and unwrap as registerPushNotification. The result holds the inner
     * MFOtp, not the response wrapper.
     */
    override suspend fun resendOtp(request: MFResendOtpRequest): MFResult<MFOtp, MFNetworkError> {
        val response = try {
            apiInterface.resendOtp(request)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }

    /**
     * A Success here means the response's data field was non-null, not only that the call
     * returned.
     */
    override suspend fun setUpSwitchForSelectedScheme(mfSwitchScheme: MFSwitchSchemeRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.setUpSwitchForSelectedScheme(mfSwitchScheme)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }

    override suspend fun stopPowerSTPScheme(request: MFPowerSTPSchemeStopRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            // Only the stpId of the request is passed to the API call.
            apiInterface.stopPowerSTPScheme(request.stpId)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }

    /**
     * The returned Questionarie is the unwrapped data field of the response. A missing one becomes
     * a ParsingError.
     */
    override suspend fun submitQuestionnaire(request: QuestionarieRequest): MFResult<Questionarie, MFNetworkError> {
        val response = try {
            apiInterface.submitQuestionnaire(request)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }
}
