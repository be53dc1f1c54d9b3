package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.OBNomineeRequest
import com.elsavo.network.model.request.OBPanAndNameSubmitRequest
import com.elsavo.network.model.request.OBPanUpdateRequest
import com.elsavo.network.model.request.OBRegistrationConfirm
import com.elsavo.network.model.response.OBPanDetail
import com.elsavo.network.model.response.OBRegistrationConfirmResponseData
import java.io.IOException
import javax.inject.Inject
import retrofit2.Response

// Onboarding network calls for nominee, PAN and registration confirmation, and the
// response-processing helpers that the calls rely on.
class FIOnBoardNetworkService @Inject constructor(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
    private val delegate: MFResponseHandleDelegationImpl
) : FIOnBoardAPIInterface {

    /**
     * The product enum is sent as its value string. The confirmation calls take an
     * already-nullable string and pass it through as is.
     */
    suspend fun postInvestorNominee(xFIAccessToken: String, request: OBNomineeRequest, selectedFIProduct: FIProductNew): FIDataState<AddResponse> {
        // A failed call returns early from inside the try expression, so processResponse only ever
        // sees a response that actually arrived.
        val response = try {
            apiInterface.postInvestorNominee(xFIAccessToken = xFIAccessToken, request = request, selectedFIProduct = selectedFIProduct.value)
        } catch (e: IOException) {
            // IOException must stay ahead of the Exception branch, which would otherwise catch it
            // first. Both produce NetworkError and differ only in the fallback text used when the
            // exception has no message.
            return FIDataState.Error(
                MFNetworkError.NetworkError(e.message ?: "IOException")
            )
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(e.message ?: "Exception")
            )
        }

        // Non-success HTTP results are turned into MFResult.Failure by the delegate, and that
        // error is passed through unchanged.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                val data = result.data.data
                // A successful response can still carry no data. That case becomes an error, never
                // a Success holding null.
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    // The nominee and PAN calls report a missing body as ParsingError. The two
                    // confirmation calls report it as NetworkError instead, so callers that branch
                    // on the error type treat the two groups differently.
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun postPanAndName(xFIAccessToken: String, request: OBPanAndNameSubmitRequest): FIDataState<OBPanDetail> {
        val response = try {
            apiInterface.postPanAndName(xFIAccessToken = xFIAccessToken, request = request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun postPanDetail(xFIAccessToken: String, request: OBPanUpdateRequest): FIDataState<OBPanDetail> {
        val response = try {
            apiInterface.postPanDetail(xFIAccessToken = xFIAccessToken, request = request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }


    override suspend fun postSubmitConfirmationAPI(
        accessToken: String,
        request: OBRegistrationConfirm,
        selectedFIProduct: String?
    ): FIDataState<OBRegistrationConfirmResponseData> {
        val response = try {
            apiInterface.postSubmitConfirmationAPI(
                xFIAccessToken = accessToken,
                request = request,
                selectedFIProduct = selectedFIProduct
            )
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    // This is a NetworkError with a fixed message, not ParsingError like the PAN
                    // and nominee calls.
                    FIDataState.Error(MFNetworkError.NetworkError("Response data field is null"))
                }
            }
        }
    }



    /**
     * Same request model and result handling as postSubmitConfirmationAPI, but it goes to
     * postSubmitConfirmationAPINew.
     */
    suspend fun postSubmitConfirmationNew(
        xFIAccessToken: String,
        request: OBRegistrationConfirm,
        selectedFIProduct: String?
    ): FIDataState<OBRegistrationConfirmResponseData> {
        val response = try {
            apiInterface.postSubmitConfirmationAPINew(xFIAccessToken = xFIAccessToken, request = request, selectedFIProduct = selectedFIProduct)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("Response data field is null"))
                }
            }
        }
    }

    /**
     * This uses the delegate's separate forgot-password handler, not processResponse.
     */
    fun <T: MFNetworkResponse> processForgotPasswordResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return delegate.processForgotPasswordResponse(response)
    }

    /**
     * All calls in this class share one mapping of raw Retrofit responses to MFResult, which lives
     * in the delegate.
     */
    fun <T: MFNetworkResponse> processResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return delegate.processResponse(response)
    }

}
