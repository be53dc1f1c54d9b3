package com.elsavo.network.data

import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIDocumentUploadRequest
import com.elsavo.network.model.request.FIOTPVerifyRequest
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.model.response.FIUserOtpVerificationRes
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.OBVerifyUserMobileNRIResponse
import com.elsavo.network.repository.OBDataStore
import java.io.IOException

/**
 * Turns each call's result into FIDataState. An exception thrown by the call comes back as
 * NetworkError instead of reaching the caller.
 */
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
) : FIOnBoardAPIInterface {

    suspend fun uploadDocument(
        xFIAccessToken: String, request: FIDocumentUploadRequest
    ): FIDataState<OBSimpleResponseModel> {
        val response = try {
            // The product is always sent as MutualFund, whatever the request holds.
            apiInterface.uploadDocument(
                xFIAccessToken, request, FIProductNew.MutualFund.value
            )
        } catch (e: IOException) {
            // IOException is caught before Exception, which would otherwise take it; both give
            // NetworkError, and only the fallback message for a null exception message differs.
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                // A successful call whose inner data is null becomes a ParsingError, so callers
                // never get a Success holding null.
                val data = result.data.data
                if (data != null) FIDataState.Success(data)
                else FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    suspend fun userLogout(
        xFIAccessToken: String
    ): FIDataState<UserLogoutResponse> {
        val response = try {
            apiInterface.userLogout(xFIAccessToken)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> FIDataState.Success(result.data)
        }
    }

    suspend fun verifyCommonOTP(
        xFIAccessToken: String, isEmailOtpRequest: Boolean, request: FIOTPVerifyRequest, clevertapID: String
    ): FIDataState<FIUserOtpVerificationRes> {
        val response = try {
            if (isEmailOtpRequest) {
                // The email path sends no access token and passes clevertapID instead; the mobile
                // path sends the token and drops clevertapID.
                apiInterface.verifyCommonOTP(request, clevertapID)
            } else {
                apiInterface.verifyCommonOTPForMobile(xFIAccessToken, request)
            }
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) FIDataState.Success(data)
                else FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    override suspend fun verifyUserMobileNRI(
        xFIAccessToken: String, request: OBUserMobileNumberExistRequest
    ): FIDataState<OBVerifyUserMobileNRIResponse> {
        // The stored access token is sent, not the one passed in.
        val response = try {
            apiInterface.verifyUserMobileNRI( OBDataStore.accessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // Unlike uploadDocument, the body is passed on whole, without unwrapping an inner data
        // field.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> FIDataState.Success(result.data)
        }
    }
}
