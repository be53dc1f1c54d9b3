package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.OBEkoBankVerificationRequest
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.response.OBInvestorKYCDetailUpdateResponse
import com.elsavo.network.model.response.OBPinCodeSearchData
import com.elsavo.network.model.response.OBPinCodeSearchResponse
import com.elsavo.network.model.response.OBQRCallbackBankResponse
import com.elsavo.network.model.response.OBSimpleGlobalResponseModel
import com.elsavo.network.model.response.OBSimpleResponseModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * Wraps the Retrofit interface so every call returns an FIDataState. Failure responses, empty
 * payloads and exceptions all become FIDataState.Error instead of propagating to the caller.
 */
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
) : FIOnBoardAPIInterface {
    suspend fun updateTorvenorEvents(
        xFIAccessToken: String,
        request: String?,
        selectedFIProduct: String?
    ): FIDataState<OBSimpleResponseModel> {
        return try {
            // Convert the string to JSON and then to a RequestBody
            val jsonObject = JSONObject(request)
            val requestBody = RequestBody.create(
                "application/json".toMediaTypeOrNull(),
                jsonObject.toString()
            )
            // selectedFIProduct is passed through even when null.
            val response = apiInterface.updateTorvenorEvents(xFIAccessToken, selectedFIProduct, requestBody)
            when (val parsedResponse =
                processResponse<OBSimpleGlobalResponseModel>(response = response)) {
                is MFResult.Failure -> {
                    FIDataState.Error(parsedResponse.error)
                }

                is MFResult.Success -> parsedResponse.data.data?.let {
                    FIDataState.Success(it)
                } ?: kotlin.run {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        } catch (exception: IOException) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "IOException",
                )
            )
        } catch (exception: Exception) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception",
                )
            )
        }
    }

    suspend fun updateEkoBankVerificationApi(
        xFIAccessToken: String,
        request: OBEkoBankVerificationRequest
    ): FIDataState<OBQRCallbackBankResponse> {
        return try {
            // The two fixed strings are always sent. Unlike updateTorvenorEvents, the caller cannot
            // choose the product here.
            val response = apiInterface.EKOVerificationApi(
                xFIAccessToken,
                "MF",
                "ONBOARDING",
                request,
            )
            when (val parsedResponse =
                processResponse<OBQRCallbackBankResponse>(response = response)) {
                is MFResult.Failure -> {
                    FIDataState.Error(parsedResponse.error)
                }

                is MFResult.Success -> FIDataState.Success(parsedResponse.data)
            }
        } catch (exception: IOException) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "IOException",
                )
            )
        } catch (exception: Exception) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception",
                )
            )
        }
    }

    override suspend fun updateInvestorFatcaDetail(
        xFIAccessToken: String,
        request: OBInvestorFatcaInfo?
    ): FIDataState<OBSimpleResponseModel> {
        return try {
            val response = apiInterface.updateInvestorFatcaDetail(
                xFIAccessToken,
                request,
            )
            when (val parsedResponse =
                processResponse<OBSimpleGlobalResponseModel>(response = response)) {
                is MFResult.Failure -> {
                    FIDataState.Error(parsedResponse.error)
                }

                is MFResult.Success -> parsedResponse.data.data?.let {
                    FIDataState.Success(it)
                } ?: kotlin.run {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        } catch (exception: IOException) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "IOException",
                )
            )
        } catch (exception: Exception) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception",
                )
            )
        }
    }

    override suspend fun updateInvestorKYCDetail(
        xFIAccessToken: String,
        request: OBInvestorInfo?
    ): FIDataState<OBSimpleResponseModel> {
        return try {
            val response = apiInterface.updateInvestorKYCDetail(
                xFIAccessToken,
                request,
            )
            // The response is parsed as OBInvestorKYCDetailUpdateResponse, but only its data
            // field, typed OBSimpleResponseModel, is returned.
            when (val parsedResponse =
                processResponse<OBInvestorKYCDetailUpdateResponse>(response = response)) {
                is MFResult.Failure -> {
                    FIDataState.Error(parsedResponse.error)
                }

                is MFResult.Success -> parsedResponse.data.data?.let {
                    FIDataState.Success(it)
                } ?: kotlin.run {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        } catch (exception: IOException) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "IOException",
                )
            )
        } catch (exception: Exception) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception",
                )
            )
        }
    }

    suspend fun updatePinCodeDetails(
        xFIAccessToken: String,
        request: OBPinCodeSearchRequest
    ): FIDataState<List<OBPinCodeSearchData>> {
        return try {
            val response = apiInterface.updatePinCode(
                xFIAccessToken,
                request,
            )
            when (val parsedResponse =
                processResponse<OBPinCodeSearchResponse>(response = response)) {
                is MFResult.Failure -> {
                    FIDataState.Error(parsedResponse.error)
                }

                is MFResult.Success -> parsedResponse.data.data?.let {
                    FIDataState.Success(it)
                } ?: kotlin.run {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        } catch (exception: IOException) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "IOException",
                )
            )
        } catch (exception: Exception) {
            FIDataState.Error(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception",
                )
            )
        }
    }
}
