package com.elsavo.network.data

import com.elsavo.di.NetworkModule
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.MFUserProfileResponse
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIOBEqSegmentBodyRequest
import com.elsavo.network.model.request.OBIfscSearchRequest
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.network.model.response.KycComplete
import com.elsavo.network.model.response.KycCompleteRes
import com.elsavo.network.model.response.OBEQSegmentResponse
import com.elsavo.network.model.response.OBIfscSearchResponse
import java.io.IOException
import retrofit2.Response

/**
 * apiInterface serves the authenticated calls. cdnAPIInterface is used only for getFIAddress.
 */
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
    private val cdnAPIInterface: FIOnBoardAPIRetrofitInterface
) : FIOnBoardAPIInterface {

    suspend fun fetchUserProfile(xFIAccessToken: String): FIDataState<MFUserProfile> {
        val response: Response<MFUserProfileResponse>
        // IOException must stay before the general Exception catch because it is a subclass. Both
        // map to NetworkError, and a null message falls back to the exception type name.
        try {
            response = apiInterface.fetchUserProfile(xFIAccessToken)
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        // processResponse turns the HTTP response into Success or Failure. A Success whose inner
        // data is null is reported as ParsingError, not Success.
        return when (val responseState = this.processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(responseState.error)
            }

            is MFResult.Success -> {
                val profile = responseState.data.data
                if (profile != null) {
                    FIDataState.Success(profile)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }

    suspend fun getEQSegment(
        xFIAccessToken: String,
        product: FIProductNew,
        investorId: String
    ): FIDataState<FIOBEqSegmentBodyRequest> {
        val response: Response<OBEQSegmentResponse>
        try {
            val value = product.value
            response = apiInterface.getEQSegment(xFIAccessToken, value, investorId)
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val responseState = this.processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(responseState.error)
            }

            is MFResult.Success -> {
                val eqSegmentResponse = responseState.data.data
                if (eqSegmentResponse != null) {
                    FIDataState.Success(eqSegmentResponse)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * The error body is read outside any try block, so an IOException from errorBody.string()
     * reaches the caller instead of becoming an Error state.
     */
    @Throws(IOException::class)
    suspend fun getFIAddress(): FIDataState<List<FIReachUsResponse>> {
        val response: retrofit2.Response<List<FIReachUsResponse>>
        try {
            response = cdnAPIInterface.fetchFIAddress()
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }

        // Unlike the other calls, this one does not go through processResponse: the body is the
        // list itself, with no data wrapper to unwrap.
        return if (response.isSuccessful) {
            val body = response.body()
            val responseState = body?.let { FIDataState.Success(it) }
                ?: FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
            responseState
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) {
                // Reading the error body may throw an IOException, which is propagated to the caller
                val responseValue = errorBody.string()
                MFAnalytics.debugLog("Response: $responseValue")

                // The request id header is logged only when present, so a failed call can be
                // traced.
                response.headers()["x-amzn-requestid"]?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }

                // Only a body that parses as JSON goes to handleFailureResponse, wrapped in a
                // Throwable whose message is the raw text. Any other body gets a fixed,
                // user-facing message.
                val state = if (MFUtils.isValidJson(responseValue)) {
                    FIDataState.Error<List<FIReachUsResponse>>(
                        this.handleFailureResponse(
                            Throwable(responseValue)
                        )
                    )
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
                state
            } else {
                // A failed response with no error body ends up here with the same message as a
                // success with a null body.
                FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }

    suspend fun getIfscDetails(
        xFIAccessToken: String,
        request: OBIfscSearchRequest
    ): FIDataState<List<IfscSearchResponseData>> {
        val response: Response<OBIfscSearchResponse>
        try {
            // The IFSC lookup uses a client from NetworkModule.createToolRetrofit rather than
            // apiInterface. Since the client is built inside the try, an exception while building
            // it also becomes a NetworkError.
            val retrofitInterface = NetworkModule.createToolRetrofit()

            response = retrofitInterface.getIfscCode(xFIAccessToken, request)
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val responseState = this.processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(responseState.error)
            }

            is MFResult.Success -> {
                val ifscSearchResponseData = responseState.data.data
                FIDataState.Success(ifscSearchResponseData)
            }
        }
    }

    suspend fun getKycComplete(
        xFIAccessToken: String,
        investorId: String,
        productType: String,
        source: String
    ): FIDataState<KycComplete> {
        val response: Response<KycCompleteRes>
        try {
            response = apiInterface.getKycComplete(
                xFIAccessToken,
                investorId,
                productType,
                source
            )
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val responseState = this.processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(responseState.error)
            }

            is MFResult.Success -> {
                val data = responseState.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }

}
