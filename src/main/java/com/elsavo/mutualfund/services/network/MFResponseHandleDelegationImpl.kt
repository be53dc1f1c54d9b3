/*
 * Turns Retrofit responses and thrown failures into MFResult values, either Success with the body
 * or Failure with an MFNetworkError. Each process method follows one path: a successful response
 * yields its body, a null body fails, and an error body is read once, logged with any
 * x-amzn-requestid header, then parsed through handleFailureResponse when it is valid JSON or
 * replaced with a generic retry message. processCapitalGainResponse adds still-processing cases,
 * and processForgotPasswordResponse also fails successful bodies that carry errors.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.accountaggregator.dashboard.data.network.model.response.WealthNetworkResponse
import com.elsavo.dashboard.model.response.FICommonResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

class MFResponseHandleDelegationImpl : MFResponseHandleDelegation {
    /**
     * Decoding is tolerant: unknown keys are skipped, lenient syntax is accepted, null or unknown
     * enum values for non-null fields with defaults fall back to those defaults, and absent
     * nullable fields become null, so partial error bodies still decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        explicitNulls = false
    }
    /**
     * Treats the exception message as a JSON error body; the process methods wrap the raw error
     * body in a Throwable to reuse this path.
     */
    override fun handleFailureResponse(exception: Throwable): MFNetworkError {
        return try {
            // Result when the message is null.
            var errorObject: MFNetworkError = MFNetworkError.NetworkError("Invalid Response")
            exception.message?.let {
                try {
                    // On success the decoded code and desc go to MFNetworkError's companion
                    // factory, e.g. code 500 becomes ServerError(Config).
                    val networkErrorResponse = json.decodeFromString<MFNetworkResponse>(it)
                    errorObject = MFNetworkError(networkErrorResponse)
                } catch (e: Exception) {
                    // Undecodable text is kept, followed by " Invalid Response".
                    errorObject = MFNetworkError.NetworkError("$it Invalid Response")
                }
            }

            errorObject
        } catch (e: Exception) {
            // Anything escaping the inner handling is logged as handled and returned as a
            // NetworkError carrying its text rather than thrown.
            CrashlyticsUtils.logHandledException(e)
            MFNetworkError.NetworkError("Internal server error $e")
        }
    }

    /**
     * Same flow as processResponse, plus two cases where the data is not ready and
     * MFDataProcessingError("processing", code) is returned instead.
     */
    override fun <T: MFNetworkResponse> processCapitalGainResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return if (response.isSuccessful) {
            // Retrofit counts 202 as successful, so it is checked before the body is read; the
            // caller gets a Failure, not a Success.
            if (response.code() == 202) {
                MFResult.Failure(MFNetworkError.MFDataProcessingError("processing", response.code()))
            } else {
                // A 2xx with no body is a failure, not a Success.
                response.body()?.let { MFResult.Success(it) } ?: run {
                    MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
                }
            }
        } else {
            response.errorBody()?.let {
                // string() consumes the body stream, so it is read once here and the saved text is
                // reused for logging and parsing.
                val errorBody = it.string()
                MFAnalytics.debugLog("Response: $errorBody")
                // Logged only when the header is present.
                response.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                // Only JSON bodies go through handleFailureResponse; plain text would otherwise
                // come back as its own text plus " Invalid Response".
                if (MFUtils.isValidJson(errorBody)) {
                    MFResult.Failure(handleFailureResponse(Throwable(errorBody)))
                } else {
                    // Handle non-JSON error body
                    if(response.code() == 504) {
                        // A non-JSON 504 is read as processing rather than a generic error; other
                        // non-JSON codes get the retry message.
                        MFResult.Failure(MFNetworkError.MFDataProcessingError("processing", response.raw().code))
                    } else
                    MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: run {
                // Unsuccessful response without an error body.
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }

    /**
     * Baseline handler with no special status codes, so a 202 with a body is returned as Success.
     */
    override fun <T: MFNetworkResponse> processResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return if (response.isSuccessful) {
            response.body()?.let { MFResult.Success(it) } ?: run {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        } else {
            response.errorBody()?.let {
                val errorBody = it.string()
                MFAnalytics.debugLog("Response: $errorBody")
                response.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                if (MFUtils.isValidJson(errorBody)) {
                    MFResult.Failure(handleFailureResponse(Throwable(errorBody)))
                } else {
                    // Handle non-JSON error body
                    MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: run {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }
    /**
     * Unlike the others, a successful response can still fail: a body whose errors list is
     * non-empty becomes a Failure, and CustomError's errorMessage is empty, so callers read the
     * list.
     */
    override fun <T: MFNetworkResponse> processForgotPasswordResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return if (response.isSuccessful) {
            response.body()?.let {
                if (!it.errors.isNullOrEmpty()) {
                    val errorList: List<MFError> = response.body()?.errors ?: emptyList()
                    response.headers().get("x-amzn-requestid")?.let {
                        MFAnalytics.debugLog("RequestID: $it")
                    }
                    if (MFUtils.isValidJson(errorList.toString())) {
                        MFResult.Failure(MFNetworkError.CustomError(errorList))
                    } else {
                        MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
                    }
                } else {
                    MFResult.Success(it)
                }
            } ?: run {
                // A null body here gets the retry message, not "Invalid Response".
                MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
            }

        } else {

            response.errorBody()?.let {
                val errorBody = it.string()
                MFAnalytics.debugLog("Response: $errorBody")
                response.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                // Error bodies follow the same JSON-or-generic split as processResponse.
                if (MFUtils.isValidJson(errorBody)) {
                    MFResult.Failure(handleFailureResponse(Throwable(errorBody)))
                } else {

                    // Handle non-JSON error body
                    MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }

            } ?: run {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }

    /**
     * Same flow as processResponse, typed for FICommonResponse bodies; JSON error bodies are still
     * decoded as MFNetworkResponse.
     */
    override fun <T: FICommonResponse> processRestAPIResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return if (response.isSuccessful) {
            response.body()?.let { MFResult.Success(it) } ?: run {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        } else {

            response.errorBody()?.let {
                val errorBody = it.string()
                MFAnalytics.debugLog("Response: $errorBody")
                response.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                if (MFUtils.isValidJson(errorBody)) {
                    MFResult.Failure(handleFailureResponse(Throwable(errorBody)))
                } else {
                    // Handle non-JSON error body
                    MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: run {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }

    /**
     * Same flow again, for WealthNetworkResponse bodies.
     */
    override fun <T: WealthNetworkResponse> processWealthResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return if (response.isSuccessful) {
            response.body()?.let { MFResult.Success(it) } ?: run {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        } else {
            response.errorBody()?.let {
                val errorBody = it.string()
                MFAnalytics.debugLog("Response: $errorBody")
                response.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                if (MFUtils.isValidJson(errorBody)) {
                    MFResult.Failure(handleFailureResponse(Throwable(errorBody)))
                } else {
                    // Handle non-JSON error body
                    MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: run {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }

}
