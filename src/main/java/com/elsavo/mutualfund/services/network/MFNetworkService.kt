package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFBuyOrDeleteCartRequest
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFLoginRequest
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.FIReferralTermsResponse
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFInstallment
import com.elsavo.mutualfund.services.network.response.MFRedeemCutOff
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import java.io.IOException
import retrofit2.Response

/**
 * Response parsing comes from MFResponseHandleDelegationImpl by delegation, which supplies
 * processResponse and handleFailureResponse.
 */
class MFNetworkService(private val apiInterface: MFAPIRetrofitInterface, private val dispatcher: DispatcherProvider): MFAPIInterface, MFResponseHandleDelegation by MFResponseHandleDelegationImpl() {

    private val TAG = "MFNetworkService"

    private fun processBlogPostResponse(response: Response<List<FIBlogPost>>): MFResult<List<FIBlogPost>, MFNetworkError> {
        return if (response.isSuccessful) {
            val list = response.body()
            // A successful status with a null body, such as an empty 2xx reply, is still reported
            // as a failure.
            if (list != null) MFResult.Success(list)
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) {
                // An OkHttp error body can be read only once, so it is read into errorString here
                // and that string is reused for logging and parsing.
                val errorString = errorBody.string()
                MFAnalytics.debugLog("Response: $errorString")
                // The request id header is logged only when the server sends it, so the failure
                // can be traced on the server side.
                if (response.headers()["x-amzn-requestid"] != null) {
                    MFAnalytics.debugLog("RequestID: " + response.headers()["x-amzn-requestid"])
                }
                // Only an error body that is valid JSON goes to handleFailureResponse. Any other
                // body, such as an HTML error page, becomes a generic retry message.
                if (MFUtils.isValidJson(errorString)) MFResult.Failure(handleFailureResponse(Throwable(errorString)))
                else MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
            } else {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }

    private fun processCutOffTime(response: Response<MFRedeemCutOff>): MFResult<MFRedeemCutOff, MFNetworkError> {
        return if (response.isSuccessful) {
            val cutOff = response.body()
            // This returns a new MFRedeemCutOff built from the same six message fields, not the
            // parsed body object itself.
            if (cutOff != null) MFResult.Success(
                MFRedeemCutOff(
                    cutOff.cutoff_netbanking_time_msg,
                    cutOff.cutoff_neft_time_msg,
                    cutOff.redemption_success_msg,
                    cutOff.cutoff_redemption_time_msg,
                    cutOff.instaredemption_success_msg,
                    cutOff.cutoff_investment_basket_time_msg
                )
            )
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            val errorBody = response.errorBody()
            // Unlike blog posts, the error body goes to handleFailureResponse without a JSON
            // check.
            if (errorBody != null) MFResult.Failure(handleFailureResponse(Throwable(errorBody.string())))
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    private fun processFAQResponse(response: Response<List<MFFAQ>>): MFResult<List<MFFAQ>, MFNetworkError> {
        return if (response.isSuccessful) {
            val list = response.body()
            if (list != null) MFResult.Success(list)
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) MFResult.Failure(handleFailureResponse(Throwable(errorBody.string())))
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    private fun processReachUsResponse(response: Response<List<FIReachUsResponse>>): MFResult<List<FIReachUsResponse>, MFNetworkError> {
        return if (response.isSuccessful) {
            val list = response.body()
            if (list != null) MFResult.Success(list)
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) MFResult.Failure(handleFailureResponse(Throwable(errorBody.string())))
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    private fun processReferralTermsAndConditionResponse(response: Response<FIReferralTermsResponse>): MFResult<FIReferralTermsResponse, MFNetworkError> {
        return if (response.isSuccessful) {
            val terms = response.body()
            if (terms != null) MFResult.Success(terms)
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) MFResult.Failure(handleFailureResponse(Throwable(errorBody.string())))
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    override suspend fun addToCart(request: MFCartRequest, validate: Boolean): MFResult<MFCartResponseData, MFNetworkError> {
        val response = try {
            apiInterface.addToCart(request,validate)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"Exception"))
        }
        // processResponse handles the HTTP layer. A success whose inner data is null is still a
        // ParsingError, so callers never get Success with null data.
        when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                return if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> return result
        }
    }

    override suspend fun authLogin(request: MFLoginRequest): MFResult<MFAuthLogin, MFNetworkError> {
        val response = try {
            apiInterface.authLogin(request)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"Exception"))
        }
        // Same envelope rule as addToCart: a missing inner data field gives a ParsingError.
        when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                return if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> return result
        }
    }

    override suspend fun buyCart(request: MFBuyOrDeleteCartRequest): MFResult<MFCartResponseData, MFNetworkError> {
        val response = try {
            // Only cartId is sent from the request. Its other fields are ignored for this call.
            apiInterface.buyCart(cartItemId = request.cartId)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"Exception"))
        }
        // The cart response uses the same envelope as addToCart and needs non-null inner data.
        when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                return if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> return result
        }
    }


    override suspend fun calculateInstallmentDates(currentSTPRequest: InstallmentStpRequest): MFResult<MFInstallment, MFNetworkError> {

        val response = try {
            apiInterface.calculateInstallmentDates(currentSTPRequest)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"Exception"))
        }

        // Same rule as the other calls, written as an expression: null inner data gives a
        // ParsingError.
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let {
                    MFResult.Success(
                        it
                    )
                }?: MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> result
        }
    }


}
