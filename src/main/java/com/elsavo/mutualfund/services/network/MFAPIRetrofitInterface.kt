/*
 * Declares the HTTP endpoints the mutual fund module calls as a Retrofit service interface. The
 * endpoints cover sign-in and OTP, scheme search, cart and checkout, systematic plans, mandates
 * and banks, nominees, dashboards and portfolios, notifications, referrals, onboarding status and
 * file downloads. Retrofit builds the implementation at runtime, and each request comes only from
 * the annotations: the verb and relative path, @Query values added to the URL, one @Body object
 * serialized by the instance's converter, and fixed headers. Every method suspends and returns
 * Response<T>. A non-2xx status therefore comes back as a Response whose body() is null and whose
 * errorBody() holds the payload, while transport failures are thrown to the caller. A nested
 * interface declares plain file fetches that send no extra headers.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.bankdetails.data.network.request.MakePrimaryBankRequest
import com.elsavo.bankdetails.data.network.response.BankListResponse
import com.elsavo.bankdetails.data.network.response.BankMandateListResponse
import com.elsavo.bankdetails.data.network.response.DeleteBankResponse
import com.elsavo.bankdetails.data.network.response.DeleteMandateResponse
import com.elsavo.bankdetails.data.network.response.MakePrimaryBankResponse
import com.elsavo.mutualfund.services.MFOtpVerifyRequest
import com.elsavo.mutualfund.services.MFResendOtpRequest
import com.elsavo.mutualfund.services.model.AssetAllocationRequest
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.InvestorContact
import com.elsavo.mutualfund.services.model.InvestorDetailResponse
import com.elsavo.mutualfund.services.model.MFInvestorContactResponse
import com.elsavo.mutualfund.services.model.MFLetsTalkResponse
import com.elsavo.mutualfund.services.model.MFLookUpResponse
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFOtpResponse
import com.elsavo.mutualfund.services.model.MFOtpVerifyResponse
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPortfolioModel
import com.elsavo.mutualfund.services.model.MFPortfolioResponse
import com.elsavo.mutualfund.services.model.MFPortfolioViewGlobalResponse
import com.elsavo.mutualfund.services.model.MFSTPEditRequest
import com.elsavo.mutualfund.services.model.MFSwitchSchemeRequest
import com.elsavo.mutualfund.services.network.request.CurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.DebtPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioSummaryRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioTransactionRequest
import com.elsavo.mutualfund.services.network.request.EquityPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.services.network.request.FINotificationReadStatusUpdateRequest
import com.elsavo.mutualfund.services.network.request.FINotificationRegisterRequest
import com.elsavo.mutualfund.services.network.request.FIReferralRedeemRequest
import com.elsavo.mutualfund.services.network.request.InstaRedeemRequest
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFAuthorizationConfirm
import com.elsavo.mutualfund.services.network.request.MFCancelRecentTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFCreateMandateRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPEditRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSwpCreateRequest
import com.elsavo.mutualfund.services.network.request.MFEMandateCartRequest
import com.elsavo.mutualfund.services.network.request.MFLoginRequest
import com.elsavo.mutualfund.services.network.request.MFMandateStatusRequest
import com.elsavo.mutualfund.services.network.request.MFMovePortfolioRequest
import com.elsavo.mutualfund.services.network.request.MFPortfolioCapitalGainsRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPFromSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeCreateRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeEditRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPToSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.request.MFTransactionHistoryRequest
import com.elsavo.mutualfund.services.network.request.NomineeChangeRequest
import com.elsavo.mutualfund.services.network.request.QuestionarieRequest
import com.elsavo.mutualfund.services.network.request.RedeemRequest
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.network.response.AssetAllocationResponse
import com.elsavo.mutualfund.services.network.response.CashFlowResponse
import com.elsavo.mutualfund.services.network.response.CurrentAssetAllocationResponse
import com.elsavo.mutualfund.services.network.response.CurrentSTPResponse
import com.elsavo.mutualfund.services.network.response.ECASPortfolioSummaryResponse
import com.elsavo.mutualfund.services.network.response.ECASPortfolioTransactionResponse
import com.elsavo.mutualfund.services.network.response.ExistingNomineeDeclarationResponse
import com.elsavo.mutualfund.services.network.response.FIAnnouncementMessageResponse
import com.elsavo.mutualfund.services.network.response.FINomineesDecResponse
import com.elsavo.mutualfund.services.network.response.FINotificationMessageResponse
import com.elsavo.mutualfund.services.network.response.FINotificationReadStatusUpdateResponse
import com.elsavo.mutualfund.services.network.response.FINotificationRegisterResponse
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.FIReferralInvitationLinkResponse
import com.elsavo.mutualfund.services.network.response.FIReferralRewardsResponse
import com.elsavo.mutualfund.services.network.response.FIReferralTermsResponse
import com.elsavo.mutualfund.services.network.response.FeatureResponse
import com.elsavo.mutualfund.services.network.response.HistoricalAssetAllocationResponse
import com.elsavo.mutualfund.services.network.response.InstaRedeemResponse
import com.elsavo.mutualfund.services.network.response.MFAvailableMandateOptionResponse
import com.elsavo.mutualfund.services.network.response.MFCancelPendingPaymentResponse
import com.elsavo.mutualfund.services.network.response.MFCancelRecentTransactionResponse
import com.elsavo.mutualfund.services.network.response.MFCartOTPDeleteGroupResponse
import com.elsavo.mutualfund.services.network.response.MFCartOTPGroupingResponse
import com.elsavo.mutualfund.services.network.response.MFCartResponse
import com.elsavo.mutualfund.services.network.response.MFCommonLookupResponse
import com.elsavo.mutualfund.services.network.response.MFConfirmPendingPaymentResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSIPResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPResponse
import com.elsavo.mutualfund.services.network.response.MFDashboardResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteCartResponse
import com.elsavo.mutualfund.services.network.response.MFDeletePortfolioResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteTriggerResponse
import com.elsavo.mutualfund.services.network.response.MFEditSIPResponse
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFFolioBankResponse
import com.elsavo.mutualfund.services.network.response.MFGoalTemplateListResponse
import com.elsavo.mutualfund.services.network.response.MFHoldingProfileResponse
import com.elsavo.mutualfund.services.network.response.MFInstallmentResponse
import com.elsavo.mutualfund.services.network.response.MFInvestedSchemeResponse
import com.elsavo.mutualfund.services.network.response.MFInvestorGoalListResponse
import com.elsavo.mutualfund.services.network.response.MFLoginResponse
import com.elsavo.mutualfund.services.network.response.MFMandateResponse
import com.elsavo.mutualfund.services.network.response.MFMandateStatusGlobalResponse
import com.elsavo.mutualfund.services.network.response.MFMovePortfolioResponse
import com.elsavo.mutualfund.services.network.response.MFPendingPaymentResponse
import com.elsavo.mutualfund.services.network.response.MFPhysicalMandateResponse
import com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGainsResponse
import com.elsavo.mutualfund.services.network.response.MFPortfolioDashboardSchemeInfoResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPFromSchemesResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPSchemeCreateResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPSchemeDetailResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPSchemeEditResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPSchemesResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPToSchemesResponse
import com.elsavo.mutualfund.services.network.response.MFRecentTransactionResponse
import com.elsavo.mutualfund.services.network.response.MFRecommendedSchemeSearchResponse
import com.elsavo.mutualfund.services.network.response.MFRedeemCutOff
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.MFSTPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSWPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSWPCreateResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchFormResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchResponse
import com.elsavo.mutualfund.services.network.response.MFSwitchSchemeResponse
import com.elsavo.mutualfund.services.network.response.MFSystematicPlanConfirmationResponse
import com.elsavo.mutualfund.services.network.response.MFTransactionHistoryResponse
import com.elsavo.mutualfund.services.network.response.MFTriggerResponse
import com.elsavo.mutualfund.services.network.response.MFUserProfileResponse
import com.elsavo.mutualfund.services.network.response.NomineeAddGlobalResponse
import com.elsavo.mutualfund.services.network.response.PortfolioAssetAllocationResponse
import com.elsavo.mutualfund.services.network.response.PortfolioDebtResponse
import com.elsavo.mutualfund.services.network.response.PortfolioEquityResponse
import com.elsavo.mutualfund.services.network.response.PortfolioPerformanceDetailResponse
import com.elsavo.mutualfund.services.network.response.PortfolioPerformanceSummaryResponse
import com.elsavo.mutualfund.services.network.response.QuestionarieResponse
import com.elsavo.mutualfund.services.network.response.RecommendedUPIAppResponse
import com.elsavo.mutualfund.services.network.response.RedeemResponse
import com.elsavo.mutualfund.services.network.response.ValidateVpaResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerCreditResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatusResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface MFAPIRetrofitInterface {

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts the login body to auth/sign-in. Because the result is wrapped in Response, a rejected
     * login shows up as an unsuccessful response with an error body, not as an exception.
     */
    @POST("auth/sign-in")
    suspend fun authLogin(@Body mfLoginRequest: MFLoginRequest): Response<MFLoginResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Starts an OTP exchange under investor/common/otp. resendOtp below decodes into the same
     * MFOtpResponse type, so callers can treat the first send and a resend through one code path
     * before moving on to userVerifyOtp.
     */
    @POST("investor/common/otp")
    suspend fun userOtp(@Body mfOtpRequest: MFOtpRequest): Response<MFOtpResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts to the insta-redemption verify path. It is a separate endpoint from fetchRedeem, with
     * its own request and response types, so the two redemption flows share no model.
     */
    @POST("investor/insta-redemption/verify")
    suspend fun fetchInstaRedeemVerify(
        @Body instaRedeemRequest: InstaRedeemRequest
    ): Response<InstaRedeemResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts a RedeemRequest to investor/redeem. The method name starts with fetch, but the request
     * goes out as a POST with a body.
     */
    @POST("investor/redeem")
    suspend fun fetchRedeem(@Body redeemRequest: RedeemRequest): Response<RedeemResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Completes the OTP exchange started by userOtp. The body type comes from the services package
     * rather than services.model, unlike the request type userOtp takes.
     */
    @POST("investor/common/otp/verify")
    suspend fun userVerifyOtp(
        @Body mfOtpVerifyRequest: MFOtpVerifyRequest
    ): Response<MFOtpVerifyResponse>


    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts the VPA validation body to the upi validate-vpa path and decodes a
     * ValidateVpaResponse. Nothing in the declaration adds a query parameter.
     */
    @POST("upi/camspay/validate-vpa")
    suspend fun validateUPI(@Body validateVpaRequest: ValidateVpaRequest): Response<ValidateVpaResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Resends an OTP through its own resend path. The result decodes into MFOtpResponse, the same
     * type that userOtp returns.
     */
    @POST("investor/common/otp/resend")
    suspend fun resendOtp(@Body mfResendOtpRequest: MFResendOtpRequest): Response<MFOtpResponse>

    @Headers(
        "x-api-version: 3.1.0",
        "channel-id: 11"
    )
    /**
     * Sends the whole list of MFAuthorizationConfirm items as one request body. It uses the same
     * path and the same 3.1.0 version as fetchAuthorizations, so only the POST verb tells the two
     * apart.
     */
    @POST("investor/transactions/authorization")
    suspend fun confirmAuthorizations(@Body transactionRequest: List<MFAuthorizationConfirm>): Response<MFConfirmPendingPaymentResponse>

    @Headers(
        "x-api-version: 3.1.0",
        "channel-id: 11"
    )
    /**
     * The transactions of a holding profile that wait for the investor's authorization.
     */
    @GET("investor/transactions/authorization")
    suspend fun fetchAuthorizations(@Query("holdingProfileId") holdingProfileId: String): Response<MFSystematicPlanConfirmationResponse>

    /**
     * Reads lookups by passing the types string unchanged as one query value. fetchLookups hits
     * the same path with the same version but decodes MFLookUpResponse, so pick the method whose
     * response model the screen expects.
     */
    @GET("lookups")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    suspend fun lookups(@Query("types") lookup: String): Response<MFCommonLookupResponse>

    //region General Module
    @GET("product-search/mf/schemes")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Sends schemeCodes as a single query value together with page and size. Several codes must
     * already be joined into that one string by the caller. fetchMFScheme instead takes lists and
     * repeats the key.
     */
    suspend fun fetchSchemeDetail(
        @Query("schemeCodes") schemeCodes: String,
        @Query("page") pageNo: Int,
        @Query("size") size: Int
    ): Response<MFSchemeSearchResponse>

    @GET("product-search/mf/form")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * The Boolean selectFunds is written into the URL through its string form, so it arrives as
     * true or false. investorType and country are required and never omitted.
     */
    suspend fun fetchSchemeSearchForm(
        @Query("investorType") investorType: String,
        @Query("country") country: String,
        @Query("selectFunds") selectFunds: Boolean
    ): Response<MFSchemeSearchFormResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Combines a JSON-style body with a country query parameter on one POST. The same
     * MFSchemeSearchRequest type also feeds fetchRecommendedSchemeSearch, which sends no country.
     */
    @POST("product-search/mf")
    suspend fun fetchSchemeSearch(
        @Body mfSchemeSearchRequest: MFSchemeSearchRequest,
        @Query("country") country: String
    ): Response<MFSchemeSearchResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Reuses MFSchemeSearchRequest on the select-funds path, but decodes a
     * MFRecommendedSchemeSearchResponse instead of the plain search result.
     */
    @POST("product-search/mf/select-funds")
    suspend fun fetchRecommendedSchemeSearch(
        @Body mfSchemeSearchRequest: MFSchemeSearchRequest): Response<MFRecommendedSchemeSearchResponse>

    @GET("products/mf/schemes")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Retrofit expands each List query into repeated keys. For example, schemeCodes ["A","B"] with
     * searchCodes ["X"], page 0 and size 10 gives
     * schemeCodes=A&schemeCodes=B&searchCodes=X&page=0&size=10. An empty list adds no key at all.
     * The path is products/mf/schemes, not the product-search path used by fetchSchemeDetail.
     */
    suspend fun fetchMFScheme(
        @Query("schemeCodes") schemeCodes: List<String>,
        @Query("searchCodes") searchCodes: List<String>,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<MFSchemeSearchResponse>

    @GET("product-search/mf/scheme-details")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Takes one schemeCode under the singular key on the scheme-details path. Do not confuse it
     * with fetchSchemeDetail, which takes plural schemeCodes plus paging.
     */
    suspend fun fetchSchemeDetails(
        @Query("schemeCode") schemeCode: String
    ): Response<MFSchemeSearchResponse>

    @GET("notification/announcements")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Has no parameters, so the announcements request carries only the path and the fixed headers.
     */
    suspend fun fetchAnnouncementMessages(): Response<FIAnnouncementMessageResponse>

    @GET("notification/history")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * productId is nullable, and Retrofit drops a query key whose value is null. For example,
     * productId null, size 20, page 1 and recent false yields
     * channel=…&size=20&page=1&recent=false with no productId key. The keys follow the declaration
     * order.
     */
    suspend fun fetchNotificationMessages(
        @Query("productId") productId: String?,
        @Query("channel") channel: String,
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("recent") recent: Boolean
    ): Response<FINotificationMessageResponse>

    @GET("user/referral/invitation-link")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Fetches the referral invitation link with no parameters, so the server must work out the
     * user from whatever the client sends outside this declaration.
     */
    suspend fun fetchReferralInvitationLink(): Response<FIReferralInvitationLinkResponse>

    @GET("user/referral/rewards")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Decodes FIReferralRewardsResponse. postReferralRewardRedemption returns the same type, so a
     * caller can refresh the rewards view from either response.
     */
    suspend fun fetchReferralRewards(): Response<FIReferralRewardsResponse>

    @GET("lookups")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Same path and version as lookups above, but the result is mapped to MFLookUpResponse. The
     * parameter named lookup is sent under the key types.
     */
    suspend fun fetchLookups(
        @Query("types") lookup: String
    ): Response<MFLookUpResponse>

    @GET("questionnaire")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * The argument named lookup is sent under the query key type, not lookup. submitQuestionnaire
     * posts answers to the same path and decodes the same QuestionarieResponse type.
     */
    suspend fun fetchQuestionnaire(
        @Query("type") lookup: String
    ): Response<QuestionarieResponse>

    @GET("users/preferred-apps")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Sends the type filter to the preferred-apps path. Note the different users/ prefix compared
     * with the user/ paths the referral calls use.
     */
    suspend fun fetchRecommendedUPIApps(@Query("type") type :String): Response<RecommendedUPIAppResponse>

    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Posts a MakePrimaryBankRequest to investor/banks/features with version 2.0.0. Both the
     * request and response types come from the bankdetails package, not this module's models.
     */
    @POST("investor/banks/features")
    suspend fun fetchPrimaryBankRequest(@Body makePrimaryBankRequest: MakePrimaryBankRequest): Response<MakePrimaryBankResponse>

    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Sends a PUT at version 2.0.0 with a product query key. updateNewNominees posts to the same
     * path at 3.0.0 without that key. Both decode NomineeAddGlobalResponse, so only the verb and
     * the version separate changing existing nominees from adding new ones.
     */
    @PUT("investor/nominees")
    suspend fun updateExistingNominees(
        @Body nomineeChangeRequest: NomineeChangeRequest,
        @Query("product") product: String
    ): Response<NomineeAddGlobalResponse>

    @Headers(
        "x-api-version: 3.0.0",
        "channel-id:  11"
    )
    /**
     * POST counterpart of updateExistingNominees on investor/nominees. Its body type is
     * FINomineeRequest and it sends no product key.
     */
    @POST("investor/nominees")
    suspend fun updateNewNominees(
        @Body fINomineeRequest: FINomineeRequest
    ): Response<NomineeAddGlobalResponse>

    @GET("investor/nominees/declaration")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Reads the nominee declaration for one holding profile at version 2.0.0. The
     * existing-declaration calls below use a different path and version 1.0.0.
     */
    suspend fun fetchNewNominees(
        @Query("holdingProfileId") holdingProfileId: String
    ): Response<FINomineesDecResponse>

    @GET("investor/nominees/existing-declaration")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Shares path and version with fetchEQExistingNominees. The two differ only in sending
     * holdingProfileId here versus investorId there, so keep the query key matched to the caller's
     * flow.
     */
    suspend fun fetchExistingNominees(
        @Query("product") product: String,
        @Query("holdingProfileId") holdingProfileId: String
    ): Response<ExistingNomineeDeclarationResponse>

    @GET("investor/nominees/existing-declaration")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
/**
 * Sends product and investorId to the existing-declaration path and decodes the same
 * ExistingNomineeDeclarationResponse type as fetchExistingNominees.
 */
suspend fun fetchEQExistingNominees(
        @Query("product") product: String,
        @Query("investorId") investorId: String
    ): Response<ExistingNomineeDeclarationResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts answers to the path that fetchQuestionnaire reads, and decodes the same response
     * model. The server response can therefore be handled by the same code as the fetched
     * questionnaire.
     */
    @POST("questionnaire")
    suspend fun submitQuestionnaire(
        @Body questionarieRequest: QuestionarieRequest
    ): Response<QuestionarieResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts a read-status update for notifications. It pairs with fetchNotificationMessages, which
     * supplies the messages whose status changes.
     */
    @POST("notification/read-status")
    suspend fun updateNotificationReadStatus(
        @Body fiNotificationReadStatusUpdateRequest: FINotificationReadStatusUpdateRequest
    ): Response<FINotificationReadStatusUpdateResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Redeems referral rewards and decodes FIReferralRewardsResponse, the same type
     * fetchReferralRewards reads.
     */
    @POST("user/referral/redeem")
    suspend fun postReferralRewardRedemption(
        @Body fiReferralRedeemRequest: FIReferralRedeemRequest
    ): Response<FIReferralRewardsResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Registers the device for push notifications by posting FINotificationRegisterRequest to
     * notification/register.
     */
    @POST("notification/register")
    suspend fun registerPushNotification(
        @Body fiNotificationRegisterRequest: FINotificationRegisterRequest
    ): Response<FINotificationRegisterResponse>
    //endregion


    @GET("investor/dashboard/portfolio/cash-flow")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * The parameter is named portfolioId, but it goes out under the query key holdingProfileId.
     * The server only ever sees holdingProfileId.
     */
    suspend fun fetchCashFlow(
        @Query("holdingProfileId") portfolioId: String
    ): Response<CashFlowResponse>

    @POST("investor/portfolio/ecas/summary")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts the ECAS summary request and decodes the summary. fetchECASPortfolioTransaction
     * follows the same pattern on the transactions sub-path.
     */
    suspend fun fetchECASPortfolioSummary(
        @Body eCASPortfolioSummaryRequest: ECASPortfolioSummaryRequest
    ): Response<ECASPortfolioSummaryResponse>

    @POST("investor/portfolio/ecas/transactions")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts an ECASPortfolioTransactionRequest to the ecas transactions path and decodes
     * ECASPortfolioTransactionResponse.
     */
    suspend fun fetchECASPortfolioTransaction(
        @Body eCASPortfolioTransactionRequest: ECASPortfolioTransactionRequest
    ): Response<ECASPortfolioTransactionResponse>

    //region Cart Module
    @POST("investor/cart")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts a cart item with a validation flag at version 1.0.0. createEMandate posts to the same
     * investor/cart path at 1.1.0 with an MFEMandateCartRequest body, so the version header and
     * body shape are what separate adding an item from starting an e-mandate. Both decode
     * MFCartResponse.
     */
    suspend fun addToCart(
        @Body mfCartRequest: MFCartRequest,
        @Query("validation") validation: Boolean
    ): Response<MFCartResponse>

    @POST("investor/cart")
    @Headers(
        "x-api-version: 1.1.0",
        "channel-id: 11"
    )
    /**
     * Same path and response type as addToCart. It differs by sending version 1.1.0 and an
     * MFEMandateCartRequest body.
     */
    suspend fun createEMandate(
        @Body eMandateRequest: MFEMandateCartRequest,
        @Query("validation") validation: Boolean
    ): Response<MFCartResponse>

    @PUT("investor/cart")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * PUT counterpart of addToCart with the same body type, validation flag and version.
     */
    suspend fun updateCart(
        @Body mfCartRequest: MFCartRequest,
        @Query("validation") validation: Boolean
    ): Response<MFCartResponse>

    @DELETE("investor/cart")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Removes a cart by sending cartId as a query key. The DELETE carries no body.
     */
    suspend fun deleteCart(
        @Query("cartId") cartId: String
    ): Response<MFDeleteCartResponse>

    @GET("investor/cart/buy")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Uses GET with only cartId to request the buy step and decodes the same MFCartResponse as
     * addToCart and updateCart.
     */
    suspend fun buyCart(
        @Query("cartId") cartId: String
    ): Response<MFCartResponse>

    @GET("investor/cart/folio-groups")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Reads the folio groups for a cart by cartId. The trailing comma after the only parameter is
     * allowed in Kotlin and has no effect.
     */
    suspend fun doMFCartGroupingAPICall(
        @Query("cartId") cartId: String,
    ): Response<MFCartOTPGroupingResponse>

    @DELETE("investor/cart/folio-groups")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Deletes on the same folio-groups path but keys by folioGroupId rather than cartId, so the
     * caller needs a group id, not the cart id.
     */
    suspend fun deleteCartGroupId(
        @Query("folioGroupId") folioGroupId: String,
    ): Response<MFCartOTPDeleteGroupResponse>
    //endregion

    @Headers(
        "x-api-version: 1.0",
        "channel-id: 11"
    )
    /**
     * Sends version "1.0", a two-part string unlike most calls here. The body parameter is named
     * currentSTPEditRequest, but its type is InstallmentStpRequest.
     */
    @POST("calculators/installment-dates")
    suspend fun calculateInstallmentDates(@Body currentSTPEditRequest: InstallmentStpRequest): Response<MFInstallmentResponse>

    //region Assets Module Dashboard
    @GET("investor/dashboard/assets/current-allocations")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Reads current asset allocations for one holding profile with a required, non-null id.
     */
    suspend fun getCurrentAllocation(@Query("holdingProfileId") holdingProfileId: String): Response<CurrentAssetAllocationResponse>
    //endregion

    //region SIP Module
    @GET("investor/systematic-plan/sips")
    @Headers(
        "x-api-version: 3.1.0",
        "channel-id: 11"
    )
    /**
     * The read uses version 3.1.0 while editSIP on the same path uses 2.1.0. The two headers are
     * independent, so changing one does not move the other.
     */
    suspend fun fetchCurrentSIPs(
        @Query("holdingProfileId") holdingProfileId: String,
    ): Response<MFCurrentSIPResponse>

    @PUT("investor/systematic-plan/sips")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11"
    )
    /**
     * PUT on the sips path with an MFCurrentSIPEditRequest body, decoding MFEditSIPResponse.
     */
    suspend fun editSIP(
        @Body mfCurrentSIPEditRequest: MFCurrentSIPEditRequest,
    ): Response<MFEditSIPResponse>
    //endregion

    //region Capital Gain Module
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts the capital gains request to the portfolio tax path and decodes
     * MFPortfolioCapitalGainsResponse.
     */
    @POST("investor/dashboard/portfolio/tax")
    suspend fun fetchCapitalGains(
        @Body mfPortfolioCapitalGainsRequest: MFPortfolioCapitalGainsRequest
    ): Response<MFPortfolioCapitalGainsResponse>
    //endregion

    //region Current STP Module
    @Headers(
        "x-api-version: 2.0",
        "channel-id: 11"
    )
    /**
     * POST at version 2.0 with a CurrentSTPRequest body. fetchCurrentSTPs reads the same path with
     * GET at 3.0.0 and pages by page and size, decoding a different type.
     */
    @POST("investor/current-stps")
    suspend fun fetchCurrentSTP(@Body currentSTPEditRequest: CurrentSTPRequest): Response<CurrentSTPResponse>

    @GET("investor/current-stps")
    @Headers(
        "x-api-version: 3.0.0",
        "channel-id: 11"
    )
    /**
     * Pages through current STPs with holdingProfileId, page and size, all non-null, so every key
     * is always sent.
     */
    suspend fun fetchCurrentSTPs(
        @Query("holdingProfileId") holdingProfileId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<MFCurrentSTPResponse>

    @DELETE("investor/current-stps")
    @Headers(
        "x-api-version: 2.0",
        "channel-id: 11"
    )
    /**
     * Cancels an STP by sending both stpId and type as query keys on a DELETE, at version 2.0.
     */
    suspend fun cancelSTP(
        @Query("stpId") stpId: String, @Query("type") type: String
    ): Response<MFSTPCommonResponse>

    @PUT("investor/current-stps")
    @Headers(
        "x-api-version: 3.0.0",
        "channel-id: 11"
    )
    /**
     * Edits an STP with PUT at 3.0.0. It shares MFSTPCommonResponse with cancelSTP, so edit and
     * cancel results can be handled alike.
     */
    suspend fun editSTP(@Body currentSTPEditRequest: MFSTPEditRequest): Response<MFSTPCommonResponse>
    //endregion

    //region Current SWP Module
    @GET("investor/current-swps")
    @Headers(
        "x-api-version: 1.0",
        "channel-id: 11"
    )
    /**
     * size is nullable, so passing null drops the size key while page is still sent. For example,
     * page 0 and size null gives holdingProfileId=…&page=0.
     */
    suspend fun fetchSystematicWithDrawPlanSchemes(
        @Query("holdingProfileId") holdingProfileId: String,
        @Query("page") page: Int,
        @Query("size") size: Int?
    ): Response<MFCurrentSWPResponse>

    @PUT("investor/current-swps")
    @Headers(
        "x-api-version: 1.0",
        "channel-id: 11"
    )
    /**
     * Updates an SWP with PUT at version 1.0 and decodes MFSWPCommonResponse, the same type that
     * cancelSwpSchemes returns.
     */
    suspend fun editSwpSchemes(@Body mfCurrentSWPSchemeEditRequest: MFCurrentSWPSchemeEditRequest): Response<MFSWPCommonResponse>

    @DELETE("investor/current-swps")
    @Headers(
        "x-api-version: 1.0",
        "channel-id: 11"
    )
    /**
     * Cancels an SWP by swpId through DELETE, which carries no body.
     */
    suspend fun cancelSwpSchemes(
        @Query("swpId") swpId: String
    ): Response<MFSWPCommonResponse>

    @Headers(
        "x-api-version: 2.0",
        "channel-id: 11"
    )
    /**
     * Creates an SWP with POST at version 2.0, while the other SWP calls use 1.0. The parameter
     * name is reused from the edit call, but the body type is MFCurrentSwpCreateRequest, and the
     * result decodes MFSWPCreateResponse.
     */
    @POST("investor/current-swps")
    suspend fun createSwpScheme(@Body mfCurrentSWPSchemeEditRequest: MFCurrentSwpCreateRequest): Response<MFSWPCreateResponse>
    //endregion

    //region Dashboard Module
    @Headers(
        "x-api-version: 2.0",
        "channel-id: 11"
    )
    /**
     * Reads the dashboard for one holding profile with GET at version 2.0.
     */
    @GET("investor/dashboard")
    suspend fun fetchMFDashboard(@Query("holdingProfileId") holdingProfileId: String): Response<MFDashboardResponse>

    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Posts to investor/dashboard/portfolio at 2.0.0. dashboardPortfolio posts the same request
     * type to the same path at 2.0 but decodes MFPortfolioViewGlobalResponse, so the version
     * string alone picks which shape comes back.
     */
    @POST("investor/dashboard/portfolio")
    suspend fun fetchSchemeInfo(
        @Body mfPortfolioDashboardRequest: MFPortfolioDashboardRequest
    ): Response<MFPortfolioDashboardSchemeInfoResponse>
    //endregion

    //region Goal Module
    @GET("goals")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Reads goal templates with no parameters, unlike fetchInvestorGoalList, which is scoped to an
     * investor path.
     */
    suspend fun fetchGoalList(): Response<MFGoalTemplateListResponse>

    @GET("investor/goals")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * holdingProfileId is nullable. When it is null, the request has no query string.
     */
    suspend fun fetchInvestorGoalList(@Query("holdingProfileId") holdingProfileId: String?): Response<MFInvestorGoalListResponse>
    //endregion

    //region Holding Profile
    @GET("investor/holding-profiles")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11"
    )
    /**
     * Both keys are nullable and each is dropped when null. For example, holdingProfileId null
     * with status set sends only status, and both null sends a bare path.
     */
    suspend fun fetchHoldingProfiles(
        @Query("holdingProfileId") holdingProfileId: String?,
        @Query("status") status: String?
    ): Response<MFHoldingProfileResponse>
    //endregion

    //region Invest Module
    @GET("v2/posts")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * categoriesExclude is marked encoded = true, so Retrofit inserts it without percent-encoding
     * and the caller must supply it already encoded. categories is nullable and omitted when null.
     * The keys per_page and orderby are sent exactly as written.
     */
    suspend fun fetchBlogPosts(
        @Query("categories") categories: String?,
        @Query("page") page: Int,
        @Query("per_page") per_page: Int,
        @Query("order") order: String,
        @Query("orderby") orderby: String,
        @Query(value = "categories_exclude", encoded = true) categoriesExclude: String
    ): Response<List<FIBlogPost>>
    //endregion

    //region  Mandate Module
    @GET("investor/mandates")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11"
    )
    /**
     * Shares GET investor/mandates and version 2.1.0 with fetchMandates. This one sends only
     * investorId and decodes BankMandateListResponse, while fetchMandates sends holding profile,
     * date, consumer code and SIP type and decodes MFMandateResponse.
     */
    suspend fun fetchMandateDetails(
        @Query("investorId") investorId: String
    ): Response<BankMandateListResponse>

    @GET("investor/mandates/options")
    @Headers(
        "x-api-version: 1.1.0",
        "channel-id:  11"
    )
    /**
     * Both bankId and investorId are nullable, and either is left out of the URL when null.
     */
    suspend fun fetchMandateAvailableOptions(
        @Query("bankId") bankId: String?,
        @Query("investorId") investorId: String?
    ): Response<MFAvailableMandateOptionResponse>

    @DELETE("investor/mandates")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Deletes a mandate keyed by consumerCode at version 2.0.0.
     */
    suspend fun deleteMandate(
        @Query("consumerCode") consumerCode: String
    ): Response<DeleteMandateResponse>

    @GET("investor/mandates")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11"
    )
    /**
     * holdingProfileId and consumerCode may be null and are then omitted. ecsDate and sipType are
     * always sent.
     */
    suspend fun fetchMandates(
        @Query("holdingProfileId") holdingProfileId: String?,
        @Query("ecsDate") ecsDate: String,
        @Query("consumerCode") consumerCode: String?,
        @Query("sipType") sipType: String
    ): Response<MFMandateResponse>

    @GET("investor/banks")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id: 11"
    )
    /**
     * Both product and investorId are required. The parameter investorID is sent under the key
     * investorId.
     */
    suspend fun fetchBankDetails(@Query("product") product: String,@Query("investorId") investorID: String): Response<BankListResponse>

    @DELETE("investor/banks")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Removes a bank with a DELETE that needs both investorId and userBankId as query keys.
     */
    suspend fun deleteBank(
        @Query("investorId") investorId: String,
        @Query("userBankId") userBankId: String
    ): Response<DeleteBankResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts a mandate status update to the mandates status path at version 1.0.0.
     */
    @POST("investor/mandates/status")
    suspend fun updateMandateStatus(@Body mfMandateStatusRequest: MFMandateStatusRequest): Response<MFMandateStatusGlobalResponse>

    /**
     * POST on the mandates path that fetchMandateDetails and fetchMandates read with GET. Here the
     * verb creates a mandate from MFCreateMandateRequest.
     */
    @POST("investor/mandates")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11"
    )
    suspend fun createPhysicalMandate(@Body mfCreateMandateRequest: MFCreateMandateRequest): Response<MFPhysicalMandateResponse>
    //endregion

    //region Profile Module
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * PUT counterpart of createPortfolio. It takes the same MFPortfolioModel body and decodes the
     * same MFPortfolioResponse.
     */
    @PUT("investor/portfolios")
    suspend fun modifyPortfolio(@Body portFolioRequest: MFPortfolioModel): Response<MFPortfolioResponse>

    /**
     * Reads the user profile with version 2.1.0 and no parameters.
     */
    @GET("user-profile")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11"
    )
    suspend fun fetchUserProfile(): Response<MFUserProfileResponse>

    /**
     * Reads the feature list with no parameters and decodes FeatureResponse.
     */
    @GET("features")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    suspend fun fetchFeature(): Response<FeatureResponse>

    /**
     * Reads investor contacts with no parameters. confirmInvestor posts the chosen contacts back.
     */
    @GET("investor/contacts")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    suspend fun fetchInvestor(): Response<MFInvestorContactResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * The list of InvestorContact items forms one request body posted to the confirm path.
     */
    @POST("investor/contacts/confirm")
    suspend fun confirmInvestor(@Body investorRequestBody: List<InvestorContact>): Response<InvestorDetailResponse>

    @GET("investor/folio-bank-list")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11"
    )
    /**
     * investorId and holdingProfileId are omitted when null. schemeCodes and amcCodes are required
     * strings, so several codes must be packed into one value by the caller.
     */
    suspend fun fetchFolioBankList(
        @Query("investorId") investorId: String?,
        @Query("holdingProfileId") holdingProfileId: String?,
        @Query("schemeCodes") schemeCodes: String,
        @Query("amcCodes") amcCodes: String
    ): Response<MFFolioBankResponse>

    @GET("investor/advisors/callback")
    @Headers(
        "x-api-version: 1.0",
        "channel-id: 11"
    )
    /**
     * Uses GET with no parameters on the advisors callback path at version 1.0.
     */
    suspend fun fetchLetsTalk(): Response<MFLetsTalkResponse>

    @GET("investor/recent-transactions")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id: 11"
    )
    /**
     * GET at version 2.0.0. cancelRecentTransaction posts to the same path at 1.0.0, so the verb
     * and version separate reading the list from cancelling an entry.
     */
    suspend fun fetchRecentTransactions(@Query("holdingProfileId") holdingProfileId: String?): Response<MFRecentTransactionResponse>

   @GET("investor/pending-payments")
    @Headers(
        "x-api-version: 2.1.0",
        "channel-id: 11"
    )
    /**
     * Reads pending payments for a holding profile. cancelPendingTransaction uses DELETE on the
     * same path with an added paymentId.
     */
    suspend fun fetchPendingPayments(@Query("holdingProfileId") holdingProfileId: String): Response<MFPendingPaymentResponse>
    //endregion

    //region Trigger Module
    @GET("investor/current-triggers")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Lists current triggers for one holding profile.
     */
    suspend fun fetchTriggerSchemes(
        @Query("holdingProfileId") holdingProfileId: String
    ): Response<MFTriggerResponse>

    @DELETE("investor/current-triggers")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * A trigger delete needs both holdingProfileId and triggerId.
     */
    suspend fun deleteTrigger(
        @Query("holdingProfileId") holdingProfileId: String,
        @Query("triggerId") triggerId: String
    ): Response<MFDeleteTriggerResponse>
    //endregion

    //region Portfolio

    @POST("investor/portfolios")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Creates a portfolio with POST at 2.0.0. It shares the body and response types with
     * modifyPortfolio.
     */
    suspend fun createPortfolio(@Body portFolioRequest: MFPortfolioModel): Response<MFPortfolioResponse>

    @DELETE("investor/portfolios")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Deletes a portfolio keyed by portfolioId rather than holdingProfileId.
     */
    suspend fun deletePortfolio(
        @Query("portfolioId") portfolioId: String
    ): Response<MFDeletePortfolioResponse>

    @POST("investor/dashboard/portfolio")
    @Headers(
        "x-api-version: 2.0",
        "channel-id:  11"
    )
    /**
     * Same path and body as fetchSchemeInfo, but sends version 2.0 instead of 2.0.0 and decodes
     * MFPortfolioViewGlobalResponse.
     */
    suspend fun dashboardPortfolio(
        @Body request: MFPortfolioDashboardRequest
    ): Response<MFPortfolioViewGlobalResponse>


    @POST("investor/transactions/move")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts an MFMovePortfolioRequest to transactions/move to shift a scheme to another portfolio.
     */
    suspend fun moveSchemeToOtherPortfolio(
        @Body request: MFMovePortfolioRequest
    ): Response<MFMovePortfolioResponse>
    //endregion


    @GET("investor/invested-schemes")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Lists invested schemes for one holding profile.
     */
    suspend fun fetchInvestedSchemes(
        @Query("holdingProfileId") holdingProfileId: String
    ): Response<MFInvestedSchemeResponse>


    @DELETE("investor/pending-payments")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id: 11"
    )
    /**
     * Removes one pending payment. Both the holding profile and the payment id go in the query.
     */
    suspend fun cancelPendingTransaction(
        @Query("holdingProfileId") holdingProfileId: String,
        @Query("paymentId") paymentId: String
    ): Response<MFCancelPendingPaymentResponse>


    @GET("investor/dashboard/portfolio/asset-allocations")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Reads current asset allocations on the portfolio dashboard. The historical variant below
     * adds /historical to the path.
     */
    suspend fun fetchPortfolioAssetAllocation(@Query("holdingProfileId") holdingProfileId: String): Response<PortfolioAssetAllocationResponse>

    @GET("investor/dashboard/portfolio/asset-allocations/historical")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Same key and version as the current-allocation call, but it decodes
     * HistoricalAssetAllocationResponse.
     */
    suspend fun fetchHistoricalAssetAllocation(@Query("holdingProfileId") holdingProfileId: String): Response<HistoricalAssetAllocationResponse>


    @POST("investor/dashboard/portfolio/debt")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts the debt allocation body and decodes PortfolioDebtResponse. The same request type is
     * reused by both performance calls below.
     */
    suspend fun updateDebtPortfolio(@Body request: DebtPortfolioAllocationRequest): Response<PortfolioDebtResponse>


    @POST("investor/dashboard/portfolio/equity")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Posts EquityPortfolioAllocationRequest to the equity path and decodes
     * PortfolioEquityResponse.
     */
    suspend fun updateEquityPortfolio(@Body request: EquityPortfolioAllocationRequest): Response<PortfolioEquityResponse>


    @POST("investor/dashboard/portfolio/performance/summary")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * The summary request uses DebtPortfolioAllocationRequest as its body, the same type the debt
     * call sends.
     */
    suspend fun updatePortfolioPerformanceSummary(
        @Body request: DebtPortfolioAllocationRequest
    ): Response<PortfolioPerformanceSummaryResponse>


    @POST("investor/dashboard/portfolio/performance/details")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Same body type as the summary call, on the details sub-path, decoding
     * PortfolioPerformanceDetailResponse.
     */
    suspend fun updatePortfolioPerformanceDetails(
        @Body request: DebtPortfolioAllocationRequest
    ): Response<PortfolioPerformanceDetailResponse>


    @POST("investor/recent-transactions")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Cancels through POST, not DELETE, on the recent-transactions path, at version 1.0.0.
     */
    suspend fun cancelRecentTransaction(@Body request: MFCancelRecentTransactionRequest): Response<MFCancelRecentTransactionResponse>


    @POST("investor/transaction-history")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts the history filter as a body instead of query keys and decodes
     * MFTransactionHistoryResponse.
     */
    suspend fun fetchTransactionHistoryList(@Body request: MFTransactionHistoryRequest): Response<MFTransactionHistoryResponse>


    @POST("investor/dashboard/portfolio/allocations")
    @Headers(
        "x-api-version: 2.0.0",
        "channel-id:  11"
    )
    /**
     * Posts AssetAllocationRequest to the allocations path at version 2.0.0.
     */
    suspend fun fetchAssetAllocation(@Body request: AssetAllocationRequest): Response<AssetAllocationResponse>

    @POST("investor/switch")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts the switch setup for a selected scheme to investor/switch.
     */
    suspend fun setUpSwitchForSelectedScheme(@Body request: MFSwitchSchemeRequest): Response<MFSwitchSchemeResponse>


    // Re-KYC
    @GET("investor/kyc/status")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Reads KYC status with no parameters on investor/kyc/status.
     */
    suspend fun fetchReKYCStatus(): Response<MFRekycResponse>

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>


    // Power stp APIS
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * First step of the power STP flow: posts the source-scheme query. fetchPowerSTPToSchemes uses
     * the target-schemes sub-path for the other side.
     */
    @POST("investor/power-stps/source-schemes")
    suspend fun fetchPowerSTPFromSchemes(
        @Body mfPowerSTPFromSchemeRequest: MFPowerSTPFromSchemeRequest
    ): Response<MFPowerSTPFromSchemesResponse>

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts MFPowerSTPToSchemeRequest to the target-schemes path and decodes
     * MFPowerSTPToSchemesResponse.
     */
    @POST("investor/power-stps/target-schemes")
    suspend fun fetchPowerSTPToSchemes(
        @Body mfPowerSTPToSchemeRequest: MFPowerSTPToSchemeRequest
    ): Response<MFPowerSTPToSchemesResponse>

    /**
     * Lists power STPs for one holding profile with a required key.
     */
    @GET("investor/power-stps")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    suspend fun fetchPowerSTPSchemes(
        @Query("holdingProfileId") holdingProfileId: String
    ): Response<MFPowerSTPSchemesResponse>

    /**
     * stpId is nullable and is left out of the URL when null, while holdingProfileId is always
     * sent.
     */
    @GET("investor/power-stps/detailed")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    suspend fun fetchPowerSTPSchemeDetail(
        @Query("holdingProfileId") holdingProfileId: String,
        @Query("stpId") stpId: String?
    ): Response<MFPowerSTPSchemeDetailResponse>

    /**
     * Creates a power STP with POST on the base power-stps path. The parameter name repeats the
     * source-scheme call, but the type is MFPowerSTPSchemeCreateRequest.
     */
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    @POST("investor/power-stps")
    suspend fun createPowerSTPScheme(@Body mfPowerSTPFromSchemeRequest: MFPowerSTPSchemeCreateRequest): Response<MFPowerSTPSchemeCreateResponse>

    /**
     * Edits a power STP with PUT. stopPowerSTPScheme decodes the same
     * MFPowerSTPSchemeEditResponse.
     */
    @PUT("investor/power-stps")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    suspend fun editPowerSTPScheme(@Body mfPowerSTPSchemeEdtRequest: MFPowerSTPSchemeEditRequest): Response<MFPowerSTPSchemeEditResponse>

    /**
     * Stops a power STP with DELETE keyed only by stpId.
     */
    @DELETE("investor/power-stps")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    suspend fun stopPowerSTPScheme(@Query("stpId") stpId: String): Response<MFPowerSTPSchemeEditResponse>



    // VOLT
    @GET("onboarding/registration/volt/customers")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Reads onboarding customer details for one investor. The investorId is required.
     */
    suspend fun fetchMelriNexCustomerDetails(
        @Query("investorId") investorId: String
    ): Response<MelriNexCustomerResponse>

    @GET("onboarding/registration/volt/customers/status")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * The Kotlin default of null lets callers pass no argument, and Retrofit then omits investorId
     * entirely from the request.
     */
    suspend fun fetchVoltCustomerStatus(@Query("investorId") investorId: String? = null): Response<MelriNexCustomerStatusResponse>

    @GET("onboarding/registration/volt/customers/credits")
    @Headers(
        "x-api-version: 1.0.0",
        "channel-id:  11"
    )
    /**
     * Reads onboarding customer credits keyed by holdingProfileId, not investorId as the two calls
     * above use.
     */
    suspend fun fetchVoltCustomerCredit(
        @Query("holdingProfileId") holdingProfileId: String
    ): Response<MelriNexCustomerCreditResponse>


    /**
     * Declares an empty companion, so extension members can be attached to
     * MFAPIRetrofitInterface.Companion. It holds no state itself.
     */
    companion object

    interface MFAPIRetrofitInterfaceS3 {

        /**
         * Reads the cutoff-time-updated.json file and decodes it into MFRedeemCutOff.
         */
        @GET("cutoff-time-updated.json")
        suspend fun getRedeemCutOffTime(): Response<MFRedeemCutOff>

        /**
         * Reads the partner FAQ file as a list of MFFAQ. fetchReKYCFAQ reads a different file
         * under the same postlogin folder.
         */
        @GET("postlogin/faq-rekyc-partner.json")
        suspend fun fetchFIPReKYCFAQ(): Response<List<MFFAQ>>

        /**
         * Reads the faq-rekyc.json file as a list of MFFAQ.
         */
        @GET("postlogin/faq-rekyc.json")
        suspend fun fetchReKYCFAQ(): Response<List<MFFAQ>>

        /**
         * Decodes address.json as a list of FIReachUsResponse entries.
         */
        @GET("address.json")
        suspend fun fetchElsaVoAddressLocation(): Response<List<FIReachUsResponse>>

        /**
         * Reads the referral terms file under the referral folder into FIReferralTermsResponse.
         */
        @GET("referral/referral.json")
        suspend fun fetchReferralTermsAndConditions(): Response<FIReferralTermsResponse>

    }
}
