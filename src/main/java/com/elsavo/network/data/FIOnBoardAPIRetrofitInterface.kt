/*
 * Declares the Retrofit service behind onboarding: sign-in, OTP, credential reset, investor
 * profile, bank, PAN, KYC, e-sign, nominee, document and lookup calls. Retrofit turns each suspend
 * method into one HTTP request and returns the raw Response, so a non-2xx status comes back as a
 * value the caller must check, while transport failures are thrown. Fixed headers from @Headers
 * are sent together with per-call headers, and some paths appear more than once with a different
 * x-api-version or response model. Most calls take an x-fi-access-token the caller must already
 * hold, while the static JSON files and the user-level OTP and forgot-credential calls send none.
 */
package com.elsavo.network.data

import com.elsavo.bankdetails.data.network.response.QRCodeResponse
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.mutualfund.services.model.MFOtpResponse
import com.elsavo.mutualfund.services.network.response.EmailDomains
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.FeatureResponse
import com.elsavo.mutualfund.services.network.response.MFLoginResponse
import com.elsavo.mutualfund.services.network.response.MFUserProfileResponse
import com.elsavo.mutualfund.services.network.response.NomineeAddGlobalResponse
import com.elsavo.mutualfund.services.network.response.PanCallbackResponse
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.request.FIDocumentUploadRequest
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.request.FIOBEqSegmentBodyRequest
import com.elsavo.network.model.request.FIOTPVerifyRequest
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.FIResendOTPReq
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.ForgotCredentialsReq
import com.elsavo.network.model.request.OBAddBank
import com.elsavo.network.model.request.OBAddressInfo
import com.elsavo.network.model.request.OBDocumentsUpload
import com.elsavo.network.model.request.OBDocumentsUploadedCheck
import com.elsavo.network.model.request.OBEkoBankVerificationRequest
import com.elsavo.network.model.request.OBIfscSearchRequest
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.OBLoginRequest
import com.elsavo.network.model.request.OBNomineeRequest
import com.elsavo.network.model.request.OBPanAndNameSubmitRequest
import com.elsavo.network.model.request.OBPanSearchRequest
import com.elsavo.network.model.request.OBPanUpdateRequest
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.request.OBRegistrationConfirm
import com.elsavo.network.model.request.OBSetCredentialRequest
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.model.request.newNominee.OBNewNomineeRequest
import com.elsavo.network.model.res.FILookupResponse
import com.elsavo.network.model.response.BanksDetailResponse
import com.elsavo.network.model.response.TorvenorInitateRes
import com.elsavo.network.model.response.EQUserInfoResponse
import com.elsavo.network.model.response.FIOTPVerifyCommonRes
import com.elsavo.network.model.response.FIUserSearchRes
import com.elsavo.network.model.response.ForgotCredentialsRes
import com.elsavo.network.model.response.KycCompleteRes
import com.elsavo.network.model.response.OAuthHealthResponse
import com.elsavo.network.model.response.OBAddressInfoRes
import com.elsavo.network.model.response.OBDocumentDeleteResponse
import com.elsavo.network.model.response.OBDocumentUploadResponse
import com.elsavo.network.model.response.OBDocumentsUploadedCheckResponse
import com.elsavo.network.model.response.OBEQSegmentResponse
import com.elsavo.network.model.response.OBESignCompleteResponse
import com.elsavo.network.model.response.OBESignInitiateResponse
import com.elsavo.network.model.response.OBIfscSearchResponse
import com.elsavo.network.model.response.OBInvestorFatcaResponse
import com.elsavo.network.model.response.OBInvestorKYCDetailResponse
import com.elsavo.network.model.response.OBInvestorKYCDetailUpdateResponse
import com.elsavo.network.model.response.OBInvestorNomineeResponse
import com.elsavo.network.model.response.OBPanDetailResponse
import com.elsavo.network.model.response.OBPinCodeSearchResponse
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.OBProfileReviewResponse
import com.elsavo.network.model.response.OBProfileReviewResponseNew
import com.elsavo.network.model.response.OBProfileStatusResponse
import com.elsavo.network.model.response.OBQRCallbackBankResponse
import com.elsavo.network.model.response.OBRegistrationConfirmResponse
import com.elsavo.network.model.response.OBRegistrationWorkflowResponse
import com.elsavo.network.model.response.OBRpdResponse
import com.elsavo.network.model.response.OBServiceAvailabilityResponse
import com.elsavo.network.model.response.OBSimpleGlobalResponseModel
import com.elsavo.network.model.response.OBVerifyUserMobileNRIResponse
import com.elsavo.network.model.response.PanKYCStatusResponse
import com.elsavo.network.model.response.newNominee.OBNewNomineeResponse
import com.elsavo.network.model.response.validation.IdentityValidationRule

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Has no state of its own, so each method stands alone and the order of calls is decided entirely
 * by callers. Paths have no leading slash, so they resolve against the base URL of whichever
 * Retrofit instance creates this interface.
 */
interface FIOnBoardAPIRetrofitInterface {

    /**
     * Every fixed header and every entry of headerOptions is sent. A key repeated in the map, such
     * as x-api-version, is added as a second header value rather than replacing the fixed one. No
     * access token header is declared here.
     */
    @POST("core/auth/sign-in")
    @Headers("x-api-version: 2.0.0", "channel-id: 11", "platform: Android")
    suspend fun signIn(
        @HeaderMap headerOptions: Map<String, String>,
        @Body intiateRegisterationRequest: OBLoginRequest
    ): Response<MFLoginResponse>

    /**
     * Runs without a token. clevertapID is non-null, so the cleverTapId query is present on every
     * call, alongside the email body and the caller's header map.
     */
    @POST("onboarding/registration/user/email/exists")
    @Headers("x-api-version: 1.0.0", "channel-id: 11", "platform: Android")
    suspend fun isUserEmailExist(
        @HeaderMap headerOptions: Map<String, String>,
        @Body intiateRegisterationRequest: FIEMailExistReq,
        @Query("cleverTapId") clevertapID: String
    ): Response<FIUserSearchRes>

    /**
     * consentToRetrievePAN is nullable, and Retrofit leaves out a null query entirely: passing
     * null sends no consent flag, while true goes out as consentToRetrievePAN=true. Where a
     * parameter sits in the signature does not matter, because each annotation decides where its
     * value goes.
     */
    @POST("onboarding/registration/user/mobile/exists")
    @Headers("x-api-version: 1.0.0", "channel-id: 11", "platform: Android")
    suspend fun isUserMobileNumExistAPI(
        @Header("x-fi-access-token") authorization: String,
        @Query("consentToRetrievePAN") consentToRetrievePAN: Boolean?,
        @HeaderMap headerOptions: Map<String, String>,
        @Body verifyMobileRequest: OBUserMobileNumberExistRequest
    ): Response<FIUserSearchRes>

    /**
     * Posts the same request model as isUserMobileNumExistAPI, but to the shorter mobile path and
     * without the platform header or a header map. The reply is read into a different response
     * model.
     */
    @POST("onboarding/registration/user/mobile")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun verifyUserMobileNRI(
        @Header("x-fi-access-token") authorization: String,
        @Body verifyNRI: OBUserMobileNumberExistRequest
    ): Response<OBVerifyUserMobileNRIResponse>


    /**
     * The user-level resend needs no token. A null cleverTapId drops the query, so
     * resendCommonOTP(req, null) posts to core/user/common/otp/resend with no query string at all.
     */
    @POST("core/user/common/otp/resend")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun resendCommonOTP(
        @Body FIResendOTPReq: FIResendOTPReq,
        @Query("cleverTapId") cleverTapId: String?
    ): Response<MFOtpResponse>

    /**
     * Investor-level twin of resendCommonOTP. It takes the same body type but is authenticated by
     * the token header and sent with version 2.0.0 instead of 1.0.0, with no id query.
     */
    @POST("core/investor/common/otp/resend")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun resendCommonOTPForMobile(
        @Header("x-fi-access-token") authorization: String,
        @Body FIResendOTPReq: FIResendOTPReq
    ): Response<MFOtpResponse>

    /**
     * Trigger, resend and verify for users share the core/user/common/otp prefix and take no
     * token. Here the cleverTapId query is non-null and is always sent.
     */
    @POST("core/user/common/otp")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun triggerCommonOTPForUser(
        @Body interestRequestModel: FIUserOTPRequest,
        @Query("cleverTapId") cleverTapId: String
    ): Response<MFOtpResponse>

    /**
     * Authenticated counterpart of triggerCommonOTPForUser for investors. It is sent at version
     * 2.0.0 and carries no id query.
     */
    @POST("core/investor/common/otp")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun triggerCommonOTPForInvestor(
        @Header("x-fi-access-token") authorization: String,
        @Body interestRequestModel: FIUserOTPRequest
    ): Response<MFOtpResponse>

    /**
     * Verification reads FIOTPVerifyCommonRes rather than MFOtpResponse. This user path is pinned
     * to version 2.0.0, while user trigger and resend send 1.0.0.
     */
    @POST("core/user/common/otp/verify")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun verifyCommonOTP(
        @Body FIOTPVerifyRequest: FIOTPVerifyRequest,
        @Query("cleverTapId") cleverTapId: String
    ): Response<FIOTPVerifyCommonRes>

    /**
     * Investor verification sends version 3.0.0 plus the token, one step above the user
     * verification path's 2.0.0, and parses into the same FIOTPVerifyCommonRes model.
     */
    @POST("core/investor/common/otp/verify")
    @Headers("x-api-version: 3.0.0", "channel-id: 11")
    suspend fun verifyCommonOTPForMobile(
        @Header("x-fi-access-token") authorization: String,
        @Body FIOTPVerifyRequest: FIOTPVerifyRequest
    ): Response<FIOTPVerifyCommonRes>


    /**
     * Takes no token. Both forgot-credential calls and setCredentials parse their reply into the
     * same ForgotCredentialsRes model.
     */
    @POST("core/user/forgot-credential/mail")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun triggerForgotCredentialsMail(
        @Body forgotCredentialsMailTriggerRequest: FIForgotPasswordMailTriggerRequest
    ): Response<ForgotCredentialsRes>

    /**
     * Shares the root of the mail trigger path, minus /mail, and likewise sends no auth header.
     */
    @POST("core/user/forgot-credential")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchForgotCredentials(
        @Body forgotCredentialRequest: ForgotCredentialsReq,
    ): Response<ForgotCredentialsRes>


    /**
     * Unlike the two forgot-credential calls, credential reset requires the x-fi-access-token
     * header, so the caller must hold a token before this call can be made.
     */
    @POST("core/user/credential-reset")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun setCredentials(
        @Header("x-fi-access-token") authorization: String,
        @Body setCredentialsRequest: OBSetCredentialRequest,
    ): Response<ForgotCredentialsRes>

    /**
     * Static file fetch that sends no version, channel or token headers. The JSON object is read
     * straight into EmailDomains.
     */
    @GET("autofill.json")
    suspend fun fetchDomainAutoFillData(): Response<EmailDomains>


    /**
     * Reads a JSON array into a List of FAQ. The onboarding/ prefix is part of the file path and
     * is fetched with no headers.
     */
    @GET("onboarding/faq_2_0.json")
    suspend fun fetchFAQ(): Response<List<FAQ>>


    /**
     * Like fetchFAQ, this is a header-free read of a JSON array, here into a list of
     * FIReachUsResponse entries.
     */
    @GET("address.json")
    suspend fun fetchFIAddress(): Response<List<FIReachUsResponse>>

    /**
     * Creates the investor registration with a token-authenticated POST. Unlike most registration
     * calls it carries no product or investorId query, so all of its input travels in the body.
     */
    @POST("onboarding/registration/investor")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun initiateEquityRegisteration(
        @Header("x-fi-access-token") authorization: String,
        @Body intiateRegisterationRequest: OBProductInvestorInfoRequest
    ): Response<OBProductInvestorInfoResponse>


    /**
     * DELETE with no body: the document to remove is named only by the documentType query. A null
     * investorId omits that query, so deleteOBDocument(t, "PAN", null) targets
     * core/investor/documents?documentType=PAN.
     */
    @DELETE("core/investor/documents")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun deleteOBDocument(
        @Header("x-fi-access-token") authorization: String,
        @Query("documentType") documentType: String,
        @Query("investorId") investorId: String?
    ): Response<OBDocumentDeleteResponse>

    /**
     * Sends only the token and fixed headers, with no investor or product query, at version 2.0.0.
     */
    @GET("onboarding/registration/equity/investors")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun fetchEQUser(
        @Header("x-fi-access-token") authorization: String,
    ): Response<EQUserInfoResponse>


    /**
     * investorId may be null and is then dropped, while product is non-null and always sent. The
     * reply is the read side that updateInvestorKYCDetail and postInvestorKYCDetail write to.
     */
    @GET("onboarding/registration/mutual-fund/basic-info")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchInvestorKYCDetail(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") product: String
    ): Response<OBInvestorKYCDetailResponse>

    /**
     * The Kotlin parameter is named investorType, but the annotation sends it as investorId; only
     * the annotation counts on the wire. This GET uses version 2.0.0, while the fatca POST uses
     * 3.0.0 and the fatca PUT uses 1.0.0.
     */
    @GET("onboarding/registration/mutual-fund/fatca-info")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun fetchInvestorFatcaDetail(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorType: String?,
        @Query("product") product: String
    ): Response<OBInvestorFatcaResponse>


    /**
     * Reads from the same path that updateAddressInformation posts to, keyed by investorId and
     * product. productType goes out under the query name product.
     */
    @GET("onboarding/registration/mutual-fund/address-info")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchAddress(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") productType: String
    ): Response<OBAddressInfoRes>


    /**
     * GET on core/investor/banks at version 2.0.0. The POST on the same path in updateBankDetails
     * uses 1.0.0 and returns only the simple global model.
     */
    @GET("core/investor/banks")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun fetchBankDetails(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") product: String
    ): Response<BanksDetailResponse>

    /**
     * The id query carries bankOrderID; the Kotlin name never appears on the wire.
     * EKOVerificationApi parses its reply into the same OBQRCallbackBankResponse model.
     */
    @GET("core/investor/banks/qr/callback")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun fetchQRCallback(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("id") bankOrderID: String
    ): Response<OBQRCallbackBankResponse>

    /**
     * Logout is a GET, not a POST, and sends only the token plus the fixed headers.
     */
    @GET("core/user/logout")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun userLogout(
        @Header("x-fi-access-token") authorization: String
    ): Response<UserLogoutResponse>

    /**
     * Version 2.1.0 is used only here. Every other versioned call sends a major.0.0 value, except
     * fetchLookUps, which sends 2.0.
     */
    @GET("core/user-profile")
    @Headers("x-api-version: 2.1.0", "channel-id: 11")
    suspend fun fetchUserProfile(
        @Header("x-fi-access-token") authorization: String
    ): Response<MFUserProfileResponse>

    /**
     * The service query is non-null, so every call names exactly one service to check.
     */
    @GET("onboarding/service/availability")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun checkServiceAvailability(
        @Header("x-fi-access-token") authorization: String,
        @Query("service") serviceType: String
    ): Response<OBServiceAvailabilityResponse>

    /**
     * Sends no token and no body, only the fixed headers. It is one of the few versioned calls
     * that can run before any sign-in.
     */
    @GET("core/oauth/health")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun getOAuthHealth(): Response<OAuthHealthResponse>

    /**
     * All three queries are nullable, and each null is dropped on its own. For example,
     * getKycComplete(t, null, "MF", null) sends only product=MF. initiateTorvenor, initiateESign
     * and completeESign share the same query shape.
     */
    @GET("onboarding/registration/torvenor/kyc/complete")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun getKycComplete(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") product: String?,
        @Query("source") source: String?
    ): Response<KycCompleteRes>

    /**
     * Sent at version 3.0.0 with both queries nullable. With both null, the request is a bare GET
     * on profile-status carrying only the token.
     */
    @GET("onboarding/registration/profile-status")
    @Headers("x-api-version: 3.0.0", "channel-id: 11")
    suspend fun fetchProfileStatus(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") productType: String?
    ): Response<OBProfileStatusResponse>

    /**
     * fetchProfileReview and fetchProfileReviewNew hit the same path with identical headers and
     * queries. Only the Kotlin model the body is parsed into differs.
     */
    @GET("onboarding/registration/profile-review")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun fetchProfileReview(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") productType: String
    ): Response<OBProfileReviewResponse>

    /**
     * Sends the same request as fetchProfileReview, but the reply is parsed into
     * OBProfileReviewResponseNew.
     */
    @GET("onboarding/registration/profile-review")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun fetchProfileReviewNew(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") productType: String
    ): Response<OBProfileReviewResponseNew>

    /**
     * products is sent under the query name product. A null types drops that query, leaving only
     * product.
     */
    @GET("onboarding/registration/workflow")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun getWorkflow(
        @Header("x-fi-access-token") authorization: String,
        @Query("product") products: String,
        @Query("types") types: String?
    ): Response<OBRegistrationWorkflowResponse>

    /**
     * source is mandatory here, while the GET on the same path takes investorId and product
     * instead. The body carries the bank being added.
     */
    @POST("core/investor/banks")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun updateBankDetails(
        @Header("x-fi-access-token") authorization: String,
        @Query("source") source: String,
        @Body addBanksDetailRequest: OBAddBank
    ): Response<OBSimpleGlobalResponseModel>

    /**
     * product has a Kotlin default of MF, so a caller passing only the token, investorId and
     * source still sends product=MF. Passing another value overrides it, and a null source is
     * dropped.
     */
    @GET("core/investor/banks/qr")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchQRData(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("source") source: String?,
        @Query("product") product: String = "MF"
    ): Response<QRCodeResponse>

    /**
     * Sends the same request as fetchQRData with the same MF default, but parses the reply into
     * OBRpdResponse instead of QRCodeResponse.
     */
    @GET("core/investor/banks/qr")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchQRDetail(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("source") source: String?,
        @Query("product") product: String = "MF"
    ): Response<OBRpdResponse>

    /**
     * Posts the confirmation body to qr/confirm with the token and no query, and reads back the
     * simple global model.
     */
    @POST("core/investor/banks/qr/confirm")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun confirmQRBankDetails(
        @Header("x-fi-access-token") authorization: String,
        @Body confirmBody: FIConfirmQRBankRequest
    ): Response<OBSimpleGlobalResponseModel>

    /**
     * Both product and source are non-null and always sent at version 2.0.0. The reply is read
     * into the same model as fetchQRCallback.
     */
    @POST("core/investor/banks/verification")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun EKOVerificationApi(
        @Header("x-fi-access-token") authorization: String,
        @Query("product") product: String,
        @Query("source") source: String,
        @Body verifyBody: OBEkoBankVerificationRequest
    ): Response<OBQRCallbackBankResponse>

    /**
     * investorId is non-null here, unlike most investorId queries in this interface, so the query
     * is always present.
     */
    @GET("onboarding/registration/pan")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchPanDetail(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String
    ): Response<OBPanDetailResponse>

    /**
     * Reads PAN KYC status from the pan/kyc sub-path. A null investorId is dropped, but product is
     * always sent.
     */
    @GET("onboarding/registration/pan/kyc")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchPanKYC(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") productType: String
    ): Response<PanKYCStatusResponse>

    /**
     * Search, postPanDetail and postPanAndName all parse into OBPanDetailResponse, the same model
     * fetchPanDetail returns.
     */
    @POST("onboarding/registration/pan/search")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchPanSearch(
        @Header("x-fi-access-token") authorization: String,
        @Body panRequest: OBPanSearchRequest
    ): Response<OBPanDetailResponse>

    /**
     * Posts to the bare pan path, the same path that fetchPanDetail reads with GET.
     */
    @POST("onboarding/registration/pan")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun postPanDetail(
        @Header("x-fi-access-token") authorization: String,
        @Body panRequest: OBPanUpdateRequest
    ): Response<OBPanDetailResponse>

    /**
     * Like signIn, it takes a header map and no token. It differs in posting to the Google
     * authorize path at version 1.0.0, without the platform header.
     */
    @POST("core/oauth/google/authorize")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun doSocialSignIn(
        @HeaderMap headerOptions: Map<String, String>,
        @Body socialLoginRequest: FIOAuthAuthorizeRequest
    ): Response<MFLoginResponse>

    /**
     * Posts PAN and name to pan/verify with the token. The reply shares OBPanDetailResponse with
     * the other PAN calls.
     */
    @POST("onboarding/registration/pan/verify")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun postPanAndName(
        @Header("x-fi-access-token") authorization: String,
        @Body panRequest: OBPanAndNameSubmitRequest
    ): Response<OBPanDetailResponse>

    /**
     * Sends only the token at version 2.0.0, with no query or body.
     */
    @GET("onboarding/registration/pan/callback")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun setPanCallback(
        @Header("x-fi-access-token") authorization: String
    ): Response<PanCallbackResponse>

    /**
     * Reads the feature set with only the token and fixed headers.
     */
    @GET("core/features")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun fetchFeature(
        @Header("x-fi-access-token") authorization: String
    ): Response<FeatureResponse>

    /**
     * Starts the torvenor KYC flow. It has the same GET shape as getKycComplete, which reads the
     * matching complete path: the token plus three queries that are each dropped when null.
     */
    @GET("onboarding/registration/torvenor/kyc/initiate")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun initiateTorvenor(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") product: String?,
        @Query("source") source: String?
    ): Response<TorvenorInitateRes>

    /**
     * The body is a raw OkHttp RequestBody, so Retrofit's converter is skipped and the bytes and
     * content type the caller built are sent as they are.
     */
    @POST("onboarding/registration/torvenor/kyc/events")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun updateTorvenorEvents(
        @Header("x-fi-access-token") authorization: String,
        @Query("product") product: String?,
        @Body torvenorEvents: RequestBody
    ): Response<OBSimpleGlobalResponseModel>

    /**
     * The whole list goes through the configured converter as one body, so several events share
     * one request. A null product drops the query.
     */
    @POST("onboarding/registration/events")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun registerEvents(
        @Header("x-fi-access-token") authorization: String,
        @Body events: List<FIRegisterEventRequest>,
        @Query("product") product: String?
    ): Response<OBSimpleGlobalResponseModel>

    /**
     * E-sign mirrors the KYC initiate and complete pair: each is a GET with the token and three
     * nullable queries under the torvenor path.
     */
    @GET("onboarding/registration/torvenor/esign/initiate")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun initiateESign(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") product: String?,
        @Query("source") source: String?
    ): Response<OBESignInitiateResponse>


    /**
     * Counterpart of initiateESign. With the same arguments, it sends the same queries to the
     * complete path.
     */
    @GET("onboarding/registration/torvenor/esign/complete")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun completeESign(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorId: String?,
        @Query("product") product: String?,
        @Query("source") source: String?
    ): Response<OBESignCompleteResponse>

    /**
     * Sends the pin code in the body to pincode/search and returns the matched search result
     * model.
     */
    @POST("onboarding/registration/pincode/search")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun updatePinCode(
        @Header("x-fi-access-token") authorization: String,
        @Body pinCode: OBPinCodeSearchRequest
    ): Response<OBPinCodeSearchResponse>

    /**
     * Three methods share core/lookups. This one sends version 1.0.0 with a types query,
     * fetchLookUps sends 2.0 with the same query, and fetchLookup sends neither the version nor
     * the channel header, nor types.
     */
    @GET("core/lookups")
    @Headers("x-api-version: 1.0.0", "channel-id:  11")
    suspend fun fetchLookups(
        @Header("x-fi-access-token") authorization: String,
        @Query("types") request: String
    ): Response<FILookupResponse>

    /**
     * PUT at version 1.0.0 with no product query. postInvestorKYCDetail sends the same body type
     * at 2.0.0 with a product query.
     */
    @PUT("registration/mutual-fund/basic-info")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun updateInvestorKYCDetail(
        @Header("x-fi-access-token") authorization: String,
        @Body investorBaseInfo: OBInvestorInfo
    ): Response<OBInvestorKYCDetailUpdateResponse>

    /**
     * PUT counterpart to postInvestorFatcaDetail, with no product query. Both reply with the
     * simple global model.
     */
    @PUT("registration/mutual-fund/fatca-info")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun updateInvestorFatcaDetail(
        @Header("x-fi-access-token") authorization: String,
        @Body fatcaInfo: OBInvestorFatcaInfo
    ): Response<OBSimpleGlobalResponseModel>

    /**
     * accessToken is nullable, and Retrofit leaves out a header whose value is null, so a null
     * token sends this request with no x-fi-access-token. The list may hold null entries, which
     * are handed to the converter as they are.
     */
    @POST("onboarding/registration/mutual-fund/address-info")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun updateAddressInformation(
        @Header("x-fi-access-token") accessToken: String?,
        @Body address: List<OBAddressInfo?>,
        @Query("product") product: String?
    ): Response<OBSimpleGlobalResponseModel>

    /**
     * Sits under tools/ rather than onboarding/ or core/, but still sends the token header.
     */
    @POST("tools/investor/banks/ifsc")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun getIfscCode(
        @Header("x-fi-access-token") authorization: String,
        @Body ifscSearchRequest: OBIfscSearchRequest
    ): Response<OBIfscSearchResponse>

    /**
     * A null product drops the query. The reply shares its model with updateInvestorKYCDetail.
     */
    @POST("onboarding/registration/mutual-fund/basic-info")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun postInvestorKYCDetail(
        @Header("x-fi-access-token") authorization: String,
        @Body investorBaseInfo: OBInvestorInfo,
        @Query("product") product: String?
    ): Response<OBInvestorKYCDetailUpdateResponse>

    /**
     * Sent at version 3.0.0. A null product drops the query.
     */
    @POST("onboarding/registration/mutual-fund/fatca-info")
    @Headers("x-api-version: 3.0.0", "channel-id: 11")
    suspend fun postInvestorFatcaDetail(
        @Header("x-fi-access-token") authorization: String,
        @Body fatcaInfo: OBInvestorFatcaInfo,
        @Query("product") product: String?
    ): Response<OBSimpleGlobalResponseModel>

    /**
     * The nominee GET is declared twice with the same version and queries; the New variant only
     * changes the model the reply is parsed into. investorType goes out as investorId.
     */
    @GET("core/investor/nominees")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun fetchInvestorNominee(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorType: String?,
        @Query("product") product: String
    ): Response<OBInvestorNomineeResponse>

    /**
     * Version 2.0.0 with OBNomineeRequest. postInvestorNomineeNew posts OBNewNomineeRequest at
     * 3.0.0, and all three nominee write calls read NomineeAddGlobalResponse.
     */
    @POST("core/investor/nominees")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun postInvestorNominee(
        @Header("x-fi-access-token") authorization: String,
        @Body nominee: OBNomineeRequest,
        @Query("product") product: String
    ): Response<NomineeAddGlobalResponse>

    /**
     * PUT on the nominees path at version 1.0.0, with no product query.
     */
    @PUT("core/investor/nominees")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun updateInvestorNominee(
        @Header("x-fi-access-token") authorization: String,
        @Body nominee: OBNomineeRequest
    ): Response<NomineeAddGlobalResponse>

    /**
     * Sends the same request as fetchInvestorNominee, with the reply parsed into
     * OBNewNomineeResponse.
     */
    @GET("core/investor/nominees")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun fetchInvestorNomineeNew(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorType: String?,
        @Query("product") product: String
    ): Response<OBNewNomineeResponse>

    /**
     * Sent at version 3.0.0 with the new nominee body. product is non-null and always sent.
     */
    @POST("core/investor/nominees")
    @Headers("x-api-version: 3.0.0", "channel-id: 11")
    suspend fun postInvestorNomineeNew(
        @Header("x-fi-access-token") authorization: String,
        @Body nominee: OBNewNomineeRequest,
        @Query("product") product: String
    ): Response<NomineeAddGlobalResponse>

    @GET("core/lookups")
    suspend fun fetchLookup(
        @Header("x-fi-access-token") authorization: String
    ): Response<FILookupResponse>

    /**
     * Same path and query as fetchLookups, but declares x-api-version 2.0 rather than 1.0.0.
     */
    @GET("core/lookups")
    @Headers("x-api-version: 2.0", "channel-id: 11")
    suspend fun fetchLookUps(
        @Header("x-fi-access-token") authorization: String,
        @Query("types") request: String
    ): Response<FILookupResponse>

    /**
     * Fetches identity document validation rules as a header-free JSON array, read into a list of
     * IdentityValidationRule.
     */
    @GET("nominee/identity_documents_validation.json")
    suspend fun fetchIdentityValidation(): Response<List<IdentityValidationRule>>

    /**
     * Version 3.0.0 with a required product. postSubmitConfirmationAPINew sends the same body type
     * at 4.0.0 and allows a null product, which then leaves the query off.
     */
    @POST("onboarding/registration/confirmation")
    @Headers("x-api-version: 3.0.0", "channel-id: 11")
    suspend fun postSubmitConfirmationAPI(
        @Header("x-fi-access-token") authorization: String,
        @Body confirmBody: OBRegistrationConfirm,
        @Query("product") productType: String
    ): Response<OBRegistrationConfirmResponse>

    /**
     * Same path and body as postSubmitConfirmationAPI at version 4.0.0. Only the version header
     * and the nullability of product differ.
     */
    @POST("onboarding/registration/confirmation")
    @Headers("x-api-version: 4.0.0", "channel-id: 11")
    suspend fun postSubmitConfirmationAPINew(
        @Header("x-fi-access-token") authorization: String,
        @Body confirmBody: OBRegistrationConfirm,
        @Query("product") productType: String?
    ): Response<OBRegistrationConfirmResponse>

    /**
     * Checks upload state by posting a body rather than using queries, at version 1.0.0.
     */
    @POST("core/investor/documents/uploaded")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun checkDocumentUploaded(
        @Header("x-fi-access-token") authorization: String,
        @Body checkDocument: OBDocumentsUploadedCheck
    ): Response<OBDocumentsUploadedCheckResponse>

    /**
     * Same path as uploadDocument, but with a different body and response type and no product
     * query.
     */
    @POST("core/investor/documents/upload")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun confirmDocumentUpload(
        @Header("x-fi-access-token") authorization: String,
        @Body documentUplaod: OBDocumentsUpload
    ): Response<OBDocumentUploadResponse>

    @GET("core/investor/documents/download")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun downloadDocument(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorType: String?,
        @Query("documentType") documentType: String
    ): Response<ResponseBody>

    /**
     * Adds a userBankId query, taken from the parameter named matchType. A null value drops it, so
     * downloadDoc(t, id, type, null) sends the same request as downloadDocument(t, id, type).
     */
    @GET("core/investor/documents/download")
    @Headers("x-api-version: 2.0.0", "channel-id: 11")
    suspend fun downloadDoc(
        @Header("x-fi-access-token") authorization: String,
        @Query("investorId") investorType: String?,
        @Query("documentType") documentType: String,
        @Query("userBankId") matchType: String?
    ): Response<ResponseBody>

    /**
     * Posts to the same upload path as confirmDocumentUpload with FIDocumentUploadRequest.
     * productCode goes out as the product query.
     */
    @POST("core/investor/documents/upload")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun uploadDocument(
        @Header("x-fi-access-token") authorization: String,
        @Body documentUplaod: FIDocumentUploadRequest,
        @Query("product") productCode: String
    ): Response<OBSimpleGlobalResponseModel>

    /**
     * Activates a segment with product as a required query and the segment choice in the body.
     */
    @POST("onboarding/registration/equity/segment-activation")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun activateSegment(
        @Header("x-fi-access-token") authorization: String,
        @Query("product") product: String,
        @Body request: FIOBEqSegmentBodyRequest
    ): Response<OBSimpleGlobalResponseModel>


    /**
     * Reads from the same path that activateSegment posts to. A null investorId drops that query.
     */
    @GET("onboarding/registration/equity/segment-activation")
    @Headers("x-api-version: 1.0.0", "channel-id: 11")
    suspend fun getEQSegment(
        @Header("x-fi-access-token") authorization: String,
        @Query("product") product: String,
        @Query("investorId") investorId: String?
    ): Response<OBEQSegmentResponse>

    /**
     * Empty companion: it declares no members, so anything reached through it would have to come
     * from extension functions on it.
     */
    companion object
}
