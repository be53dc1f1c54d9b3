package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.request.FIOBEqSegmentBodyRequest
import com.elsavo.network.model.request.OBDocumentsUpload
import com.elsavo.network.model.request.OBDocumentsUploadedCheck
import com.elsavo.network.model.response.OBDocumentDeleteResponse
import com.elsavo.network.model.response.OBDocumentUploadResponse
import com.elsavo.network.model.response.OBDocumentsUploadedCheckResponse
import com.elsavo.network.model.response.OBSimpleGlobalResponseModel
import com.elsavo.network.model.response.OBSimpleResponseModel
import java.io.IOException

// Sends OnBoard requests through the API interfaces and maps each response to a data state.
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
    private val authenticatedApiInterface: FIOnBoardAPIRetrofitInterface,
    private val cdnAPIInterface: FIOnBoardAPIRetrofitInterface
) : FIOnBoardAPIInterface {

    private val delegate = MFResponseHandleDelegationImpl()

    override suspend fun activateSegment(xFIAccessToken: String, product: FIProductNew, request: FIOBEqSegmentBodyRequest): FIDataState<OBSimpleResponseModel> {
        val response = try {
            // The enum's value is sent, not its name, so the request follows whatever value each
            // FIProductNew entry carries.
            apiInterface.activateSegment(xFIAccessToken,product.value,request)
        } catch (e: IOException) {
            // IOException is matched before the general Exception so transport failures get their
            // own fallback text; both still surface as NetworkError, never as a thrown exception.
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // The Failure branch relies on processResponse reporting errors as MFNetworkError, because
        // the cast throws for any other error type.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                // This endpoint answers with the global wrapper, and only its inner data is handed
                // on; the document endpoints below return their model directly.
                val responseModel = result.data as OBSimpleGlobalResponseModel
                // A success whose wrapper has no data is reported as a ParsingError, so callers
                // never receive a Success with an empty payload.
                responseModel.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun confirmDocumentUpload(
        xFIAccessToken: String,
        request: OBDocumentsUpload
    ): FIDataState<OBDocumentUploadResponse> {
        val response = try {
            apiInterface.confirmDocumentUpload(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                val responseModel = result.data as OBDocumentUploadResponse
                // The whole response model is returned without checking any inner field, so an
                // empty body still counts as Success.
                FIDataState.Success(responseModel)
            }
        }
    }

    override suspend fun confirmDocumentsUploaded(
        xFIAccessToken: String,
        request: OBDocumentsUploadedCheck
    ): FIDataState<OBDocumentsUploadedCheckResponse> {
        val response = try {
            apiInterface.checkDocumentUploaded(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                val responseModel = result.data as OBDocumentsUploadedCheckResponse
                FIDataState.Success(responseModel)
            }
        }
    }

    override suspend fun confirmQRBankDetails(
        xFIAccessToken: String,
        request: FIConfirmQRBankRequest
    ): FIDataState<OBSimpleResponseModel> {
        val response = try {
            apiInterface.confirmQRBankDetails(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                // As in activateSegment, a response without data becomes a ParsingError rather
                // than a Success.
                val responseModel = result.data as OBSimpleGlobalResponseModel
                responseModel.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun deleteOBDocument(
        xFIAccessToken: String,
        documentType: String,
        investorId: String
    ): FIDataState<OBDocumentDeleteResponse> {
        val response = try {
            // Document type and investor id are passed through unchanged, so an empty string
            // reaches the API as given.
            apiInterface.deleteOBDocument(xFIAccessToken,documentType,investorId)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                val responseModel = result.data as OBDocumentDeleteResponse
                FIDataState.Success(responseModel)
            }
        }
    }
}
