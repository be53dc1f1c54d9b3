/*
 * Wraps the mutual-fund backend's Retrofit endpoints as suspend functions that return MFResult, or
 * FIDataState for the FAQ and re-KYC status calls, instead of throwing. Each method makes one
 * call, usually through the injected apiInterface. Some calls instead go through an
 * MFAPIRetrofitInterfaceS3 proxy built from MFRetrofitBuilder, or a client from
 * createMelriNexRetrofit(). The Response is then turned into a result by processResponse or by one
 * of the private process* helpers. Exceptions from the call become NetworkError carrying the
 * exception message. A successful envelope is then mostly unwrapped to its data field, with a null
 * payload reported as ParsingError. Some methods instead return the whole body, pass data through
 * unchecked, or return null.
 */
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
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import com.elsavo.mutualfund.services.model.InvestorContact
import com.elsavo.mutualfund.services.network.request.MFAuthorizationConfirmRequest
import com.elsavo.mutualfund.services.network.request.MFCancelRecentTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.response.MFSWPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo
import com.elsavo.mutualfund.services.model.MFPortfolioModel
import com.elsavo.mutualfund.services.model.MFPortfolioResponse
import com.elsavo.mutualfund.services.model.MFPortfolioViewGlobalResponse
import com.elsavo.mutualfund.services.network.request.MFCreateMandateRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSwpCreateRequest
import com.elsavo.mutualfund.services.network.request.MFEMandateCartRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeCreateRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponse
import com.elsavo.mutualfund.services.network.response.MFPhysicalMandateResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPSchemeCreateResponse
import com.elsavo.mutualfund.services.network.response.MFSWPCreateResponse
import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.bankdetails.data.network.response.DeleteBankResponse
import com.elsavo.bankdetails.data.network.response.DeleteMandateResponse
import com.elsavo.mutualfund.services.network.request.MFCartOTPDeleteGroupRequest
import com.elsavo.mutualfund.services.network.response.MFCartOTPDeleteGroupResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteCartResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteCartResponseData
import com.elsavo.mutualfund.services.network.response.MFDeletePortfolioResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteTriggerResponse
import com.elsavo.mutualfund.common.MFResult.Failure
import com.elsavo.mutualfund.common.MFResult.Success
import com.elsavo.mutualfund.services.model.FIAnnouncementMessageHistory
import com.elsavo.mutualfund.services.model.MFSTPEditRequest
import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import com.elsavo.mutualfund.services.network.request.MFCartOTPGroupingRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPEditRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeEditRequest
import com.elsavo.mutualfund.services.network.request.MFSIPEditDailyRequest
import com.elsavo.mutualfund.services.network.request.MFSIPEditRequest
import com.elsavo.mutualfund.services.network.response.FIAnnouncementMessageResponse
import com.elsavo.mutualfund.services.network.response.MFCartOTPGroupingResponse
import com.elsavo.mutualfund.services.network.response.MFEditSIPResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPSchemeEditResponse
import com.elsavo.mutualfund.services.network.response.MFSTPCommonResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankListResponse
import com.elsavo.mutualfund.services.model.AssetAllocationRequest
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.network.request.FIBlogPostGetRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPRequest
import com.elsavo.mutualfund.services.network.response.Allocation
import com.elsavo.mutualfund.services.network.response.MFCurrentSIPResponse
import com.elsavo.mutualfund.services.network.response.MFSystematicPlanConfirmationResponse
import com.elsavo.mutualfund.services.network.request.CurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioSummaryRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSTPRequest
import com.elsavo.mutualfund.services.network.response.CurrentSTPContentResponse
import com.elsavo.mutualfund.services.network.response.CurrentSTPResponse
import com.elsavo.mutualfund.services.network.response.ECASPortfolioSummaryResponse
import com.elsavo.mutualfund.services.network.response.ECASPortfolioTransactionResponse
import com.elsavo.mutualfund.services.network.response.ECASTransactionData
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.ExistingNomineeDeclarationResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPContentResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPResponse
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFGoalTemplate
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.network.request.MFHoldingProfileRequest
import com.elsavo.mutualfund.services.network.response.FeatureResponse
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.mutualfund.services.network.response.MFFolioBankResponse
import com.elsavo.mutualfund.services.network.response.MFGoalTemplateListResponse
import com.elsavo.mutualfund.services.network.response.MFHoldingProfileResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.MFLetsTalk
import com.elsavo.mutualfund.services.model.MFLookUp
import com.elsavo.mutualfund.services.network.request.InstaRedeemRequest
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.response.InstaRedeemVerify
import com.elsavo.bankdetails.data.network.response.BankMandateListResponse
import com.elsavo.mutualfund.services.model.MFAvailableMandateOptionList
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfo
import com.elsavo.mutualfund.services.network.request.MFDashboardRequest
import com.elsavo.mutualfund.services.network.request.MFMandateOptionsRequest
import com.elsavo.mutualfund.services.network.request.MFMandateRequest
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration
import com.elsavo.mutualfund.services.model.FINotificationMessageHistory
import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.network.request.FINotificationMessageRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPFromSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import com.elsavo.bankdetails.data.network.request.MakePrimaryBankRequest
import com.elsavo.bankdetails.data.network.response.MakePrimaryBankResponse
import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.network.request.MFPowerSTPToSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFRecentTransactionRequest
import com.elsavo.mutualfund.services.network.response.MFPowerSTPToSchemesResponse
import com.elsavo.mutualfund.services.network.response.MFRecentTransactionResponse
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.Questionarie
import com.elsavo.mutualfund.services.network.response.QuestionarieResponse
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.model.enumeration.FIRewardInvitationLink
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.request.RedeemRequest
import com.elsavo.mutualfund.services.network.response.MFRecommendedSchemeSearchContentResponse
import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.elsavo.mutualfund.services.model.MFTransactionHistoryBo
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchFormRequest
import com.elsavo.mutualfund.services.network.request.MFTransactionHistoryRequest
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPContentResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchFormResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchResponse
import com.elsavo.mutualfund.services.network.response.MFTransactionHistoryResponse
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.request.MFTriggerRequest
import com.elsavo.mutualfund.services.network.response.MFTriggerResponse
import com.elsavo.mutualfund.services.network.response.MFUserProfileResponse
import com.elsavo.mutualfund.services.network.response.VoltCustomerCreditData
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerCreditResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatusResponse
import com.elsavo.mutualfund.services.model.MFCommonLookup
import com.elsavo.mutualfund.services.network.request.FIReferralRedeemRequest
import com.elsavo.mutualfund.services.network.request.MFCommonLookupRequest
import com.elsavo.mutualfund.services.network.request.MFMovePortfolioRequest
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import com.elsavo.mutualfund.services.MFResendOtpRequest
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFSwitchSchemeRequest
import com.elsavo.mutualfund.services.network.request.FINotificationRegisterRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeStopRequest
import com.elsavo.mutualfund.services.network.request.QuestionarieRequest
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.mutualfund.services.network.request.DebtPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.EquityPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.services.network.request.MFMandateStatusRequest
import com.elsavo.mutualfund.services.network.request.NomineeChangeRequest
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.DebtPortfolioSummary
import com.elsavo.mutualfund.services.network.response.MFMandateStatusResponse
import com.elsavo.mutualfund.services.network.response.PortfolioEquity
import com.elsavo.mutualfund.services.MFOtpVerifyRequest
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFOtpResponse
import com.elsavo.mutualfund.services.model.MFOtpVerify
import com.elsavo.mutualfund.services.model.MFOtpVerifyResponse
import com.elsavo.mutualfund.services.network.request.FINotificationReadStatusUpdateRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.network.response.FINotificationReadStatusUpdateResponse
import com.elsavo.mutualfund.services.network.response.ValidateVpa
import com.elsavo.mutualfund.services.network.response.ValidateVpaResponse
import com.elsavo.mutualfund.utils.getDistinctSeparated

/**
 * Implements MFAPIInterface and takes the MFResponseHandleDelegation members from a fresh
 * MFResponseHandleDelegationImpl through Kotlin class delegation, except handleFailureResponse,
 * which is overridden near the end. apiInterface serves most calls. The S3 and MelriNex calls
 * build their own proxies, so replacing apiInterface, for example with a test double, does not
 * affect those calls.
 */
class MFNetworkService(private val apiInterface: MFAPIRetrofitInterface, private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()): MFAPIInterface, MFResponseHandleDelegation by MFResponseHandleDelegationImpl() {

    private val TAG = "MFNetworkService"

    /**
     * Turns a blog-post response into an MFResult by itself rather than through processResponse,
     * because the body is a bare list with no data field to unwrap. A 2xx response with a body
     * gives Success. A 2xx response with no body, or an error response with no error body, gives
     * NetworkError("Invalid Response").
     */
    private fun processBlogPostResponse(response: Response<List<FIBlogPost>>): MFResult<List<FIBlogPost>, MFNetworkError> {
        return if (response.isSuccessful) {
            val list = response.body()
            if (list != null) MFResult.Success(list)
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            // The error body is read into errorString once, and that one string is reused for
            // logging, the JSON check and the failure. An OkHttp ResponseBody can be consumed only
            // a single time, so calling string() again would not return the text.
            val errorBody = response.errorBody()
            if (errorBody != null) {
                val errorString = errorBody.string()
                MFAnalytics.debugLog("Response: $errorString")
                // The request id header is looked up twice, once for the check and once for the
                // log line. Nothing is logged when the server did not send it.
                if (response.headers()["x-amzn-requestid"] != null) {
                    MFAnalytics.debugLog("RequestID: " + response.headers()["x-amzn-requestid"])
                }
                // Only an error body that MFUtils.isValidJson accepts goes to
                // handleFailureResponse, wrapped as a Throwable whose message is the raw text. Any
                // other body, for example an HTML error page, yields the fixed retry message
                // instead, so the handler never sees non-JSON text from this path.
                if (MFUtils.isValidJson(errorString)) MFResult.Failure(handleFailureResponse(Throwable(errorString)))
                else MFResult.Failure(MFNetworkError.NetworkError("There has been an error. Please try again"))
            } else {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }

    /**
     * Maps the redeem cut-off response read from the S3 interface by getRedeemCutOffTime. A
     * successful body is rebuilt as a new MFRedeemCutOff from six of its message fields, passed in
     * constructor order. A field added to MFRedeemCutOff must also be added here, or it is not
     * carried over. Error bodies go to handleFailureResponse with no JSON check and no logging.
     */
    private fun processCutOffTime(response: Response<MFRedeemCutOff>): MFResult<MFRedeemCutOff, MFNetworkError> {
        return if (response.isSuccessful) {
            val cutOff = response.body()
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
            if (errorBody != null) MFResult.Failure(handleFailureResponse(Throwable(errorBody.string())))
            else MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    /**
     * Handles the FAQ list the same way processBlogPostResponse handles success. On error, any
     * non-null error body goes straight to handleFailureResponse, with no logging and no JSON
     * validation, so a non-JSON body reaches the failure handler unchanged.
     */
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

    /**
     * Has the same shape as processFAQResponse and serves the address list fetched by
     * fetchElsaVoAddressLocation. Both the empty-body case and the missing-error-body case give
     * NetworkError("Invalid Response").
     */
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

    /**
     * Has the same shape again, for a single referral terms object instead of a list. It is used
     * only by fetchReferralTermsAndConditions.
     */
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

    /**
     * Adds items to the cart and returns the cart data from the response envelope, with validate
     * forwarded unchanged. As in most methods here, only the API call sits inside the try. A
     * thrown exception returns NetworkError early, while anything thrown later by processResponse
     * or by the unwrapping reaches the caller.
     */
    suspend fun addToCart(request: MFCartRequest, validate: Boolean): MFResult<MFCartResponseData, MFNetworkError> {
        val response = try {
            apiInterface.addToCart(request,validate)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"Exception"))
        }
        // processResponse decides between Success and Failure from the HTTP response. A Failure is
        // returned as it is, so callers see the server's mapped error rather than a ParsingError.
        when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // A successful envelope whose data is null becomes ParsingError, so the Success
                // returned here always holds non-null MFCartResponseData.
                val data = result.data.data
                return if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> return result
        }
    }

    /**
     * Posts the login request and unwraps MFAuthLogin. There are three outcomes, as in addToCart:
     * NetworkError on a thrown exception, the mapped failure from processResponse, or ParsingError
     * when data is null.
     */
    suspend fun authLogin(request: MFLoginRequest): MFResult<MFAuthLogin, MFNetworkError> {
        val response = try {
            apiInterface.authLogin(request)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"Exception"))
        }
        when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                return if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> return result
        }
    }

    /**
     * Only cartId from the request is sent, passed by name, so nothing else in
     * MFBuyOrDeleteCartRequest reaches the buy endpoint. deleteCart sends the same field to its
     * own endpoint.
     */
    suspend fun buyCart(request: MFBuyOrDeleteCartRequest): MFResult<MFCartResponseData, MFNetworkError> {
        val response = try {
            apiInterface.buyCart(cartId = request.cartId)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"Exception"))
        }
        when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                return if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> return result
        }
    }


    /**
     * Sends the installment request unchanged and returns the computed MFInstallment. The let with
     * an elvis fallback below is equivalent to the explicit null check in addToCart.
     */
    suspend fun calculateInstallmentDates(currentSTPRequest: InstallmentStpRequest): MFResult<MFInstallment, MFNetworkError> {

        val response = try {
            apiInterface.calculateInstallmentDates(currentSTPRequest)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message?:"Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // When data is null the let block is skipped, and the elvis operator supplies
                // ParsingError instead.
                result.data.data?.let {
                    MFResult.Success(
                        it
                    )
                }?: MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> result
        }
    }


    /**
     * Cancels one pending payment. holdingProfileId and paymentId are passed by name, so swapping
     * these two Strings at the call site of the API cannot happen silently. The result is the
     * MFSimpleGlobalResponse in data, or ParsingError when data is null.
     */
    suspend fun cancelPendingTransaction(
        xApiVersion: String,
        channelId: String,
        holdingProfileId: String,
        paymentId: String
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.cancelPendingTransaction(
                holdingProfileId = holdingProfileId,
                paymentId = paymentId
            )
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success ->
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }

    /**
     * Sends the whole cancel request object and unwraps MFSimpleGlobalResponse. The Failure branch
     * is listed first, but the outcomes are the same as in the other unwrapping methods.
     */
    suspend fun cancelRecentTransaction(request: MFCancelRecentTransactionRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.cancelRecentTransaction(
                request
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> result.data.data?.let {
                MFResult.Success(it)
            } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }

    /**
     * stpId and type are passed positionally. Their order must match the parameter order of
     * apiInterface.cancelSTP, because swapping two String arguments would still compile.
     */
    suspend fun cancelSTP(
        stpId: String,
        type: String
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.cancelSTP(stpId, type)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> result.data.data?.let {
                MFResult.Success(it)
            } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }

    /**
     * Sends only swpId. Unlike most methods, it returns the whole MFSWPCommonResponse body instead
     * of a nested data field, so there is no ParsingError case. A successful response always
     * yields Success holding the envelope.
     */
    suspend fun cancelSystematicWithDrawPlanScheme(
        request: MFCurrentSWPSchemeEditRequest
    ): MFResult<MFSWPCommonResponse, MFNetworkError> {
        val response = try {
            apiInterface.cancelSwpSchemes(request.swpId)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data)

        }
    }

    /**
     * Sends only request.types and unwraps MFSimpleGlobalResponse; a null data field gives
     * ParsingError.
     */
    suspend fun confirmAuthorizations(
        xApiVersion: String,
        channelId: String,
        request: MFAuthorizationConfirmRequest
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.confirmAuthorizations(request.types)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success ->
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }

    /**
     * This is the only network call in the class marked override, so it is the MFAPIInterface
     * entry point for confirming investor contacts. The list is forwarded unchanged, and the data
     * unwrapping follows the usual null rule.
     */
    override suspend fun confirmInvestor(request: List<InvestorContact>): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.confirmInvestor(request)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success ->
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
        }
    }
    /**
     * Here the whole sequence sits inside the try, unlike in the methods above. An exception from
     * processResponse, or from the cast below, also becomes NetworkError instead of escaping. The
     * fully qualified java.io.IOException is the same class as the imported IOException.
     */
    suspend fun createEMandate(
        request: MFEMandateCartRequest,
        validate: Boolean
    ): MFResult<MFCartResponseData, MFNetworkError> {
        return try {
            val eMandateResponse = apiInterface.createEMandate(request, validate)
            when (val mappedResponse = processResponse(eMandateResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    // The Success payload is cast to MFCartResponse before data is read. If the
                    // runtime type did not match, the ClassCastException would be caught by the
                    // Exception branch and reported as a NetworkError with that exception's
                    // message.
                    val eMandateData = (mappedResponse.data as MFCartResponse).data
                    if (eMandateData != null) {
                        MFResult.Success(eMandateData)
                    } else {
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Uses the same fully guarded shape as createEMandate. It casts to MFPhysicalMandateResponse
     * and returns the MFMandate inside it, or ParsingError when data is null.
     */
    suspend fun createPhysicalMandate(
        request: MFCreateMandateRequest
    ): MFResult<MFMandate, MFNetworkError> {
        return try {
            val physicalMandateResponse = apiInterface.createPhysicalMandate(request)
            when (val mappedResponse = processResponse(physicalMandateResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    val mandateData = (mappedResponse.data as MFPhysicalMandateResponse).data
                    if (mandateData != null) {
                        MFResult.Success(mandateData)
                    } else {
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    }

    /**
     * Creates a portfolio and returns the MFPortfolioModel read from the MFPortfolioResponse, not
     * the request object passed in. Callers should use the returned model for any value the server
     * fills in or changes.
     */
    suspend fun createPortfolio(request: MFPortfolioModel): MFResult<MFPortfolioModel, MFNetworkError> {
        return try {
            val portfolioResponse = apiInterface.createPortfolio(request)
            when (val mappedResponse = processResponse(portfolioResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    val portfolioData = (mappedResponse.data as MFPortfolioResponse).data
                    if (portfolioData != null) {
                        MFResult.Success(portfolioData)
                    } else {
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Fully guarded. It casts to MFPowerSTPSchemeCreateResponse and returns its
     * MFSimpleGlobalResponse data, or ParsingError when that data is null.
     */
    suspend fun createPowerSTPScheme(request: MFPowerSTPSchemeCreateRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return try {
            val portfolioResponse = apiInterface.createPowerSTPScheme(request)
            when (val mappedResponse = processResponse(portfolioResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    val simpleGlobalResponseData =
                        (mappedResponse.data as MFPowerSTPSchemeCreateResponse).data
                    if (simpleGlobalResponseData != null) {
                        MFResult.Success(simpleGlobalResponseData)
                    } else {
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Returns the whole MFSWPCreateResponse after the cast, not a nested data field. A successful
     * response therefore never produces ParsingError here, though a failed cast still becomes
     * NetworkError through the Exception branch.
     */
    suspend fun createSystematicWithDrawPlanScheme(request: MFCurrentSwpCreateRequest): MFResult<MFSWPCreateResponse, MFNetworkError> {
        return try {
            val response = apiInterface.createSwpScheme(request)
            when (val mappedResponse = processResponse(response)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    val mfSWPCreateResponse = (mappedResponse.data as MFSWPCreateResponse)
                    MFResult.Success(mfSWPCreateResponse)
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Passes data through from the cast MFPortfolioViewGlobalResponse without a null check. The
     * result holds exactly the list the envelope carries, so an empty list is still a Success.
     */
    suspend fun dashboardPortfolio(mfPortfolioDashboardRequest: MFPortfolioDashboardRequest): MFResult<List<MFPortfolioDashboardSummaryInfo>, MFNetworkError> {
        return try {
            val mfPortfolioViewGlobalResponse =
                apiInterface.dashboardPortfolio(mfPortfolioDashboardRequest)
            when (val mappedResponse = processResponse(mfPortfolioViewGlobalResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    val mfPortfolioResponse =
                        (mappedResponse.data as MFPortfolioViewGlobalResponse)
                    MFResult.Success(mfPortfolioResponse.data)
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Removes one bank entry for an investor. investorId and userBankId are positional Strings, so
     * their order must match apiInterface.deleteBank. The whole DeleteBankResponse is returned,
     * with no data unwrapping and so no ParsingError case.
     */
    suspend fun deleteBank(
        investorId: String,
        userBankId: String
    ): MFResult<DeleteBankResponse, MFNetworkError> {
        val response = try {
            apiInterface.deleteBank(
                investorId,
                userBankId
            )
        } catch (ioException: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    ioException.message ?: "IOException"
                )
            )
        } catch (exception: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception"
                )
            )
        }
        
        return when (val result = processResponse(response)) {
            is MFResult.Success -> MFResult.Success(result.data)
            is MFResult.Failure -> result
        }
    }

    /**
     * Deletes the cart by cartId and returns the MFDeleteCartResponseData inside the envelope, or
     * ParsingError when it is null.
     */
    suspend fun deleteCart(request: MFBuyOrDeleteCartRequest): MFResult<MFDeleteCartResponseData, MFNetworkError> {
        val response = try {
            apiInterface.deleteCart(request.cartId)
        } catch (ioException: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> result
        }
    }

    /**
     * Sends only groupID and returns the whole MFCartOTPDeleteGroupResponse. Any successful
     * response is Success, whatever its contents.
     */
    suspend fun deleteMFCartGroupId(request: MFCartOTPDeleteGroupRequest): MFResult<MFCartOTPDeleteGroupResponse, MFNetworkError> {
        val response = try {
            apiInterface.deleteCartGroupId(request.groupID)
        } catch (ioException: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> MFResult.Success(result.data)
            is MFResult.Failure -> result
        }
    }

    /**
     * Deletes a mandate identified by consumerCode and, like deleteBank, returns
     * DeleteMandateResponse whole rather than unwrapping a data field.
     */
    suspend fun deleteMandate(
        consumerCode: String
    ): MFResult<DeleteMandateResponse, MFNetworkError> {
        val response = try {
            apiInterface.deleteMandate(
                consumerCode
            )
        } catch (ioException: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    ioException.message ?: "IOException"
                )
            )
        } catch (exception: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception"
                )
            )
        }
        
        return when (val result = processResponse(response)) {
            is MFResult.Success -> MFResult.Success(result.data)
            is MFResult.Failure -> result
        }
    }

    /**
     * Sends only portfolioId and unwraps MFSimpleGlobalResponse; a null data field gives
     * ParsingError.
     */
    suspend fun deletePortfolio(portfolioId: String): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.deletePortfolio(portfolioId)
        } catch (ioException: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> result
        }
    }

    /**
     * Removes one trigger from a holding profile and unwraps MFSimpleGlobalResponse. The outcome
     * is ParsingError when the successful envelope has no data.
     */
    suspend fun deleteTrigger(
        xApiVersion: String,
        channelId: String,
        holdingProfileId: String,
        triggerId: String
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            // Only holdingProfileId and triggerId are passed to the API call.
            apiInterface.deleteTrigger(
                holdingProfileId,
                triggerId
            )
        } catch (ioException: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    ioException.message ?: "IOException"
                )
            )
        } catch (exception: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    exception.message ?: "Exception"
                )
            )
        }
        
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> result
        }
    }

    /**
     * Requests the OTP grouping for one cart, sending only cartID, and returns the
     * MFCartOTPGrouping held in the envelope's data. Failure and Success are used through their
     * imported short names.
     */
    suspend fun doMFCartGroupingAPICall(request: MFCartOTPGroupingRequest): MFResult<MFCartOTPGrouping, MFNetworkError> {
        val response = try {
          apiInterface.doMFCartGroupingAPICall(
             request.cartID,
          )
        } catch (error: IOException) {
          return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            // A CancellationException thrown by the suspended call is rethrown above, so a
            // cancelled coroutine stops instead of returning a Failure.
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }
        when (val result = processResponse(response)) {
          is Failure -> return result
          is Success -> {
            val data = result.data.data
            // A successful envelope with a null payload counts as a ParsingError, so Success never
            // carries null.
            if (data != null) {
               return Success(data)
            } else {
               return Failure(MFNetworkError.ParsingError())
            }
          }
        }
    }

    /**
     * Sends the whole Power STP edit request and unwraps MFSimpleGlobalResponse, or returns
     * ParsingError when data is null.
     */
    suspend fun editPowerSTPScheme(request: MFPowerSTPSchemeEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.editPowerSTPScheme(
                request
            )
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        when (val result = processResponse(response)) {
            is Failure -> return result
            is Success -> {
                val data = result.data.data
                return if (data != null) {
                    Success(data)
                } else {
                    Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends the SIP edit request, typed as MFCurrentSIPEditRequest, and unwraps
     * MFSimpleGlobalResponse. The try covers building the Json configuration as well as the call,
     * so a failure in either returns NetworkError. downloadJsonRequest holds the value of the try
     * block's last expression, the API response, and that is what processResponse receives.
     */
    suspend fun editSIP(request: MFCurrentSIPEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val downloadJsonRequest = try {
            Json {
                serializersModule = SerializersModule {
                    polymorphic(MFCurrentSIPEditRequest::class) {
                        subclass(MFSIPEditRequest::class, MFSIPEditRequest.serializer())
                        subclass(MFSIPEditDailyRequest::class, MFSIPEditDailyRequest.serializer())
                    }
                }
                ignoreUnknownKeys = true
            }

            apiInterface.editSIP(
                request
            )
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        when (val result = processResponse(downloadJsonRequest)) {
            is Failure -> return result
            is Success -> {
                val data = result.data.data
                return if (data != null) {
                    Success(data)
                } else {
                    Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends the MFSTPEditRequest unchanged and unwraps MFSimpleGlobalResponse; null data gives
     * ParsingError.
     */
    suspend fun editSTP(currentSTPRequest: MFSTPEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.editSTP(currentSTPRequest)
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        when (val result = processResponse(response)) {
            is Failure -> return result
            is Success -> {
                val data = result.data.data
                return if (data != null) {
                    Success(data)
                } else {
                    Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends the SWP edit request and, like cancelSystematicWithDrawPlanScheme, returns the whole
     * MFSWPCommonResponse. A successful response is therefore never turned into ParsingError.
     */
    suspend fun editSystematicWithDrawPlanScheme(request: MFCurrentSWPSchemeEditRequest): MFResult<MFSWPCommonResponse, MFNetworkError> {
        val editSWPSchemeJsonRequest = try {
            apiInterface.editSwpSchemes(
                request
            )
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        when (val result = processResponse(editSWPSchemeJsonRequest)) {
            is Failure -> return result
            is Success -> return Success(result.data)
        }
    }

    /**
     * Takes no arguments and returns the FIAnnouncementMessageHistory inside the envelope, or
     * ParsingError when it is null.
     */
    suspend fun fetchAnnouncementMessages(): MFResult<FIAnnouncementMessageHistory, MFNetworkError> {
        val response = try {
            apiInterface.fetchAnnouncementMessages()
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        when (val result = processResponse(response)) {
            is Failure -> return result
            is Success -> {
                val data = result.data.data
                return if (data != null) {
                    Success(data)
                } else {
                    Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }
    /**
     * Fetches the bank list for a product and investor, reading the Retrofit body directly instead
     * of going through processResponse. The outcome depends only on whether body() is null.
     * Retrofit returns a null body for non-2xx responses, so such a response ends in the fixed
     * NetworkError below rather than a mapped server error.
     */
    suspend fun fetchBankDetails(product : String, investorId : String): MFResult<BankListResponse, MFNetworkError> {
        return try {
            val response : Response<BankListResponse> = apiInterface.fetchBankDetails(product = product, investorID = investorId)
            val updatedResponse : BankListResponse? = response.body()?.let {
                // Each BankListData is replaced by the result of sanitize(), an extension resolved
                // in the companion scope that with(BankListData) opens. The response is then
                // copied with the new list, so every other field stays as received.
                val bankListData: List<BankListData> = it.data.map { bankData ->
                    with(BankListData) { bankData.sanitize() }
                }
                it.copy(data = bankListData)
            }
            updatedResponse?.let {
                MFResult.Success(updatedResponse)
            } ?: MFResult.Failure(MFNetworkError.NetworkError("Failed to process bank details"))
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Fetches one page of blog posts. The request fields map one to one onto the API's named
     * parameters; order and orderBy are enums sent by their value strings. The whole body is
     * guarded, so an exception inside processBlogPostResponse also becomes NetworkError.
     */
    suspend fun fetchBlogPosts(request: FIBlogPostGetRequest): MFResult<List<FIBlogPost>, MFNetworkError> =
        try {
            val responseBody = apiInterface.fetchBlogPosts(
                categories = request.categoryId,
                page = request.page,
                per_page = request.perPage,
                order = request.order.value,
                orderby = request.orderBy.value,
                categoriesExclude = request.categoriesExclude,
            )
            val processedResponseBody = processBlogPostResponse(responseBody)
            // The Success branch re-wraps the same list, so the returned value is equal to
            // processedResponseBody in either branch.
            when (processedResponseBody) {
                is MFResult.Success -> {
                    val validData = processedResponseBody.data
                    MFResult.Success(data = validData)
                }
                is MFResult.Failure -> processedResponseBody
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    /**
     * Returns the allocation rows for the request. A null data field is ParsingError, but a null
     * allocations list counts as having no allocations. For example, data with allocations = null
     * and data with allocations = [] both give Success([]), while data = null gives ParsingError.
     */
    suspend fun fetchAssetAllocation(request: AssetAllocationRequest): MFResult<List<Allocation>, MFNetworkError> =
        try {
            val responseBody = apiInterface.fetchAssetAllocation(request = request)
            val processedResponseBody = processResponse(responseBody)
            when (processedResponseBody) {
                is MFResult.Success -> {
                    // The elvis return leaves the function from inside the expression-bodied try.
                    // Kotlin allows this because return is an expression of type Nothing.
                    val allocationData = processedResponseBody.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError())
                    val allocations = allocationData.allocations ?: emptyList()
                    if (allocations.isNotEmpty()) {
                        MFResult.Success(data = allocations)
                    } else {
                        MFResult.Success(data = emptyList())
                    }
                }
                is MFResult.Failure -> processedResponseBody
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    /**
     * Sends only holdingProfileId and returns the MFCurrentSIP from MFCurrentSIPResponse. A null
     * data field short-circuits to ParsingError through the elvis return, as in
     * fetchAssetAllocation.
     */
    suspend fun fetchCurrentSIPs(request: MFCurrentSIPRequest): MFResult<MFCurrentSIP, MFNetworkError> =
        try {
            val response: Response<MFCurrentSIPResponse> = apiInterface.fetchCurrentSIPs(holdingProfileId = request.holdingProfileId)
            val processedResponse = processResponse(response)
            when (processedResponse) {
                is MFResult.Success -> {
                    val effectiveBody = processedResponse.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError())
                    MFResult.Success(data = effectiveBody)
                }
                is MFResult.Failure -> processedResponse
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    /**
     * Sends holdingProfileId alone to fetchAuthorizations and returns the
     * MFSystematicPlanConfirmation payload, or ParsingError when it is null. The whole body is
     * guarded.
     */
    suspend fun fetchAuthorizations(xApiVersion: String, channelId: String, holdingProfileId: String): MFResult<MFSystematicPlanConfirmation, MFNetworkError> =
        try {
            val response: Response<MFSystematicPlanConfirmationResponse> = apiInterface.fetchAuthorizations(holdingProfileId)
            val processedResponse = processResponse(response)
            when (processedResponse) {
                is MFResult.Success -> {
                    val effectiveBody = processedResponse.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError())
                    MFResult.Success(data = effectiveBody)
                }
                is MFResult.Failure -> processedResponse
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    /**
     * Sends the CurrentSTPRequest unchanged and unwraps CurrentSTPContentResponse from
     * CurrentSTPResponse, returning ParsingError when it is absent. Only the call itself is inside
     * the try.
     */
    suspend fun fetchCurrentSTP(request: CurrentSTPRequest): MFResult<CurrentSTPContentResponse, MFNetworkError> {
        val response = try {
            apiInterface.fetchCurrentSTP(request)
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val stpResponse = result.data
                val contentResponse = stpResponse.data
                if (contentResponse != null) {
                    MFResult.Success(contentResponse)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Paged listing: holdingProfileId, page and size are sent positionally in that order. A
     * successful page with no content object is ParsingError, not an empty result.
     */
    suspend fun fetchCurrentSTPs(request: MFCurrentSTPRequest): MFResult<MFCurrentSTPContentResponse, MFNetworkError> {
        val response = try {
            apiInterface.fetchCurrentSTPs(
                request.holdingProfileId,
                request.page,
                request.size
            )
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val currentSTPResponse = result.data
                val contentResponse = currentSTPResponse.data
                if (contentResponse != null) {
                    MFResult.Success(contentResponse)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends the ECAS summary request and returns PortfolioECASSummary, or ParsingError when the
     * envelope's data is null.
     */
    suspend fun fetchECASPortfolioSummary(request: ECASPortfolioSummaryRequest): MFResult<PortfolioECASSummary, MFNetworkError> {
        val response = try {
            apiInterface.fetchECASPortfolioSummary(request)
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val contentResponse = result.data
                val portfolioSummary = contentResponse.data
                if (portfolioSummary != null) {
                    MFResult.Success(portfolioSummary)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Does the same for ECAS transactions, returning ECASTransactionData under the same null rule
     * and with only the call guarded.
     */
    suspend fun fetchECASPortfolioTransaction(request: ECASPortfolioTransactionRequest): MFResult<ECASTransactionData, MFNetworkError> {
        val response = try {
            apiInterface.fetchECASPortfolioTransaction(request)
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val contentResponse = result.data
                val transactionData = contentResponse.data
                if (transactionData != null) {
                    MFResult.Success(transactionData)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    // ==================== Nominee Methods ====================

    suspend fun fetchExistingNominees(
        holdingProfileId: String,
        productType: String
    ): MFResult<List<ExistingNominee>, MFNetworkError> {
        val response = try {
            // productType picks the endpoint. "MF" calls fetchExistingNominees, while "EQUITY" and
            // every other value, lower-case "mf" included, call fetchEQExistingNominees. Both
            // endpoints receive productType and then holdingProfileId.
            when (productType) {
                "MF" -> apiInterface.fetchExistingNominees(productType, holdingProfileId)
                "EQUITY" -> apiInterface.fetchEQExistingNominees(productType, holdingProfileId)
                else -> apiInterface.fetchEQExistingNominees(productType, holdingProfileId)
            }
        } catch (io: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(io.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val nomineeResponse = result.data
                // The nominee list is passed through without a null check, so an empty list comes
                // back as Success rather than as an error.
                MFResult.Success(nomineeResponse.data)
            }
        }
    }
    /**
     * Returns FIDataState instead of MFResult. A Failure maps to FIDataState.Error with the same
     * MFNetworkError, and a Success maps to FIDataState.Success. The call goes to an S3 interface
     * proxy built on every invocation from s3APIRetrofitBuilderForAddress, and the local val
     * shadows the injected apiInterface.
     */
    suspend fun fetchFIPReKYCFAQ(): FIDataState<List<MFFAQ>> {
        val apiInterface =
            MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        val response: Response<List<MFFAQ>> = try {
            apiInterface.fetchFIPReKYCFAQ()
        } catch (ex: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        return when (val ret = processFAQResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(ret.error)
            is MFResult.Success -> FIDataState.Success(ret.data)
        }
    }

    suspend fun fetchFeature(): MFResult<Features, MFNetworkError> {
        val response: Response<FeatureResponse> = try {
            apiInterface.fetchFeature()
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        // Returns the Features held in data. When data is null, the elvis return inside the
        // Success argument exits with ParsingError before any Success object is built.
        return when (val ret = processResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(
                ret.data.data
                    ?: return MFResult.Failure(MFNetworkError.ParsingError())
            )
        }
    }

    suspend fun fetchFolioBankList(request: MFFolioBankRequest): MFResult<List<MFFolioBank>, MFNetworkError> {
        val response: Response<MFFolioBankResponse> = try {
            // schemeCodes and amcCodes are flattened into comma-separated strings, e.g.
            // ["S1","S2"] becomes "S1,S2". They are passed positionally after investorId and
            // holdingProfileId, so that order must match the API method.
            apiInterface.fetchFolioBankList(
                request.investorId,
                request.holdingProfileId,
                request.schemeCodes.joinToString(","),
                request.amcCodes.joinToString(",")
            )
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        // The folio bank list is returned from data without a null check.
        return when (val ret = processResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(ret.data.data)
        }
    }

    /**
     * Reads the address list from an S3 interface proxy built on each call from
     * s3APIRetrofitBuilderForAddress, then maps it through processReachUsResponse. The shadowing
     * local val keeps the injected apiInterface out of this call.
     */
    suspend fun fetchElsaVoAddressLocation(): MFResult<List<FIReachUsResponse>, MFNetworkError> {
        val apiInterface =
            MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        val response: Response<List<FIReachUsResponse>> = try {
            apiInterface.fetchElsaVoAddressLocation()
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        return when (val ret = processReachUsResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(ret.data)
        }
    }

    /**
     * Takes no arguments and returns the goal template categories from data without a null check.
     */
    suspend fun fetchGoalList(): MFResult<List<MFGoalTemplate.MFGoalTemplateCategory>, MFNetworkError> {
        val response: Response<MFGoalTemplateListResponse> = try {
            apiInterface.fetchGoalList()
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        return when (val ret = processResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(ret.data.data)
        }
    }

    suspend fun fetchHoldingProfiles(request: MFHoldingProfileRequest): MFResult<List<MFHoldingProfile>, MFNetworkError> {
        val response: Response<MFHoldingProfileResponse> = try {
            // Sends holdingProfileId with null as the second argument, then returns the holding
            // profile list from data unchecked.
            apiInterface.fetchHoldingProfiles(request.holdingProfileId, null)
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        return when (val ret = processResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(ret.data.data)
        }
    }
     // region MFVerifyInstaRedeem
     suspend fun fetchInstaRedeemVerify(request: InstaRedeemRequest): MFResult<InstaRedeemVerify, MFNetworkError> {
          // Sends the InstaRedeemRequest by name and returns InstaRedeemVerify, or ParsingError
          // when the successful envelope carries no data.
          val response = try {
               apiInterface.fetchInstaRedeemVerify(instaRedeemRequest = request)
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }

          return when (val res = processResponse(response)) {
               is MFResult.Success -> res.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
               is MFResult.Failure -> res
          }
     }
     // endregion

     suspend fun fetchInvestedSchemes(request: MFInvestedSchemeRequest): MFResult<List<MFInvestedScheme>, MFNetworkError> {
          // Sends only holdingProfileId and passes the invested scheme list through unchecked.
          val response = try {
               apiInterface.fetchInvestedSchemes(holdingProfileId = request.holdingProfileId)
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }

          return when (val res = processResponse(response)) {
               is MFResult.Success -> MFResult.Success(res.data.data)
               is MFResult.Failure -> res
          }
     }

     /**
      * Takes no arguments; the MFInvestorContact list comes straight from data with no null check.
      */
     suspend fun fetchInvestor(): MFResult<List<MFInvestorContact>, MFNetworkError> {
          val response = try {
               apiInterface.fetchInvestor()
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }
          return when (val res = processResponse(response)) {
               is MFResult.Success -> MFResult.Success(res.data.data)
               is MFResult.Failure -> res
          }
     }

     /**
      * holdingProfileId is nullable and forwarded as it is, so a null value reaches the API call
      * unchanged. The goal list is returned unchecked.
      */
     suspend fun fetchInvestorGoalList(holdingProfileId: String?): MFResult<List<MFGoal>, MFNetworkError> {
          val response = try {
               apiInterface.fetchInvestorGoalList(holdingProfileId = holdingProfileId)
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }
          return when (val res = processResponse(response)) {
               is MFResult.Success -> MFResult.Success(res.data.data)
               is MFResult.Failure -> res
          }
     }

     /**
      * Returns MFLetsTalk, or ParsingError when the payload is null.
      */
     suspend fun fetchLetsTalk(): MFResult<MFLetsTalk, MFNetworkError> {
          val response = try {
               apiInterface.fetchLetsTalk()
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }
          return when (val res = processResponse(response)) {
               is MFResult.Success -> res.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
               is MFResult.Failure -> res
          }
     }

     /**
      * Forwards lookupType as the lookup argument and returns the MFLookUp list unchecked. The
      * lookups method further down requests several lookup types at once with a different request
      * and return type.
      */
     suspend fun fetchLookups(lookupType: String): MFResult<List<MFLookUp>, MFNetworkError> {
          val response = try {
               apiInterface.fetchLookups(lookup = lookupType)
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }
          val res = processResponse(response)
          return when (res) {
               is MFResult.Success -> MFResult.Success(res.data.data)
               is MFResult.Failure -> res
          }
     }

    suspend fun fetchMFDashboard(request: MFDashboardRequest): MFResult<MFDashboard, MFNetworkError> {
        return try {
            val response = apiInterface.fetchMFDashboard(holdingProfileId = request.holdingProfileId)
            when (val res = processResponse(response)) {
                is MFResult.Success -> {
                    // data is checked first and then read again with !!. The check decides between
                    // Success and ParsingError, and the assertion lets the second read compile as
                    // non-null.
                    if (res.data.data != null) {
                        MFResult.Success(res.data.data!!)
                    } else {
                        MFResult.Failure(error = MFNetworkError.ParsingError())
                    }
                }

                is MFResult.Failure -> res
            }
        } catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "Exception"))
        }
    }

    /**
     * Sends the dashboard request by name as mfPortfolioDashboardRequest and returns the
     * MFPortfolioSchemeInfo list unchecked. The whole body is inside the try.
     */
    suspend fun fetchMFPortfolioDashboardSchemeInfo(request: MFPortfolioDashboardRequest): MFResult<List<MFPortfolioSchemeInfo>, MFNetworkError> {
        return try {
            val response = apiInterface.fetchSchemeInfo(mfPortfolioDashboardRequest = request)
            when (val res = processResponse(response)) {
                is MFResult.Success -> {
                    MFResult.Success(res.data.data)
                }

                is MFResult.Failure -> res
            }
        } catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "Exception"))
        }
    }

    /**
     * The return type is nullable: a successful response without data yields null rather than
     * ParsingError. Callers therefore handle three outcomes, Success, Failure and null.
     */
    suspend fun fetchMandateAvailableOptions(request: MFMandateOptionsRequest): MFResult<MFAvailableMandateOptionList, MFNetworkError>? {
        return try {
            val response = apiInterface.fetchMandateAvailableOptions(bankId = request.bankId, investorId = request.investorId)
            when (val res = processResponse(response)) {
                is MFResult.Success -> {
                    val data = res.data.data
                    if (data != null) {
                        MFResult.Success(data)
                    } else {
                        null
                    }
                }

                is MFResult.Failure -> res
            }
        } catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "Exception"))
        }
    }

    /**
     * Returns the whole BankMandateListResponse for investorId. There is no data unwrapping, so a
     * successful response is always Success.
     */
    suspend fun fetchMandateDetails(investorId: String):MFResult<BankMandateListResponse,MFNetworkError>{
        return try {
            val response =  apiInterface.fetchMandateDetails(investorId)
            when(val res = processResponse(response)){
                is MFResult.Success -> {
                   MFResult.Success(res.data)
                }
                is MFResult.Failure -> res
            }
        }
        catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "Exception"))
        }
    }

    suspend fun fetchMandates(request: MFMandateRequest): MFResult<List<MFMandate>, MFNetworkError> {
        return try {
            // holdingProfileId, ecsDate, consumerCode and sipType are passed by name, so their
            // order cannot be mixed up. The mandate list comes back without a null check.
            val response = apiInterface.fetchMandates(
                holdingProfileId = request.holdingProfileId,
                ecsDate = request.ecsDate,
                consumerCode = request.consumerCode,
                sipType = request.sipType
            )
            when (val res = processResponse(response)) {
                is MFResult.Success -> {
                    val data = res.data.data
                    MFResult.Success(data)
                }

                is MFResult.Failure -> res
            }
        } catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "Exception"))
        }
    }

    /**
     * Returns the FINomineeDeclaration for holdingProfileId. It uses the same check-then-assert
     * pattern as fetchMFDashboard, so a null payload gives ParsingError.
     */
    suspend fun fetchNewNominees(holdingProfileId: String): MFResult<FINomineeDeclaration, MFNetworkError> {
        return try {
            val response = apiInterface.fetchNewNominees(holdingProfileId)
            when(val res = processResponse(response)){
                is MFResult.Success -> {
                    if(res.data.data!=null){
                        MFResult.Success(res.data.data!!)
                    }else MFResult.Failure(error = MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> res
            }
        }
        catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(error = ex.message ?: "Exception"))
        }
    }

    suspend fun fetchNotificationMessages(
        request: FINotificationMessageRequest
    ): MFResult<FINotificationMessageHistory, MFNetworkError> {
        val response = try {
            // productId, channelId, size, page and recent are passed positionally and must follow
            // the parameter order of the API method. Note that size comes before page here, while
            // the STP and SWP listings pass page before size.
            apiInterface.fetchNotificationMessages(
                request.productId,
                request.channelId,
                request.size,
                request.page,
                request.recent
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Sends only holdingProfileId and returns MFAllPendingPaymentScheme, or ParsingError when the
     * payload is absent.
     */
    suspend fun fetchPendingPayments(
        xApiVersion: String,
        channelId: String,
        holdingProfileId: String
    ): MFResult<MFAllPendingPaymentScheme, MFNetworkError> {
        val response = try {
            apiInterface.fetchPendingPayments(
                holdingProfileId
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                result.data.data?.let {
                    MFResult.Success(it)
                } ?: MFResult.Failure(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Sends holdingProfileId and returns the PortfolioWiseAsset list unchecked, so an empty list
     * is a Success.
     */
    suspend fun fetchPortfolioAssetAllocation(
        holdingProfileId: String
    ): MFResult<List<PortfolioWiseAsset>, MFNetworkError> {
        val response = try {
            apiInterface.fetchPortfolioAssetAllocation(
                holdingProfileId
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                MFResult.Success(result.data.data)
            }
        }
    }

    /**
     * Sends the request object unchanged and returns the MFPowerSTPFromScheme list without a null
     * check.
     */
    suspend fun fetchPowerSTPFromSchemes(
        request: MFPowerSTPFromSchemeRequest
    ): MFResult<List<MFPowerSTPFromScheme>, MFNetworkError> {
        val response = try {
            apiInterface.fetchPowerSTPFromSchemes(
                request
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                MFResult.Success(result.data.data)
            }
        }
    }

    suspend fun fetchPowerSTPSchemeDetail(
        request: MFPowerSTPSchemeDetailRequest
    ): MFResult<List<MFPowerSTPSchemeDetail>, MFNetworkError> {
        val response = try {
            // holdingProfileId and stpId are positional and must match the API method's order. The
            // detail list is returned unchecked.
            apiInterface.fetchPowerSTPSchemeDetail(
                request.holdingProfileId,
                request.stpId
            )
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                MFResult.Success(result.data.data)
            }
        }
    }

    /**
     * The whole body is guarded. The explicit return inside the when exits with Success, which is
     * equivalent to letting the when be the value of the try.
     */
    suspend fun fetchPowerSTPToSchemes(request: MFPowerSTPToSchemeRequest) : MFResult<List<MFPowerSTPToScheme>, MFNetworkError> {
        return try {
            val response = apiInterface.fetchPowerSTPToSchemes(request)
            when (val result = processResponse(response)) {
                is MFResult.Failure -> result
                is MFResult.Success -> {
                    val responseData = (result.data as MFPowerSTPToSchemesResponse).data
                    return MFResult.Success(responseData)
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Sends the MakePrimaryBankRequest and returns the whole MakePrimaryBankResponse after a cast.
     * A type mismatch would surface as NetworkError through the Exception branch.
     */
    suspend fun fetchPrimaryBankRequest(request: MakePrimaryBankRequest) : MFResult<MakePrimaryBankResponse, MFNetworkError> {
        return try {
            val response = apiInterface.fetchPrimaryBankRequest(request)
            when (val result = processResponse(response)) {
                is MFResult.Failure -> result
                is MFResult.Success -> {
                    return MFResult.Success(result.data as MakePrimaryBankResponse)
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Passes the String request to fetchQuestionnaire and returns the Questionarie from the cast
     * QuestionarieResponse, or ParsingError when data is null.
     */
    suspend fun fetchQuestionnaire(request: String) : MFResult<Questionarie, MFNetworkError> {
        return try {
            val response = apiInterface.fetchQuestionnaire(request)
            when (val result = processResponse(response)) {
                is MFResult.Failure -> result
                is MFResult.Success -> {
                    val responseData = (result.data as QuestionarieResponse).data
                    if (responseData != null) {
                        return MFResult.Success(responseData)
                    }else{
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Follows the same S3 FAQ flow as fetchFIPReKYCFAQ, but with the whole body inside the try. An
     * exception from processFAQResponse is therefore also reported as FIDataState.Error.
     */
    suspend fun fetchReKYCFAQ() : FIDataState<List<MFFAQ>> {
        // The FAQ is served by the S3 endpoint, not by the main API
        val apiInterface = MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        return try {
            val response = apiInterface.fetchReKYCFAQ()
            when (val result = processFAQResponse(response)) {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> {
                    return FIDataState.Success(result.data as List<MFFAQ>)
                }
            }
        } catch (e: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Reads the re-KYC status through the injected apiInterface, unlike the FAQ calls. It returns
     * the whole MFRekycResponse wrapped in FIDataState, and a failure carries the mapped
     * MFNetworkError.
     */
    suspend fun fetchReKYCStatus() : FIDataState<MFRekycResponse> {
        return try {
            val response = apiInterface.fetchReKYCStatus()
            when (val result = processResponse(response)) {
                is MFResult.Failure -> {
                    FIDataState.Error(result.error)
                }
                is MFResult.Success -> {
                    return FIDataState.Success(result.data as MFRekycResponse)
                }
            }
        } catch (e: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Sends only holdingProfileId. The cast to MFRecentTransactionResponse yields the transaction
     * list, which is returned unchecked.
     */
    suspend fun fetchRecentTransactions(request: MFRecentTransactionRequest) : MFResult<List<MFInvestorRecentTransaction>, MFNetworkError> {
        return try {
            val response = apiInterface.fetchRecentTransactions(request.holdingProfileId)
            when (val result = processResponse(response)) {
                is MFResult.Failure -> result
                is MFResult.Success -> {
                    return MFResult.Success((result.data as MFRecentTransactionResponse).data)
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }
    suspend fun fetchRecommendedApps(): MFResult<List<RecommendedUPIApp>, MFNetworkError>? {
        return try {
            // type is fixed to "Mandates", so only that category of recommended UPI apps is
            // requested. As in fetchMandateAvailableOptions, a successful response without data
            // returns null instead of ParsingError.
            val response = apiInterface.fetchRecommendedUPIApps( type = "Mandates" )
            when (val result = processResponse(response)) {
                is MFResult.Success -> {
                    val recommendedUPIAppResponse = result.data.data
                    if (recommendedUPIAppResponse != null) MFResult.Success(recommendedUPIAppResponse)
                    else null
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Sends the MFSchemeSearchRequest and returns MFRecommendedSchemeSearchContentResponse, or
     * ParsingError when data is null.
     */
    suspend fun fetchRecommendedSchemeSearch(searchRequest: MFSchemeSearchRequest): MFResult<MFRecommendedSchemeSearchContentResponse, MFNetworkError> {
        return try {
            val response = apiInterface.fetchRecommendedSchemeSearch(searchRequest)
            when (val result = processResponse(response)){
                is MFResult.Success -> {
                    val recommendedSchemeSearchContentResponse = result.data.data
                    if (recommendedSchemeSearchContentResponse != null) MFResult.Success(recommendedSchemeSearchContentResponse)
                    else MFResult.Failure(MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Sends the RedeemRequest and unwraps MFSimpleGlobalResponse under the usual null rule. The
     * whole body is guarded.
     */
    suspend fun fetchRedeem(redeemRequest: RedeemRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return try {
            val response = apiInterface.fetchRedeem(redeemRequest)
            when (val result = processResponse(response)){
                is MFResult.Success -> {
                    val redeemContentResponse = result.data.data
                    if (redeemContentResponse != null) MFResult.Success(redeemContentResponse)
                    else MFResult.Failure(MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Takes no arguments and returns FIRewardInvitationLink, or ParsingError when the payload is
     * null.
     */
    suspend fun fetchReferralInvitationLink(): MFResult<FIRewardInvitationLink, MFNetworkError> {
        return try {
            val response = apiInterface.fetchReferralInvitationLink()
            when(val result = processResponse(response)){
                is MFResult.Success -> {
                    val referralInvitationLink = result.data.data
                    if (referralInvitationLink != null) MFResult.Success(referralInvitationLink)
                    else MFResult.Failure(MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Returns FIReferralRewards under the same null rule. postReferralRewardRedemption returns the
     * same type.
     */
    suspend fun fetchReferralRewards(): MFResult<FIReferralRewards, MFNetworkError> {
        return try {
            val response = apiInterface.fetchReferralRewards()
            when(val result = processResponse(response)){
                is MFResult.Success -> {
                    val referralRewards = result.data.data
                    if (referralRewards != null) MFResult.Success(referralRewards)
                    else MFResult.Failure(MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    suspend fun fetchReferralTermsAndConditions(): MFResult<FIReferralTermsResponse, MFNetworkError> {
        // Uses s3APIRetrofitBuilder, not the ForAddress builder used by the FAQ and address calls,
        // and maps the result through processReferralTermsAndConditionResponse. The Success branch
        // re-wraps the same terms object.
        val apiInterface = MFRetrofitBuilder.s3APIRetrofitBuilder.create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        return try {
            val response = apiInterface.fetchReferralTermsAndConditions()
            when(val result = processReferralTermsAndConditionResponse(response)){
                is MFResult.Success -> {
                    MFResult.Success(result.data)
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Sends the search request with country as a separate argument and returns
     * MFSchemeSearchContentResponse, or ParsingError when data is null.
     */
    suspend fun fetchSchemeSearch(
        request: MFSchemeSearchRequest,
        country: String
    ): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        val response = try {
            apiInterface.fetchSchemeSearch(request, country)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    /**
     * This overload takes a single String and calls fetchSchemeDetails. The overload at the end of
     * the class takes MFSchemeDetailRequest and calls fetchSchemeDetail; both return
     * MFSchemeSearchContentResponse.
     */
    suspend fun fetchSchemeDetail(request: String): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        val response = try {
            apiInterface.fetchSchemeDetails(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    suspend fun fetchSchemeSearchForm(request: MFSchemeSearchFormRequest): MFResult<MFSchemeSearchForm, MFNetworkError> {
        val response = try {
            // investorType is sent by its value, followed by country and selectFunds, all
            // positional in that order.
            apiInterface.fetchSchemeSearchForm(request.investorType.value, request.country, request.selectFunds)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    suspend fun fetchSystematicWithDrawPlanScheme(request: MFCurrentSWPRequest): MFResult<MFCurrentSWPContentResponse, MFNetworkError> {
        val response = try {
            // holdingProfileId, page and size are positional in that order. The SWP content is
            // returned, or ParsingError when it is absent.
            apiInterface.fetchSystematicWithDrawPlanSchemes(request.holdingProfileId, request.page, request.size)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    /**
     * Sends the whole history request and returns MFTransactionHistoryBo, or ParsingError when
     * data is null.
     */
    suspend fun fetchTransactionHistoryList(request: MFTransactionHistoryRequest): MFResult<MFTransactionHistoryBo, MFNetworkError> {
        val response = try {
            apiInterface.fetchTransactionHistoryList(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val processed = processResponse(response)) {
            is MFResult.Success -> {
                val data = processed.data.data
                if (data != null) MFResult.Success(data)
                else MFResult.Failure(MFNetworkError.ParsingError())
            }
            is MFResult.Failure -> processed
        }
    }

    suspend fun fetchTriggerSchemesList(request: MFTriggerRequest): MFResult<List<MFTriggerScheme>, MFNetworkError> {
        return try {
            val response = apiInterface.fetchTriggerSchemes(holdingProfileId = request.holdingProfileId)
            // The declared type on getResponse fixes processResponse's result to
            // MFTriggerResponse. The Failure is rebuilt with the same error, and the trigger
            // scheme list is returned unchecked.
            when (val getResponse: MFResult<MFTriggerResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.error)
                is MFResult.Success -> MFResult.Success(getResponse.data.data)
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    error = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(error = e.message ?: "Exception"))
        }
    }

    suspend fun fetchUserProfile(): MFResult<MFUserProfile, MFNetworkError> {
        return try {
            val response = apiInterface.fetchUserProfile()
            // Uses the same explicit typing, for MFUserProfileResponse. A null profile gives
            // ParsingError.
            when (val getResponse: MFResult<MFUserProfileResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.error)
                is MFResult.Success -> {
                    getResponse.data.data?.let {
                        MFResult.Success(it)
                    } ?: MFResult.Failure(error = MFNetworkError.ParsingError())
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    error = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(error = e.message ?: "Exception"))
        }
    }

    suspend fun fetchVoltCustomerCreditDetails(holdingProfileId: String): MFResult<VoltCustomerCreditData, MFNetworkError> {
        return try {
            // Calls through a client obtained from createMelriNexRetrofit() on each call rather
            // than through apiInterface. The client is created inside the try, so a failure to
            // build it is also reported as NetworkError. A null credit payload gives ParsingError.
            val response =
                createMelriNexRetrofit().fetchVoltCustomerCredit(holdingProfileId = holdingProfileId)
            when (val getResponse: MFResult<MelriNexCustomerCreditResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.error)
                is MFResult.Success -> {
                    getResponse.data.data?.let {
                        MFResult.Success(it)
                    } ?: MFResult.Failure(error = MFNetworkError.ParsingError())
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    error = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(error = e.message ?: "Exception"))
        }
    }

    suspend fun fetchMelriNexCustomerDetails(investorId: String): MFResult<MelriNexCustomerData, MFNetworkError> {
        return try {
            // Uses a fresh createMelriNexRetrofit() client with investorId and returns
            // MelriNexCustomerData, or ParsingError when the payload is null.
            val response = createMelriNexRetrofit().fetchMelriNexCustomerDetails(investorId)
            when (val getResponse: MFResult<MelriNexCustomerResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.error)
                is MFResult.Success -> {
                    getResponse.data.data?.let {
                        MFResult.Success(it)
                    } ?: MFResult.Failure(error = MFNetworkError.ParsingError())
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    error = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(error = e.message ?: "Exception"))
        }
    }

    suspend fun fetchMelriNexCustomerStatus(): MFResult<List<MelriNexCustomerStatus>, MFNetworkError> {
        return try {
            // Calls fetchVoltCustomerStatus on a fresh createMelriNexRetrofit() client and returns
            // the MelriNexCustomerStatus list. Unlike most list calls here, a null list gives
            // ParsingError.
            val response = createMelriNexRetrofit().fetchVoltCustomerStatus()
            when (val getResponse: MFResult<MelriNexCustomerStatusResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.error)
                is MFResult.Success -> {
                    getResponse.data.data?.let {
                        MFResult.Success(it)
                    } ?: MFResult.Failure(error = MFNetworkError.ParsingError())
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    error = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(error = e.message ?: "Exception"))
        }
    }

    /**
     * This is a second MFResponseHandleDelegationImpl, separate from the instance behind the class
     * delegation; handleFailureResponse below forwards to it. It is declared mid-class but
     * initialized during construction, so it is set before any method can run.
     */
    private val delegate = MFResponseHandleDelegationImpl()

    suspend fun lookups(request: MFCommonLookupRequest): MFResult<List<MFCommonLookup>, MFNetworkError> {
        // Only the request itself is guarded; errors while processing the response propagate.
        val basicMFResponse = try {
            // Each requested type contributes its value, joined with commas: two types whose
            // values are "x" and "y" are sent as "x,y". Because the string is built inside the
            // try, an exception while building it also returns NetworkError.
            val commaSeparatedTags = request.types.joinToString(",") { it.value }
            apiInterface.lookups(commaSeparatedTags)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val processedResponse = processResponse(basicMFResponse)) {
            is MFResult.Failure -> {
                processedResponse
            }

            is MFResult.Success -> {
                val lookup = processedResponse.data.data

                // The lookup list is returned without a null check.
                MFResult.Success(lookup)
            }
        }
    }

    /**
     * Sends the edited portfolio and returns the model read from the response, or ParsingError
     * when it is absent. Only the call is guarded here, unlike createPortfolio.
     */
    suspend fun modifyPortfolio(request: MFPortfolioModel): MFResult<MFPortfolioModel, MFNetworkError> {
        val basicMFResponse = try {
            apiInterface.modifyPortfolio(request)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val processedResponse = processResponse(basicMFResponse)) {
            is MFResult.Failure -> {
                processedResponse
            }

            is MFResult.Success -> {
                val portfolioModel = processedResponse.data.data
                if (portfolioModel != null) {
                    MFResult.Success(portfolioModel)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends the MFMovePortfolioRequest and unwraps MFSimpleGlobalResponse, or returns ParsingError
     * when it is null.
     */
    suspend fun moveSchemeToOtherPortfolio(mfMovePortfolioRequest: MFMovePortfolioRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val basicMFResponse = try {
            apiInterface.moveSchemeToOtherPortfolio(mfMovePortfolioRequest)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val processedResponse = processResponse(basicMFResponse)) {
            is MFResult.Failure -> {
                processedResponse
            }

            is MFResult.Success -> {
                val movePortfolioModel = processedResponse.data.data
                if (movePortfolioModel != null) {
                    MFResult.Success(movePortfolioModel)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends holdingProfileId to getCurrentAllocation and returns the PortfolioAllocation list
     * unchecked.
     */
    suspend fun getCurrentAssetAllocation(holdingProfileId: String): MFResult<List<PortfolioAllocation>, MFNetworkError> {
        val assetAllocationResponseResult = try {
            apiInterface.getCurrentAllocation(holdingProfileId)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }

        return when (val result = processResponse(assetAllocationResponseResult)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data.data)
        }
    }

    /**
     * Posts the FIReferralRedeemRequest and returns the FIReferralRewards from the response, or
     * ParsingError when it is absent.
     */
    suspend fun postReferralRewardRedemption(referralRewardsRequest: FIReferralRedeemRequest): MFResult<FIReferralRewards, MFNetworkError> {
        val basicMFResponse = try {
            apiInterface.postReferralRewardRedemption(referralRewardsRequest)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val processedResponse = processResponse(basicMFResponse)) {
            is MFResult.Failure -> {
                processedResponse
            }

            is MFResult.Success -> {
                val rewardModel = processedResponse.data.data
                if (rewardModel != null) {
                    MFResult.Success(rewardModel)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    suspend fun getRedeemCutOffTime(): MFResult<MFRedeemCutOff, MFNetworkError> {
        // Builds an S3 interface proxy from s3APIRetrofitBuilder on every call; the local named
        // s3APIRetrofitBuilder holds that proxy. processCutOffTime handles the response because
        // the body is the MFRedeemCutOff itself, not an envelope.
        val s3APIRetrofitBuilder =
            MFRetrofitBuilder.s3APIRetrofitBuilder.create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        val cutOffTimeResponse = try {
            s3APIRetrofitBuilder.getRedeemCutOffTime()
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }

        return when (val result = processCutOffTime(cutOffTimeResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data)
        }
    }

    /**
     * Overrides the inherited member, so calls to handleFailureResponse on this class go to the
     * delegate field rather than the instance behind by. This includes the calls made in the
     * private process* helpers.
     */
    override fun handleFailureResponse(exception: Throwable): MFNetworkError =
        delegate.handleFailureResponse(exception)

    /**
     * Sends the push registration request and unwraps MFSimpleGlobalResponse, or returns
     * ParsingError when data is null.
     */
    suspend fun registerPushNotification(request: FINotificationRegisterRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.registerPushNotification(request)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }

    /**
     * Sends the MFResendOtpRequest and returns MFOtp, the same type userOtp returns, under the
     * same null rule.
     */
    suspend fun resendOtp(request: MFResendOtpRequest): MFResult<MFOtp, MFNetworkError> {
        val response = try {
            apiInterface.resendOtp(request)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }

    /**
     * Sends the MFSwitchSchemeRequest and unwraps MFSimpleGlobalResponse, or returns ParsingError
     * when it is null.
     */
    suspend fun setUpSwitchForSelectedScheme(mfSwitchScheme: MFSwitchSchemeRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.setUpSwitchForSelectedScheme(mfSwitchScheme)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }

    /**
     * Sends only stpId to stopPowerSTPScheme. Compare cancelSTP, which passes a type as well.
     */
    suspend fun stopPowerSTPScheme(request: MFPowerSTPSchemeStopRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.stopPowerSTPScheme(request.stpId)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }

    /**
     * Submits the QuestionarieRequest and returns Questionarie, the same type fetchQuestionnaire
     * returns, or ParsingError when data is null.
     */
    suspend fun submitQuestionnaire(request: QuestionarieRequest): MFResult<Questionarie, MFNetworkError> {
        val response = try {
            apiInterface.submitQuestionnaire(request)
        } catch (e: IOException) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return MFResult.Failure(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                result.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
            }

            is MFResult.Failure -> result
        }
    }
    /**
     * Pairs with addToCart, taking the same request type and validate flag but calling updateCart.
     * It returns the MFCartResponseData from the envelope, or ParsingError when that is null.
     */
    suspend fun updateCart(
        request: MFCartRequest,
        validate :Boolean
    ): MFResult<MFCartResponseData, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateCart(request,validate)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends the FINomineeRequest and returns AddResponse, or ParsingError when data is null;
     * updateExistingNominees returns the same type.
     */
    suspend fun updateNewNominees(request: FINomineeRequest): MFResult<AddResponse, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateNewNominees(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * request and product are passed positionally in that order. AddResponse is unwrapped under
     * the usual null rule.
     */
    suspend fun updateExistingNominees(request: NomineeChangeRequest, product: String): MFResult<AddResponse, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateExistingNominees(request,product)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends the DebtPortfolioAllocationRequest and returns DebtPortfolioSummary, or ParsingError
     * when data is null.
     */
    suspend fun updateDebtAssetAllocation(request: DebtPortfolioAllocationRequest): MFResult<DebtPortfolioSummary, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateDebtPortfolio(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data!=null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Sends the EquityPortfolioAllocationRequest and returns PortfolioEquity, or ParsingError when
     * data is null.
     */
    suspend fun updateEquityAssetPortfolio(request: EquityPortfolioAllocationRequest): MFResult<PortfolioEquity, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateEquityPortfolio(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data!=null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * There is a single catch for Exception, so an IOException also lands there; every thrown
     * exception produces NetworkError. MFMandateStatusResponse is unwrapped under the usual null
     * rule.
     */
    suspend fun updateMandateStatus(request: MFMandateStatusRequest): MFResult<MFMandateStatusResponse, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateMandateStatus(request)
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }

    }

    suspend fun updateNotificationReadStatus(request: FINotificationReadStatusUpdateRequest):
            MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val response = try {
            apiInterface.updateNotificationReadStatus(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                // A when with a null branch expresses the same null rule. A non-null value is
                // smart-cast, so Success gets the non-null MFSimpleGlobalResponse.
                when (val data = result.data.data) {
                    null -> { MFResult.Failure(MFNetworkError.ParsingError()) }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    /**
     * Sends the MFOtpRequest and returns MFOtp, or ParsingError when data is null.
     */
    suspend fun userOtp(request: MFOtpRequest): MFResult<MFOtp, MFNetworkError> {
        val response = try {
            apiInterface.userOtp(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                when (val data = result.data.data) {
                    null -> { MFResult.Failure(MFNetworkError.ParsingError()) }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    /**
     * Sends the MFOtpVerifyRequest and returns MFOtpVerify, or ParsingError when data is null.
     */
    suspend fun userVerifyOtp(request: MFOtpVerifyRequest): MFResult<MFOtpVerify, MFNetworkError> {
        val response = try {
            apiInterface.userVerifyOtp(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                when (val data = result.data.data) {
                    null -> { MFResult.Failure(MFNetworkError.ParsingError()) }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    // Returns null when a successful response carries no data.
    suspend fun verifyUPIId(request: ValidateVpaRequest): MFResult<ValidateVpa, MFNetworkError>? {
        // A Failure from processResponse is still returned as a Failure, so a null result means
        // only that the response succeeded without data.
        val response = try {
            apiInterface.validateUPI(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                when (val data = result.data.data) {
                    null -> { null }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

    suspend fun fetchSchemeDetail(request: MFSchemeDetailRequest): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        val response = try {
            // schemeCodes goes through getDistinctSeparated before being sent, followed by page
            // and size in that order. The String overload above has no such step.
            apiInterface.fetchSchemeDetail(request.schemeCodes.getDistinctSeparated(), request.page, request.size)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                when (val data = result.data.data) {
                    null -> { MFResult.Failure(MFNetworkError.ParsingError()) }
                    else -> { MFResult.Success(data) }
                }
            }
        }
    }

}
