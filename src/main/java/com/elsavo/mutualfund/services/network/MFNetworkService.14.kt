package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.elsavo.mutualfund.services.model.MFTransactionHistoryBo
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchFormRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.request.MFTransactionHistoryRequest
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPContentResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchFormResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchResponse
import com.elsavo.mutualfund.services.network.response.MFTransactionHistoryResponse
import java.io.IOException

// Each call maps failures of the API request itself to a NetworkError; the processed
// response is unwrapped to its payload, or a ParsingError when the payload is missing.
class MFNetworkService(
    private val apiInterface: MFAPIRetrofitInterface
) : MFAPIInterface {

    override suspend fun fetchSchemeSearch(
        request: MFSchemeSearchRequest,
        country: String
    ): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        val response = try {
            apiInterface.fetchSchemeSearch(request, country)
        } catch (e: IOException) {
            // IOException is caught before the general Exception because it is a subclass. Both
            // map to NetworkError and differ only in the fallback text used when the message is
            // null.
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            // Any other exception from the call is also reported as NetworkError, never as
            // ParsingError, so callers cannot tell a transport failure from an unexpected one.
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // A Failure from processResponse is returned unchanged. A Success only carries the
        // envelope, and a null payload inside it becomes ParsingError even though the request
        // itself succeeded.
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    /**
     * The raw string is passed straight to fetchSchemeDetails, and the result has the same shape
     * as a search result.
     */
    override suspend fun fetchSchemeDetail(request: String): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        val response = try {
            apiInterface.fetchSchemeDetails(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    override suspend fun fetchSchemeSearchForm(request: MFSchemeSearchFormRequest): MFResult<MFSchemeSearchForm, MFNetworkError> {
        val response = try {
            // The request object is split into separate arguments here, with investorType sent as
            // its value rather than the object itself.
            apiInterface.fetchSchemeSearchForm(request.investorType.value, request.country, request.selectFunds)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    override suspend fun fetchSystematicWithDrawPlanScheme(request: MFCurrentSWPRequest): MFResult<MFCurrentSWPContentResponse, MFNetworkError> {
        val response = try {
            // The profile id, page and size are forwarded as given, with no defaulting or range
            // check at this layer.
            apiInterface.fetchSystematicWithDrawPlanSchemes(request.holdingProfileId, request.page, request.size)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    override suspend fun fetchTransactionHistoryList(request: MFTransactionHistoryRequest): MFResult<MFTransactionHistoryBo, MFNetworkError> {
        val response = try {
            apiInterface.fetchTransactionHistoryList(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // This uses the same unwrapping rule as the other calls: a null payload becomes
        // ParsingError.
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

}
