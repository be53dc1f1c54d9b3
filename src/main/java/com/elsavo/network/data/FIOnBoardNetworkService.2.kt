package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.MFLoginResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.request.headersForIsExist
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.OBServiceAvailability
import com.elsavo.network.model.response.OBServiceAvailabilityResponse
import com.elsavo.util.extractFileNameUsingRegex
import com.elsavo.util.toHashMap
import java.io.IOException

/**
 * Maps Retrofit responses and thrown exceptions into FIDataState, so callers get an Error value
 * instead of an exception.
 */
class FIOnBoardNetworkService(private val apiInterface: FIOnBoardAPIRetrofitInterface) :
    FIOnBoardAPIInterface {

    override suspend fun doServiceAvailability(
        xFIAccessToken: String,
        types: List<OBServiceProvider>
    ): FIDataState<List<OBServiceAvailability>> {
        try {
            // Provider strings are joined with commas and no spaces, so two providers give "a,b".
            // An empty list sends an empty string.
            val serviceTypeValue = types.joinToString(",") { it.serviceTypeToString() }
            val response = apiInterface.checkServiceAvailability(xFIAccessToken, serviceTypeValue)
            return when (val result: MFResult<OBServiceAvailabilityResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Success -> {
                    return FIDataState.Success(result.data.data)
                }
                is MFResult.Failure -> FIDataState.Error(result.error)
            }
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(e.message ?: "Exception")
            )
        }
    }

    override suspend fun doSocialSignIn(
        xFIAccessToken: String,
        request: FIOAuthAuthorizeRequest
    ): FIDataState<MFAuthLogin> {
        try {
            // Headers come from the shared headersForIsExist map, converted to a HashMap for the
            // call.
            val isHeaders = headersForIsExist.toHashMap()
            val response = apiInterface.doSocialSignIn(headers = isHeaders, request)
            return when (val result: MFResult<MFLoginResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Success -> {
                    // A successful response without a data payload is reported as a parsing error
                    // rather than a success.
                    result.data.data?.let { info ->
                        return FIDataState.Success(info)
                    } ?: run {
                        return FIDataState.Error(MFNetworkError.ParsingError())
                    }
                }
                is MFResult.Failure -> {
                    FIDataState.Error(result.error)
                }
            }
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
    }

    override suspend fun downloadDoc(
        xFIAccessToken: String,
        request: FIDownloadDocRequest
    ): FIDataState<OBFileContentData> {
        try {
            val type = request.documentType.value
            val investorId = request.investorId
            val userBankId = request.userBankId
            val response = apiInterface.downloadDoc(xFIAccessToken, investorId, type, userBankId)

            // Only an exact 200 counts as success. Any other code, including other 2xx codes,
            // takes the error branch.
            return if (response.code() == 200) {

                response.body()?.let { body ->

                    val contentType = response.headers()["Content-Type"]
                    val contentDisposition = response.headers()["Content-Disposition"] ?: ""
                    // The stream is handed back unread, so the response body stays open until the
                    // caller reads and closes it.
                    val inputStream = body.byteStream()
                    // If the body has no media type, this yields the text "null", not an empty
                    // string.
                    val contentTypeNew = body.contentType().toString()
                    val filename =
                        extractFileNameUsingRegex(contentDisposition) ?: ""
                    FIDataState.Success(
                        OBFileContentData(inputStream, contentTypeNew, filename)
                    )

                }
                    ?: run {
                        FIDataState.Error(
                            MFNetworkError.NetworkError("response body is empty")
                        )
                    }
            } else {
                // Reading the error body as a string consumes it. With no error body the message
                // falls back to "Exception".
                FIDataState.Error(
                    MFNetworkError.NetworkError(
                        response.errorBody()?.string() ?: "Exception"
                    )
                )
            }

        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
    }

    /**
     * Same flow as downloadDoc, but the request carries no bank id.
     */
    override suspend fun downloadDocument(
        xFIAccessToken: String,
        request: FIDownloadDocRequest
    ): FIDataState<OBFileContentData> {
        try {
            val type = request.documentType.value
            val investorId = request.investorId
            val response = apiInterface.downloadDocument(xFIAccessToken, investorId, type)
            return if (response.code() == 200) {
                response.body()?.let { body ->
                    val contentType = response.headers()["Content-Type"]
                    val contentDisposition = response.headers()["Content-Disposition"] ?: ""
                    val inputStream = body.byteStream()
                    val contentTypeNew = body.contentType().toString()
                    val filename =
                        extractFileNameUsingRegex(contentDisposition) ?: ""
                    FIDataState.Success(
                        OBFileContentData(inputStream, contentTypeNew, filename)
                    )

                }
                    ?: run {
                        FIDataState.Error(
                            MFNetworkError.NetworkError("response body is empty")
                        )
                    }
            } else {
                FIDataState.Error(
                    MFNetworkError.NetworkError(
                        response.errorBody()?.string() ?: "Exception"
                    )
                )
            }
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }

    }

}
