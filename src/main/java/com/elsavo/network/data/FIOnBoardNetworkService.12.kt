package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpResponse
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.MFLoginResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.FIResendOTPReq
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.request.OBLoginRequest
import com.elsavo.network.model.request.OBSetCredentialRequest
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.ForgotCredentialsRes
import com.elsavo.network.model.response.OBSimpleGlobalResponseModel
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.util.toHashMap
import java.io.IOException
import retrofit2.http.Body

class FIOnBoardNetworkService constructor(private val apiInterface: FIOnBoardAPIRetrofitInterface) :
    FIOnBoardAPIInterface {

    suspend fun registerEvents(
        xFIAccessToken: String, request: List<FIRegisterEventRequest>, selectedFIProduct: FIProductNew
    ): FIDataState<OBSimpleResponseModel> {
        val response = try {
            // The product is sent as its value, not as the enum itself.
            apiInterface.registerEvents(xFIAccessToken, request, selectedFIProduct.value)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // Only the outcome of processResponse is branched on here. A Failure passes its error
        // through unchanged.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }

            is MFResult.Success -> {
                val globalResponse = result.data as OBSimpleGlobalResponseModel
                // A success body whose data is null is reported as a ParsingError, so callers
                // never get a Success holding null.
                globalResponse.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    suspend fun resendCommonOTP(
        xFIAccessToken: String,
        isEmailOTPResend: Boolean,
        request: FIResendOTPReq,
        clevertapID: String
    ): FIDataState<MFOtp> {
        val response = try {
            // The email resend sends the clevertap ID and no access token, while the mobile resend
            // sends the access token and no clevertap ID.
            if (isEmailOTPResend) apiInterface.resendCommonOTP(request, clevertapID)
            else apiInterface.resendCommonOTPForMobile(xFIAccessToken, request)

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
                val otpResponse = result.data as MFOtpResponse
                otpResponse.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun setCredentials(
        accessToken: String,
        @Body request: OBSetCredentialRequest
    ): FIDataState<ForgotCredentialDataRes> {
        val response = try {
            apiInterface.setCredentials(accessToken, request = request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                val responseDataObject = result.data as ForgotCredentialsRes
                responseDataObject.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(
                    MFNetworkError.NetworkError(
                        "Error occurred"
                    )
                )
            }
        }
    }

    suspend fun signIn(
        headers: OBAPIHeader,
        request: OBLoginRequest
    ): FIDataState<MFAuthLogin> {
        val response = try {
            // The header conversion is inside the try, so anything it throws also comes back as a
            // NetworkError instead of escaping.
            val hashHeaders = headers.toHashMap()
            apiInterface.signIn(hashHeaders, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                val responseDataObject = result.data as MFLoginResponse
                responseDataObject.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

}
