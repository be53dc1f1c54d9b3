package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.EmailDomains
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.OBEkoBankVerificationRequest
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.EQUserInfoResponse
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.model.response.OBQRCallbackBankResponse
import com.elsavo.network.repository.OBDataStore
import java.io.IOException

// Suspend calls that fetch address, bank details, EQ user info, Eko bank verification
// and email domains, and turn each response into an FIDataState.
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
    private val cdnAPIInterface: FIOnBoardAPIRetrofitInterface
): FIOnBoardAPIInterface {

    override suspend fun fetchAddress(
        xFIAccessToken: String,
        investorId: String,
        selectedFIProduct: String
    ): FIDataState<AddressInfoData> {
        val response = try {
            apiInterface.fetchAddress(
                xFIAccessToken,
                investorId,
                selectedFIProduct
            )
        } catch (e: IOException) {
            // Network failures become an Error state instead of escaping; when the exception has
            // no message, its kind is used as the text.
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "Exception"))
        }

        return when (val finalResult = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(finalResult.error)
            is MFResult.Success -> {
                // Success with null nested data is reported as a ParsingError, not as success.
                val addressInfo = finalResult.data.data
                if (addressInfo != null)
                    FIDataState.Success(addressInfo)
                else
                    FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun fetchBankDetails(
        xFIAccessToken: String,
        investorId: String,
        productType: String
    ): FIDataState<List<OBQRCallbackBankData>> {
        val response = try {
            apiInterface.fetchBankDetails(
                xFIAccessToken,
                investorId,
                productType
            )
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "Exception"))
        }

        return when (val finalResult = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(finalResult.error)
            is MFResult.Success -> {
                // A missing bank list counts as success with an empty list, so callers never see
                // an error just because no bank is on record.
                val bankList =  finalResult.data.data?: emptyList()
                FIDataState.Success(bankList)
            }
        }
    }

    override suspend fun fetchEQUser(): FIDataState<EQUserInfoResponse> {
        val response = try {
            // The token comes from OBDataStore rather than a parameter, so it must be set before
            // this call.
            apiInterface.fetchEQUser(OBDataStore.accessToken)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "Exception"))
        }

        return when (val finalResult = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(finalResult.error)
            is MFResult.Success ->  {
                val userInfo = finalResult.data
                if (userInfo != null)
                    FIDataState.Success(userInfo)
                else
                    FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun fetchEkoBankVerificationApi(
        xFIAccessToken: String,
        request: OBEkoBankVerificationRequest
    ): FIDataState<OBQRCallbackBankResponse> {
        val response = try {
            // Product and task are fixed to MF and ADD_BANK whatever the caller is doing.
            apiInterface.EKOVerificationApi(
                xFIAccessToken = xFIAccessToken,
                fiProduct = "MF",
                fiTask = "ADD_BANK",
                request = request
            )
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "Exception"))
        }

        return when (val finalResult = processResponse(response)) {
            is MFResult.Failure ->  FIDataState.Error(finalResult.error)
            is MFResult.Success -> {
                val recordResponse = finalResult.data
                FIDataState.Success(recordResponse)
            }
        }
    }

    override suspend fun fetchEmailDomains(): FIDataState<EmailDomains> {
        val response = try {
            // Email domains come from the CDN interface and are unwrapped here directly, without
            // processResponse.
            cdnAPIInterface.fetchDomainAutoFillData()
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "Exception"))
        }

        if (response.isSuccessful) {
            // Success
            val data = response.body()
            return if (data != null)
                FIDataState.Success(data)
            else
                FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            // A failed response with no error body still ends as "Invalid Response" rather than an
            // empty error.
            val errorResponse = response.errorBody() ?: return FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
            // The error body can be read only once, so it is kept in responseString and reused for
            // both the log and the error.
            val responseString = errorResponse.string()
            MFAnalytics.debugLog("Response: $responseString")
            // The request id header is logged only when the server sends it.
            if (response.headers()["x-amzn-requestid"] != null) {
                MFAnalytics.debugLog("RequestID: ${response.headers()["x-amzn-requestid"]}")
            }
            // Only a JSON error body is handed to handleFailureResponse; plain text or HTML gets a
            // generic retry message instead.
            val finalResult = if (MFUtils.isValidJson(responseString))
                handleFailureResponse(Throwable(responseString))
            else
                MFNetworkError.NetworkError("There has been an error. Please try again")

            return FIDataState.Error(finalResult)
        }
    }
}
