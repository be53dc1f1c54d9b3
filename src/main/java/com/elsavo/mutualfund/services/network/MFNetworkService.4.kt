package com.elsavo.mutualfund.services.network

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.bankdetails.data.network.response.DeleteBankResponse
import com.elsavo.bankdetails.data.network.response.DeleteMandateResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.request.MFBuyOrDeleteCartRequest
import com.elsavo.mutualfund.services.network.request.MFCartOTPDeleteGroupRequest
import com.elsavo.mutualfund.services.network.response.MFCartOTPDeleteGroupResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteCartResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteCartResponseData
import com.elsavo.mutualfund.services.network.response.MFDeletePortfolioResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteTriggerResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import java.io.IOException
import retrofit2.Response

/**
 * Adapts MFAPIRetrofitInterface to MFAPIInterface. In every method, exceptions thrown by the API
 * call are returned as MFResult.Failure rather than propagated, and a received response is handed
 * to processResponse.
 */
@StabilityInferred(parameters = 0)
class MFNetworkService(
    private val apiInterface: MFAPIRetrofitInterface
) : MFAPIInterface {

    override suspend fun deleteBank(
        investorId: String,
        userBankId: String
    ): MFResult<DeleteBankResponse, MFNetworkError> {
        // IOException is caught before the general Exception. Both become NetworkError and differ
        // only in the fallback text used when the message is null. Both catches return early, so
        // processResponse only ever sees a response that arrived.
        val response = try {
            apiInterface.deleteBank(
                investorId,
                userBankId
            )
        } catch (ioException: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    ioException.message ?: "IOException"
                )
            )
        } catch (exception: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception"
                )
            )
        }
        
        // The Success is rebuilt from result.data, and any Failure from processResponse is
        // returned unchanged.
        return when (val result = processResponse(response)) {
            is MFResult.Success -> MFResult.Success(result.data)
            is MFResult.Failure -> result
        }
    }

    override suspend fun deleteCart(request: MFBuyOrDeleteCartRequest): MFResult<MFDeleteCartResponseData, MFNetworkError> {
        val response = try {
            // Only cartId from the request is sent.
            apiInterface.deleteCart(request.cartId)
        } catch (ioException: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // A successful response whose inner data is null becomes ParsingError, so this
                // method never returns a Success holding null.
                val data = result.data.data
                if (data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> result
        }
    }

    override suspend fun deleteMFCartGroupId(request: MFCartOTPDeleteGroupRequest): MFResult<MFCartOTPDeleteGroupResponse, MFNetworkError> {
        val response = try {
            // Only groupID from the request is sent.
            apiInterface.deleteCartGroupId(request.groupID)
        } catch (ioException: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        // The whole processed response is returned on success. There is no null check on inner
        // data here, unlike deleteCart.
        return when (val result = processResponse(response)) {
            is MFResult.Success -> MFResult.Success(result.data)
            is MFResult.Failure -> result
        }
    }

    override suspend fun deleteMandate(
        consumerCode: String
    ): MFResult<DeleteMandateResponse, MFNetworkError> {
        val response = try {
            apiInterface.deleteMandate(
                consumerCode
            )
        } catch (ioException: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    ioException.message ?: "IOException"
                )
            )
        } catch (exception: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception"
                )
            )
        }
        
        // Same mapping as deleteBank: the processed response goes back whole, and failures pass
        // through unchanged.
        return when (val result = processResponse(response)) {
            is MFResult.Success -> MFResult.Success(result.data)
            is MFResult.Failure -> result
        }
    }

    override suspend fun deletePortfolio(portfolioId: String): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.deletePortfolio(portfolioId)
        } catch (ioException: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // As in deleteCart, a missing inner data field is reported as ParsingError even
                // though the call succeeded.
                val data = result.data.data
                if (data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> result
        }
    }

    override suspend fun deleteTrigger(
        xApiVersion: String,
        channelId: String,
        holdingProfileId: String,
        paymentId: String
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            // Only holdingProfileId and paymentId are passed to the API call.
            apiInterface.deleteTrigger(
                holdingProfileId,
                paymentId
            )
        } catch (ioException: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    ioException.message ?: "IOException"
                )
            )
        } catch (exception: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception"
                )
            )
        }
        
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // Only the inner data is returned. Null data becomes ParsingError instead of a
                // Success.
                val data = result.data.data
                if (data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> result
        }
    }

}
