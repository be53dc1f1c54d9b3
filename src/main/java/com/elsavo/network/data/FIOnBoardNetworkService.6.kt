package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.PanCallbackData
import com.elsavo.mutualfund.services.network.response.PanCallbackResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.OBPanDetailRequest
import com.elsavo.network.model.request.OBPanSearchRequest
import com.elsavo.network.model.response.OBPanDetail
import com.elsavo.network.model.response.OBProfileReview
import com.elsavo.network.model.response.PanKycStatus
import java.io.IOException

// Network calls for PAN callback, PAN detail, PAN KYC status, PAN search and profile review,
// each mapping the API response to an FIDataState.
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface
) : FIOnBoardAPIInterface {

    suspend fun fetchPanCallback(xFIAccessToken: String): FIDataState<PanCallbackData> {
        // The IOException clause must stay before the general Exception clause, or it could never
        // be reached. Both map to NetworkError and differ only in the fallback text used when the
        // exception has no message.
        val response = try {
            apiInterface.setPanCallback(xFIAccessToken)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // Failure errors from processResponse pass through unchanged. On success, the payload's
        // data field is returned directly and is not checked for null.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> FIDataState.Success((result.data as PanCallbackResponse).data)
        }
    }

    override suspend fun fetchPanDetail(
        xFIAccessToken: String,
        request: OBPanDetailRequest
    ): FIDataState<OBPanDetail> {
        val response = try {
            apiInterface.fetchPanDetail(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                // A successful response with a null data field becomes a ParsingError, so a
                // Success from this method always carries a non-null OBPanDetail.
                result.data.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * The investor ID and selected product are passed through to the API as given, with no checks
     * here. A null payload becomes a ParsingError.
     */
    suspend fun fetchPanKYCStatus(
        xFIAccessToken: String,
        investorID: String,
        selectedFIProduct: String
    ): FIDataState<PanKycStatus> {
        val response = try {
            apiInterface.fetchPanKYC(xFIAccessToken, investorID, selectedFIProduct)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                result.data.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * This follows the same flow as fetchPanDetail. Transport exceptions become NetworkError, and
     * a null payload becomes ParsingError.
     */
    override suspend fun fetchPanSearch(
        xFIAccessToken: String,
        request: OBPanSearchRequest
    ): FIDataState<OBPanDetail> {
        val response = try {
            apiInterface.fetchPanSearch(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                result.data.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * The investor ID and product type are passed through unchanged. Only a non-null data field is
     * returned as Success.
     */
    suspend fun fetchProfileReview(
        xFIAccessToken: String,
        investorId: String,
        productType: String
    ): FIDataState<OBProfileReview> {
        val response = try {
            apiInterface.fetchProfileReview(xFIAccessToken, investorId, productType)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                result.data.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }
}
