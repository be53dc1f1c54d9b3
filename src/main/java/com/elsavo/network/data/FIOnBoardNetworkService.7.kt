package com.elsavo.network.data

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.bankdetails.data.network.response.QRCodeResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBProfileReviewNew
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.RPDResponseData
import java.io.IOException

// Calls the on-boarding API and maps each response to a FIDataState.
@StabilityInferred(parameters = 0)
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface
) : FIOnBoardAPIInterface {

    /**
     * Returns Success only when the body has a non-null data field. An exception from the API
     * call, or a Failure from processResponse, is returned as Error.
     */
    override suspend fun fetchProfileReviewNew(
        xFIAccessToken: String,
        investorId: String,
        productType: String
    ): FIDataState<OBProfileReviewNew> {
        // The try is an expression. On success it yields the response; each catch returns from the
        // function early.
        val response = try {
            apiInterface.fetchProfileReviewNew(xFIAccessToken, investorId, productType)
        } catch (e: IOException) {
            // IOException has to be caught before Exception, or Exception would take it. Both
            // become NetworkError, with the exception's class name as the text when it has no
            // message.
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // The call itself succeeded, but a body whose data field is null is still reported
                // as a ParsingError.
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    override suspend fun fetchProfileStatus(
        xFIAccessToken: String,
        investorId: String,
        productType: String
    ): FIDataState<ProfileStatusData> {
        val response = try {
            apiInterface.fetchProfileStatus(xFIAccessToken, investorId, productType)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    override suspend fun fetchQRCallback(
        xFIAccessToken: String,
        investorId: String,
        id: String
    ): FIDataState<OBQRCallbackBankData> {
        val response = try {
            apiInterface.fetchQRCallback(xFIAccessToken, investorId, id)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // The inner data goes into Success as it is. This call has no null check, unlike
                // the profile calls.
                val data = result.data.data
                FIDataState.Success(data)
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    override suspend fun fetchQRData(
        xFIAccessToken: String,
        investorId: String,
        source: String
    ): FIDataState<QRCodeResponse> {
        val response = try {
            apiInterface.fetchQRData(xFIAccessToken, investorId, source)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // Here the whole body is the payload, not its data field.
                val data = result.data
                FIDataState.Success(data)
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    override suspend fun fetchQRDetail(
        xFIAccessToken: String,
        investorId: String,
        source: String
    ): FIDataState<RPDResponseData> {
        val response = try {
            apiInterface.fetchQRDetail(xFIAccessToken, investorId, source)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    // A null data field is reported as a NetworkError with this message, not as
                    // the ParsingError the profile calls use.
                    FIDataState.Error(MFNetworkError.NetworkError("Response data field is null"))
                }
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }
}
