package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.OBAddBank
import com.elsavo.network.model.request.OBAddressInfo
import com.elsavo.network.model.request.newNominee.OBNewNomineeRequest
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.OBSimpleGlobalResponseModel
import java.io.IOException

// Onboarding network calls for nominee submission, forgot-password email, OTP triggering,
// address update and bank update, each mapping the API response to an FIDataState.
// Only the API call itself is guarded; failures there become a NetworkError.
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
) : FIOnBoardAPIInterface {

    override suspend fun submitNomineeNew(
        xFIAccessToken: String,
        selectedFIProduct: FIProductNew,
        nomineeRequest: OBNewNomineeRequest
    ): FIDataState<AddResponse> {
        val response = try {
            // The product is sent as its value, not as the enum itself.
            apiInterface.postInvestorNomineeNew(
                xFIAccessToken,
                nomineeRequest,
                selectedFIProduct.value
            )
        } catch (e: IOException) {
            // IOException is caught before the general Exception so transport failures match
            // first. Both still become NetworkError and differ only in the fallback text used when
            // the exception has no message.
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
            is MFResult.Success -> {
                val globalResponse = result.data
                // A successful call whose payload is null is reported as ParsingError, so callers
                // never receive Success with a null value.
                globalResponse.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun triggerForgotPasswordEmail(
        request: FIForgotPasswordMailTriggerRequest,
    ): FIDataState<ForgotCredentialDataRes> {

        val response = try {
            apiInterface.triggerForgotCredentialsMail(request)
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
                val forgotCredentialsRes = result.data
                // The reset payload is required here too; a null one becomes ParsingError.
                forgotCredentialsRes.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun triggerUserCommonOTP(
        xFIAccessToken: String,
        isOTPTriggeredForUser: Boolean,
        request: FIUserOTPRequest,
        clevertapID: String
    ): FIDataState<MFOtp> {

        val response = try {
            if (isOTPTriggeredForUser)
                // The user path sends no access token and passes clevertapID instead. The investor
                // path is authenticated with xFIAccessToken and ignores clevertapID.
                apiInterface.triggerCommonOTPForUser(request, clevertapID)
            else
                apiInterface.triggerCommonOTPForInvestor(xFIAccessToken, request)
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
                val otpResponse = result.data
                // As with the nominee call, a missing OTP payload becomes ParsingError.
                otpResponse.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun updateAddressDetails(
        fiAccessToken: String,
        request: List<OBAddressInfo>,
        selectedFIProduct: String
    ): FIDataState<OBSimpleGlobalResponseModel> {

        val response = try {
            apiInterface.updateAddressInformation(
                fiAccessToken,
                request,
                selectedFIProduct
            )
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
                val bankResponse = result.data
                // Unlike the nominee, email and OTP calls, the whole response model is returned
                // without checking its data, so an empty payload still counts as Success.
                FIDataState.Success(bankResponse)
            }
        }
    }

    override suspend fun updateBankDetails(
        xFIAccessToken: String,
        request: OBAddBank,
        source: String
    ): FIDataState<OBSimpleGlobalResponseModel> {

        val response = try {
            // The interface takes source before the request body, the reverse of this method's
            // parameter order.
            apiInterface.updateBankDetails(
                xFIAccessToken,
                source,
                request
            )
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
                val bankResponse = result.data
                // As with address updates, the response model is passed through whole.
                FIDataState.Success(bankResponse)
            }
        }
    }

}
