package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.MFOtpVerifyRequest
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFOtpResponse
import com.elsavo.mutualfund.services.model.MFOtpVerify
import com.elsavo.mutualfund.services.model.MFOtpVerifyResponse
import com.elsavo.mutualfund.services.network.request.FINotificationReadStatusUpdateRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.network.response.FINotificationReadStatusUpdateResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.network.response.ValidateVpa
import com.elsavo.mutualfund.services.network.response.ValidateVpaResponse
import com.elsavo.mutualfund.utils.getDistinctSeparated

import java.io.IOException

import retrofit2.Response

// Calls the MF API and turns each response into an MFResult.
class MFNetworkService(
    private val apiInterface: MFAPIRetrofitInterface,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
): MFAPIInterface {

    override suspend fun updateNotificationReadStatus(request: FINotificationReadStatusUpdateRequest):
            MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.updateNotificationReadStatus(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                // The envelope itself parsed, but its data field is null. This is reported as
                // ParsingError, so a Success always holds non-null data.
                when (val data = result.data.data) {
                    null -> { MFResult.Failure(MFNetworkError.ParsingError()) }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    override suspend fun userOtp(request: MFOtpRequest): MFResult<MFOtp, MFNetworkError> {
        val response = try {
            apiInterface.userOtp(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                when (val data = result.data.data) {
                    null -> { MFResult.Failure(MFNetworkError.ParsingError()) }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    override suspend fun userVerifyOtp(request: MFOtpVerifyRequest): MFResult<MFOtpVerify, MFNetworkError> {
        val response = try {
            apiInterface.userVerifyOtp(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                when (val data = result.data.data) {
                    null -> { MFResult.Failure(MFNetworkError.ParsingError()) }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    // Returns null when a successful response carries no data.
    override suspend fun verifyUPIId(request: ValidateVpaRequest): MFResult<ValidateVpa, MFNetworkError>? {
        val response = try {
            apiInterface.validateUPI(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                when (val data = result.data.data) {
                    // Unlike the other endpoints, missing data yields null here rather than
                    // ParsingError. Callers must handle three outcomes: Success, Failure, or null.
                    null -> { null }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    override suspend fun fetchSchemeDetail(request: MFSchemeDetailRequest): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        val response = try {
            // The scheme codes list goes through getDistinctSeparated before being sent, while
            // page and size are passed through unchanged.
            apiInterface.fetchSchemeDetail(request.schemeCodes.getDistinctSeparated(), request.page, request.size)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                when (val data = result.data.data) {
                    null -> { MFResult.Failure(MFNetworkError.ParsingError()) }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    /**
     * Maps a Retrofit response to a result. A 2xx response is only treated as Success once its
     * body is present and shows no IDP or authentication failure, so callers never have to inspect
     * auth fields themselves.
     */
    fun <T: MFNetworkResponse> processResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return when {
            response.isSuccessful -> {
                when (val body = response.body()) {
                    // A 2xx response with an empty or unparsable body counts as a parsing failure,
                    // not as success.
                    null -> { MFResult.Failure(MFNetworkError.ParsingError())
                    }
                    else -> {
                        when {
                            // The isIdp check runs first, so an IDP body reports its own message
                            // (or "IDP Failure") even if its status or error fields would also
                            // match below.
                            body.isIdp() -> {
                                MFResult.Failure(
                                    MFNetworkError.AuthenticationError(
                                        body.message ?: "IDP Failure"
                                    )
                                )
                            }

                            // Status and error are lowercased before comparing, so the constants
                            // are expected in lowercase. A null status or error never matches. The
                            // message falls back from message to error to a fixed text.
                            body.status?.lowercase() == MFBlueRayConstants.Network.IDP_AUTH_STATUS ||
                                    body.error?.lowercase() == MFBlueRayConstants.Network.IDP_AUTH_ERROR -> {
                                MFResult.Failure(
                                    MFNetworkError.AuthenticationError(body.message ?: body.error ?: "Authentication failed")
                                )
                            }
                            else -> { MFResult.Success(body) }
                        }
                    }
                }
            }
            else -> {
                // Only 401, 403, 404 and 500 get their own error types. Every other non-2xx code
                // becomes ApiError carrying the raw code, so callers can still branch on it.
                when (response.code()) {
                    MFBlueRayConstants.Network.ERROR_401 -> MFResult.Failure(MFNetworkError.AuthenticationError("Authentication failed"))
                    MFBlueRayConstants.Network.ERROR_403 -> MFResult.Failure(MFNetworkError.AuthorizationError("Access forbidden"))
                    MFBlueRayConstants.Network.ERROR_404 -> MFResult.Failure(MFNetworkError.NotFoundError("Resource not found"))
                    MFBlueRayConstants.Network.ERROR_500 -> MFResult.Failure(MFNetworkError.ServerError("Internal server error"))
                    else -> MFResult.Failure(MFNetworkError.ApiError(response.code(), "API error"))
                }
            }
        }
    }
}
