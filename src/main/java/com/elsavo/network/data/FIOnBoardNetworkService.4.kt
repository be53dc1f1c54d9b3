package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.FeatureResponse
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.ForgotCredentialsReq
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.ForgotCredentialsRes
import com.elsavo.network.model.response.validation.IdentityValidationRule

import java.io.IOException

import retrofit2.Response
import retrofit2.http.Body

/**
 * The FAQ, address and identity-rule lists are fetched through cdnAPIInterface. The token-backed
 * calls go through apiInterface.
 */
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
    private val cdnAPIInterface: FIOnBoardAPIRetrofitInterface,
) :
    FIOnBoardAPIInterface {

    /**
     * The IOException catch must stay before the general Exception catch, or the narrower one is
     * never reached. Both map to NetworkError and differ only in the fallback text used when the
     * exception has no message.
     */
    suspend fun fetchFAQ(): FIDataState<List<FAQ>?> {
        val fetchFAQ =
            try {
                cdnAPIInterface.fetchFAQ()
            } catch (e: IOException) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
            } catch (e: Exception) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
            }
        // isSuccessful covers 2xx codes only. A 2xx reply with no body still ends as an "Invalid
        // Response" error, never as Success(null).
        if (fetchFAQ.isSuccessful) {
            return fetchFAQ.body()?.let {
                FIDataState.Success(fetchFAQ.body())
            } ?: FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            fetchFAQ.errorBody()?.let {
                // string() reads the whole error body and the body can be read only once, so the
                // text is kept in errorResponse for both the log and the JSON check.
                val errorResponse = it.string()
                MFAnalytics.debugLog("Response: $errorResponse")
                // The request id header is logged only when the server sent it.
                fetchFAQ.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                // Only error bodies that parse as JSON go to handleFailureResponse. Plain text or
                // HTML bodies get the generic retry message instead.
                return if (MFUtils.isValidJson(errorResponse)) {
                    FIDataState.Error(handleFailureResponse(Throwable(errorResponse)))
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: return FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    suspend fun fetchFIAddress(): FIDataState<List<FIReachUsResponse>?> {
        val fetchFIAddress =
            try {
                cdnAPIInterface.fetchFIAddress()
            } catch (e: IOException) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
            } catch (e: Exception) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
            }

        if (fetchFIAddress.isSuccessful) {
            return fetchFIAddress.body()?.let {
                FIDataState.Success(fetchFIAddress.body())
            } ?: FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            // Unlike fetchFAQ and fetchIdentityList, this path does not log the error body or the
            // request id.
            fetchFIAddress.errorBody()?.let {
                val errorResponse = it.string()
                return if (MFUtils.isValidJson(errorResponse)) {
                    FIDataState.Error(handleFailureResponse(Throwable(errorResponse)))
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: return FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    suspend fun fetchFeature(xFIAccessToken: String): FIDataState<Features?> {
        val response = try {
            apiInterface.fetchFeature(xFIAccessToken = xFIAccessToken)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // A Failure from processResponse is passed on with its error unchanged.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(networkError = result.error)
            }

            is MFResult.Success -> {
                val mfAPIResponse: FeatureResponse = result.data
                val featureResList: Features? = mfAPIResponse.data
                // A successful reply whose data field is null is reported as a ParsingError rather
                // than Success.
                featureResList?.let {
                    FIDataState.Success(data = it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun fetchForgotCredentials(
        xFIAccessToken: String,
        @Body forgotCredentialsReq: ForgotCredentialsReq,
    ): FIDataState<ForgotCredentialDataRes?> {
        val response = try {
            apiInterface.fetchForgotCredentials(forgotCredentialsReq)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // A successful reply with null data becomes a NetworkError here, not the ParsingError that
        // fetchFeature uses.
        return when (val result = processForgotPasswordResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(networkError = result.error)
            }

            is MFResult.Success -> {
                val mfAPIResponse: ForgotCredentialsRes = result.data
                val featureResList: ForgotCredentialDataRes? = mfAPIResponse.data
                featureResList?.let {
                    FIDataState.Success(data = it)
                } ?: FIDataState.Error(networkError = MFNetworkError.NetworkError("Error occurred"))
            }
        }
    }

    suspend fun fetchIdentityList(): FIDataState<List<IdentityValidationRule>?> {
        val identityList =
            try {
                cdnAPIInterface.fetchIdentityValidation()
            } catch (e: IOException) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
            } catch (e: Exception) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
            }
        if (identityList.isSuccessful) {
            return identityList.body()?.let {
                FIDataState.Success(it)
            } ?: FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            identityList.errorBody()?.let {
                val errorResponse = it.string()
                MFAnalytics.debugLog("Response: $errorResponse")
                identityList.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                return if (MFUtils.isValidJson(errorResponse)) {
                    FIDataState.Error(handleFailureResponse(Throwable(errorResponse)))
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: return FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

}
