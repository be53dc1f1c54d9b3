package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.FINotificationMessageHistory
import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.network.request.FINotificationMessageRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPFromSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import java.io.IOException

/**
 * Adapts MFAPIRetrofitInterface to MFAPIInterface, turning exceptions thrown by the call and the
 * response envelopes into MFResult values instead of letting them propagate.
 */
class MFNetworkService(
    private val apiInterface: MFAPIRetrofitInterface
) : MFAPIInterface {

    override suspend fun fetchNotificationMessages(
        request: FINotificationMessageRequest
    ): MFResult<FINotificationMessageHistory, MFNetworkError> {
        // Both catch branches return from the function, so response only holds a value when the
        // call completed.
        val response = try {
            apiInterface.fetchNotificationMessages(
                request.productId,
                request.channelId,
                request.size,
                request.page,
                request.recent
            )
        } catch (e: IOException) {
            // The first matching catch wins, so IOException must stay above Exception to keep its
            // own fallback label. Both become NetworkError, and the label is used only when the
            // exception has no message.
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // Failures from processResponse are passed on unchanged; only a success is unwrapped
        // further.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                // A successful envelope whose data field is null becomes a ParsingError, so
                // callers never receive a Success carrying nothing.
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun fetchPendingPayments(
        xApiVersion: String,
        channelId: String,
        holdingProfileId: String
    ): MFResult<MFAllPendingPaymentScheme, MFNetworkError> {
        val response = try {
            apiInterface.fetchPendingPayments(
                holdingProfileId
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                // Same rule as the notification call: a null data field maps to ParsingError
                // rather than Success.
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun fetchPortfolioAssetAllocation(
        holdingProfileId: String
    ): MFResult<List<PortfolioWiseAsset>, MFNetworkError> {
        val response = try {
            apiInterface.fetchPortfolioAssetAllocation(
                holdingProfileId
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                // Unlike the single-object calls, the inner data is passed through here without a
                // null check.
                MFResult.Success(result.data.data)
            }
        }
    }

    override suspend fun fetchPowerSTPFromSchemes(
        request: MFPowerSTPFromSchemeRequest
    ): MFResult<List<MFPowerSTPFromScheme>, MFNetworkError> {
        val response = try {
            apiInterface.fetchPowerSTPFromSchemes(
                request
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                MFResult.Success(result.data.data)
            }
        }
    }

    override suspend fun fetchPowerSTPSchemeDetail(
        request: MFPowerSTPSchemeDetailRequest
    ): MFResult<List<MFPowerSTPSchemeDetail>, MFNetworkError> {
        val response = try {
            apiInterface.fetchPowerSTPSchemeDetail(
                request.holdingProfileId,
                request.stpId
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                MFResult.Success(result.data.data)
            }
        }
    }

}
