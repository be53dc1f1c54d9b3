package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.request.CurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioSummaryRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSTPRequest
import com.elsavo.mutualfund.services.network.response.CurrentSTPContentResponse
import com.elsavo.mutualfund.services.network.response.CurrentSTPResponse
import com.elsavo.mutualfund.services.network.response.ECASPortfolioSummaryResponse
import com.elsavo.mutualfund.services.network.response.ECASPortfolioTransactionResponse
import com.elsavo.mutualfund.services.network.response.ECASTransactionData
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.ExistingNomineeDeclarationResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPContentResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPResponse
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import retrofit2.Response
import java.io.IOException

// Network fetch functions: each calls the API and maps the response to an MFResult.
class MFNetworkService(
    private val apiInterface: MFAPIRetrofitInterface
) : MFAPIInterface {

    // ==================== STP and ECAS Methods ====================

    override suspend fun fetchCurrentSTP(request: CurrentSTPRequest): MFResult<CurrentSTPContentResponse, MFNetworkError> {
        // Any exception from the call returns a Failure right away, so the response value only
        // ever holds a completed Response.
        val response = try {
            apiInterface.fetchCurrentSTP(request)
        } catch (io: IOException) {
            // IOException is caught before the general Exception so that transport failures are
            // matched first; both still map to NetworkError. The fallback text covers exceptions
            // whose message is null.
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // processResponse decides success or failure for the Response; only its Success branch is
        // unwrapped here.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val stpResponse = result.data
                val contentResponse = stpResponse.data
                // A successful response with no data payload is still reported as a ParsingError,
                // so callers never receive a Success that wraps null.
                if (contentResponse != null) {
                    MFResult.Success(contentResponse)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun fetchCurrentSTPs(request: MFCurrentSTPRequest): MFResult<MFCurrentSTPContentResponse, MFNetworkError> {
        val response = try {
            // This endpoint takes the request's profile id and paging values as separate arguments
            // rather than the request object.
            apiInterface.fetchCurrentSTPs(
                request.holdingProfileId,
                request.page,
                request.size
            )
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val currentSTPResponse = result.data
                val contentResponse = currentSTPResponse.data
                // Same rule as above: a missing data payload becomes a ParsingError.
                if (contentResponse != null) {
                    MFResult.Success(contentResponse)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun fetchECASPortfolioSummary(request: ECASPortfolioSummaryRequest): MFResult<PortfolioECASSummary, MFNetworkError> {
        val response = try {
            apiInterface.fetchECASPortfolioSummary(request)
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val contentResponse = result.data
                val portfolioSummary = contentResponse.data
                // A summary response without its data payload becomes a ParsingError rather than a
                // Success.
                if (portfolioSummary != null) {
                    MFResult.Success(portfolioSummary)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun fetchECASPortfolioTransaction(request: ECASPortfolioTransactionRequest): MFResult<ECASTransactionData, MFNetworkError> {
        val response = try {
            apiInterface.fetchECASPortfolioTransaction(request)
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val contentResponse = result.data
                val transactionData = contentResponse.data
                // A transaction response without its data payload becomes a ParsingError rather
                // than a Success.
                if (transactionData != null) {
                    MFResult.Success(transactionData)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    // ==================== Nominee Methods ====================

    override suspend fun fetchExistingNominees(
        holdingProfileId: String,
        productType: String
    ): MFResult<List<ExistingNominee>, MFNetworkError> {
        val response = try {
            // Only "MF" goes to the mutual-fund nominee endpoint; "EQUITY" and any other product
            // type, including an empty string, go to the equity endpoint.
            when (productType) {
                "MF" -> apiInterface.fetchExistingNominees(productType, holdingProfileId)
                "EQUITY" -> apiInterface.fetchEQExistingNominees(productType, holdingProfileId)
                else -> apiInterface.fetchEQExistingNominees(productType, holdingProfileId)
            }
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // Both nominee endpoints feed the same processResponse, so the Success branch reads data
        // the same way whichever endpoint answered.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val nomineeResponse = result.data
                MFResult.Success(nomineeResponse.data)
            }
        }
    }
}
