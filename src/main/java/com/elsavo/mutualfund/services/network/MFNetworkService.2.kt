package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.InvestorContact
import com.elsavo.mutualfund.services.network.request.MFAuthorizationConfirmRequest
import com.elsavo.mutualfund.services.network.request.MFCancelRecentTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.response.MFSWPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import java.io.IOException

// Suspend calls to the API that wrap each reply, or the failure of the call, in an MFResult.
class MFNetworkService(private val apiInterface: MFAPIRetrofitInterface) : MFAPIInterface {
    suspend fun cancelPendingTransaction(
        xApiVersion: String,
        channelId: String,
        holdingProfileId: String,
        paymentId: String
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        // Exceptions thrown by the call are returned as a NetworkError rather than rethrown. The
        // IOException branch must stay ahead of the Exception branch or it could never be reached.
        val response = try {
            apiInterface.cancelPendingTransaction(
                holdingProfileId = holdingProfileId,
                paymentId = paymentId
            )
        } catch (e: IOException) {
            // The exception message can be null, so the exception type name stands in as the error
            // text.
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            // Any other exception also becomes a NetworkError. It differs from the IOException
            // branch only in its fallback text.
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // A reply that processResponse accepts but whose data field is null becomes a
        // ParsingError, so a Success here always carries a non-null body.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success ->
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }

    /**
     * The request object is passed through to the API as it is.
     */
    suspend fun cancelRecentTransaction(request: MFCancelRecentTransactionRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.cancelRecentTransaction(
                request
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> result.data.data?.let {
                MFResult.Success(it)
            } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }

    suspend fun cancelSTP(
        stpId: String,
        type: String
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.cancelSTP(stpId, type)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> result.data.data?.let {
                MFResult.Success(it)
            } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }

    suspend fun cancelSystematicWithDrawPlanScheme(
        request: MFCurrentSWPSchemeEditRequest
    ): MFResult<MFSWPCommonResponse, MFNetworkError> {
        val response = try {
            // Only swpId is taken from the request, and the rest of its fields are not sent.
            apiInterface.cancelSwpSchemes(request.swpId)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // Unlike the other calls, the whole response is returned without unwrapping its data
        // field, so a success here is never turned into a ParsingError.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data)

        }
    }

    suspend fun confirmAuthorizations(
        xApiVersion: String,
        channelId: String,
        request: MFAuthorizationConfirmRequest
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            // Only the types list is taken from the request.
            apiInterface.confirmAuthorizations(request.types)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success ->
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }

    /**
     * This is the only call here that overrides MFAPIInterface, so callers that hold the interface
     * can reach it.
     */
    override suspend fun confirmInvestor(request: List<InvestorContact>): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.confirmInvestor(request)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success ->
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }
}
