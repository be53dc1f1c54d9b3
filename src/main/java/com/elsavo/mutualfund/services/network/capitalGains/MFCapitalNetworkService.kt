/*
 * Wraps a Retrofit-style API interface for four capital-gains calls: fetching the capital gains
 * report, downloading a tax file, and generating and verifying an OTP. Each method first calls the
 * interface inside a try/catch and turns any thrown exception into an MFResult.Failure holding a
 * NetworkError with the exception message. The report and OTP responses then go through
 * processCapitalGainResponse, and a null inner payload becomes a ParsingError. The download reads
 * the raw response instead: status 200 with a body yields file content, and other statuses are
 * mapped from the error body. The class holds no state beyond the interface and the delegate.
 */
package com.elsavo.mutualfund.services.network.capitalGains

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegation
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.request.MFCapitalGainGenerateOTPRequest
import com.elsavo.mutualfund.services.network.request.MFCapitalGainVerifyOTPRequest
import com.elsavo.mutualfund.services.network.request.MFPortfolioCapitalGainsRequest
import com.elsavo.mutualfund.services.network.response.GenerateOTPResponse
import com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGain
import com.elsavo.mutualfund.services.network.response.VerifyOTPResponse
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.util.extractFileNameUsingRegex
import java.io.IOException

/**
 * Implements MFResponseHandleDelegation by forwarding to a new MFResponseHandleDelegationImpl that
 * is created for each instance.
 */
class MFCapitalNetworkService(private val apiInterface: MFCapitalGainAPIRetrofitInterface) :
    MFResponseHandleDelegation by MFResponseHandleDelegationImpl() {
    /**
     * Succeeds only when processing succeeds and mfPortfolioCapitalGain inside the data is
     * non-null. For example, a successful response whose mfPortfolioCapitalGain is null returns a
     * ParsingError rather than a Success.
     */
    suspend fun fetchCapitalGainsAPI(capitalGainsRequest: MFPortfolioCapitalGainsRequest): MFResult<MFPortfolioCapitalGain, MFNetworkError> {
        // Only the API call itself is guarded; response handling errors propagate
        val response = try {
            apiInterface.fetchCapitalGains(
                request = capitalGainsRequest
            )
        } catch (e: java.io.IOException) {
            // IOException is caught before the general Exception, but both give the same
            // NetworkError, with a fixed label as the fallback text when the message is null.
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val handledResponse = processCapitalGainResponse(response)) {
            is MFResult.Success -> handledResponse.data.mfPortfolioCapitalGain?.let { MFResult.Success(it) }
                ?: MFResult.Failure(MFNetworkError.ParsingError())
            is MFResult.Failure -> handledResponse
        }
    }

    /**
     * Unlike the other calls, it inspects the raw response itself rather than passing it through
     * processCapitalGainResponse.
     */
    suspend fun fetchTaxDownload(
        accessToken: String, downloadRequest: MFPortfolioCapitalGainsRequest,
    ): MFResult<OBFileContentData, MFNetworkError> {
        val response = try {
            apiInterface.fetchTaxDownload(request = downloadRequest)
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // Only status 200 counts as success, so any other code, including other 2xx codes such as
        // 204, goes to the error-body branch.
        return if (response.code() == 200) {
            response.body()?.let { responseBody ->
                val contentType = response.headers()["Content-Type"]
                // A missing Content-Disposition header is passed to the filename extractor as an
                // empty string.
                val fileName = extractFileNameUsingRegex(response.headers()["Content-Disposition"]?: "")

                // The body's byte stream is handed over without being read here, so whoever
                // receives OBFileContentData reads the stream.
                MFResult.Success(
                    data = OBFileContentData(
                        responseBody.byteStream(),
                        responseBody.contentType().toString(),
                        fileName
                    )
                )

            } ?: run {
                MFResult.Failure(MFNetworkError.NetworkError("response body is empty"))
            }
        } else {
            // The whole error body is read as a string. JSON text is wrapped in a Throwable and
            // passed to handleFailureResponse for mapping, non-JSON text gets a generic retry
            // message, and a missing error body gives "Invalid Response".
            response.errorBody()?.let { responseBody ->
                responseBody.string().let {
                    if (MFUtils.isValidJson(it)) {
                        MFResult.Failure(handleFailureResponse(Throwable(it)))
                    } else {
                        MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
                    }
                }
            } ?: MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        }

    }

    /**
     * Sends the access token as xFIAccessToken with the request. The result succeeds only when the
     * nested data field is non-null; otherwise it is a ParsingError.
     */
    suspend fun generateMFCOtp(
        accessToken: String,
        generateRequest: MFCapitalGainGenerateOTPRequest
    ): MFResult<GenerateOTPResponse, MFNetworkError> {
        val response = try {
            apiInterface.generateMFCOtp(
                xFIAccessToken = accessToken,
                request =generateRequest
            )
        } catch (e: java.io.IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val handledResponse = processCapitalGainResponse(response)) {
            is MFResult.Success -> {
                handledResponse.data.data?.let {
                    MFResult.Success(it)
                } ?: run {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }

            }

            is MFResult.Failure -> handledResponse
        }
    }

    /**
     * Follows the same flow as generateMFCOtp but with the verify request, and takes
     * VerifyOTPResponse from the nested data field.
     */
    suspend fun verifyMFCOtp(
        accessToken: String,
        verifyRequest: MFCapitalGainVerifyOTPRequest
    ): MFResult<VerifyOTPResponse, MFNetworkError> {

        val response = try {
            apiInterface.verifyMFCOtp(
                xFIAccessToken = accessToken,
                request =verifyRequest
            )
        } catch (e: java.io.IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val handledResponse = processCapitalGainResponse(response)) {
            is MFResult.Success -> {
                handledResponse.data.data?.let {
                    MFResult.Success(it)
                } ?: run {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }

            is MFResult.Failure -> handledResponse
        }
    }


}
