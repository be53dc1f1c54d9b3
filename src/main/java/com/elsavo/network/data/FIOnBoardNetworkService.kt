/*
 * Turns onboarding calls on three Retrofit interfaces, plus a tool client built per call for IFSC
 * search, into suspend functions that return an FIDataState. Most calls follow one path: the
 * Retrofit call runs inside try, thrown exceptions become MFNetworkError.NetworkError carrying
 * their message, the raw Response goes through the shared delegate's processResponse, and a
 * Success is unwrapped to its inner data field. A null data field is usually reported as
 * ParsingError. The CDN-backed reads inspect the Response themselves and pass only JSON error text
 * to handleFailureResponse. A few calls read the token or investor id from OBDataStore rather than
 * from their arguments.
 */
package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.request.FIOBEqSegmentBodyRequest
import com.elsavo.network.model.request.OBDocumentsUpload
import com.elsavo.network.model.request.OBDocumentsUploadedCheck
import com.elsavo.network.model.response.OBDocumentDeleteResponse
import com.elsavo.network.model.response.OBDocumentUploadResponse
import com.elsavo.network.model.response.OBDocumentsUploadedCheckResponse
import com.elsavo.network.model.response.OBSimpleGlobalResponseModel
import com.elsavo.network.model.response.OBSimpleResponseModel
import java.io.IOException
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.network.response.MFLoginResponse
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.request.getHeadersForIsExist
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.OBServiceAvailability
import com.elsavo.network.model.response.OBServiceAvailabilityResponse
import com.elsavo.util.extractFileNameUsingRegex
import com.elsavo.util.toHashMap
import com.elsavo.mutualfund.services.network.response.EmailDomains
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.request.OBEkoBankVerificationRequest
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.EQUserInfoResponse
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.model.response.OBQRCallbackBankResponse
import com.elsavo.network.repository.OBDataStore
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.FeatureResponse
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.request.ForgotCredentialsReq
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.ForgotCredentialsRes
import com.elsavo.network.model.response.validation.IdentityValidationRule
import retrofit2.Response
import retrofit2.http.Body
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.request.OBInvestorFatcaDetailRequest
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.res.FILookupResponse
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBInvestorFatcaResponse
import com.elsavo.network.model.response.OBInvestorKYCDetailResponse
import com.elsavo.network.model.response.OBInvestorNomineeResponse
import org.apache.commons.lang3.StringUtils
import com.elsavo.mutualfund.services.network.response.PanCallbackData
import com.elsavo.mutualfund.services.network.response.PanCallbackResponse
import com.elsavo.network.model.request.OBPanDetailRequest
import com.elsavo.network.model.request.OBPanSearchRequest
import com.elsavo.network.model.response.OBPanDetail
import com.elsavo.network.model.response.OBProfileReview
import com.elsavo.network.model.response.PanKycStatus
import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.bankdetails.data.network.response.QRCodeResponse
import com.elsavo.network.model.response.OBProfileReviewNew
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.RPDResponseData
import com.elsavo.di.NetworkModule
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.response.MFUserProfileResponse
import com.elsavo.network.model.request.OBIfscSearchRequest
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.network.model.response.KycComplete
import com.elsavo.network.model.response.KycCompleteRes
import com.elsavo.network.model.response.OBEQSegmentResponse
import com.elsavo.network.model.response.OBIfscSearchResponse
import com.elsavo.network.model.request.OBESignInitiateRequest
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.network.model.response.TorvenorInitateRes
import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.network.model.response.OAuthHealthResponse
import com.elsavo.network.model.response.OBESignInitiateResponse
import com.elsavo.network.model.response.OBRegistrationWorkflowResponse
import com.elsavo.network.model.response.RegistrationWorkflow
import com.elsavo.network.model.response.newNominee.NomineeNewData
import com.elsavo.network.model.response.newNominee.OBNewNomineeResponse
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.model.response.OBInvestorKYCDetailUpdateResponse
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.UserExists
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.network.model.request.OBNomineeRequest
import com.elsavo.network.model.request.OBPanAndNameSubmitRequest
import com.elsavo.network.model.request.OBPanUpdateRequest
import com.elsavo.network.model.request.OBRegistrationConfirm
import com.elsavo.network.model.response.OBRegistrationConfirmResponseData
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpResponse
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.FIResendOTPReq
import com.elsavo.network.model.request.OBLoginRequest
import com.elsavo.network.model.request.OBSetCredentialRequest
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.OBAddBank
import com.elsavo.network.model.request.OBAddressInfo
import com.elsavo.network.model.request.newNominee.OBNewNomineeRequest
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.response.OBPinCodeSearchData
import com.elsavo.network.model.response.OBPinCodeSearchResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.network.model.request.FIDocumentUploadRequest
import com.elsavo.network.model.request.FIOTPVerifyRequest
import com.elsavo.network.model.response.FIUserOtpVerificationRes
import com.elsavo.network.model.response.OBVerifyUserMobileNRIResponse

// Sends OnBoard requests through the API interfaces and maps each response to a data state.
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface,
    private val authenticatedApiInterface: FIOnBoardAPIRetrofitInterface,
    private val cdnAPIInterface: FIOnBoardAPIRetrofitInterface
) : FIOnBoardAPIInterface {

    /**
     * One response-handling delegate serves the whole instance. processResponse,
     * processForgotPasswordResponse and handleFailureResponse all forward to it, so the mapping of
     * HTTP status codes and error JSON to MFNetworkError is decided there and not in any single
     * call below.
     */
    private val delegate = MFResponseHandleDelegationImpl()

    /**
     * Activates a segment for the given product by sending the enum's value string with the
     * request body. This is the pattern most methods here follow. Only the Retrofit call sits
     * inside try, so only transport and call-setup failures reach the catch blocks. IOException is
     * listed first because the first matching catch wins; the general Exception clause would
     * otherwise take it and lose the distinct fallback text.
     */
    suspend fun activateSegment(xFIAccessToken: String, product: FIProductNew, request: FIOBEqSegmentBodyRequest): FIDataState<OBSimpleResponseModel> {
        val response = try {
            apiInterface.activateSegment(xFIAccessToken,product.value,request)
        } catch (e: IOException) {
            // A thrown exception with a null message still yields readable text. The literal
            // "IOException" replaces the missing message here, and the Exception branch below does
            // the same with "Exception".
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // processResponse already declares MFNetworkError as its error type, so on Failure the
        // cast does not change the value passed to Error.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                // Success carries the whole OBSimpleGlobalResponseModel, but the caller only
                // receives its data field. A body that parsed but has no data, such as a 200
                // response whose JSON omits data, becomes ParsingError rather than Success.
                val responseModel = result.data as OBSimpleGlobalResponseModel
                responseModel.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Confirms an upload described by OBDocumentsUpload. Unlike activateSegment, the whole
     * OBDocumentUploadResponse is returned on success. No null check on inner fields happens here,
     * so callers inspect them themselves.
     */
    suspend fun confirmDocumentUpload(
        xFIAccessToken: String,
        request: OBDocumentsUpload
    ): FIDataState<OBDocumentUploadResponse> {
        val response = try {
            apiInterface.confirmDocumentUpload(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                val responseModel = result.data as OBDocumentUploadResponse
                FIDataState.Success(responseModel)
            }
        }
    }

    /**
     * Calls the checkDocumentUploaded endpoint and passes the full
     * OBDocumentsUploadedCheckResponse through on success without unwrapping it.
     */
    suspend fun confirmDocumentsUploaded(
        xFIAccessToken: String,
        request: OBDocumentsUploadedCheck
    ): FIDataState<OBDocumentsUploadedCheckResponse> {
        val response = try {
            apiInterface.checkDocumentUploaded(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                val responseModel = result.data as OBDocumentsUploadedCheckResponse
                FIDataState.Success(responseModel)
            }
        }
    }

    /**
     * Sends the bank confirmation built from QR data. Like activateSegment, it unwraps
     * OBSimpleGlobalResponseModel.data and turns a missing data field into ParsingError.
     */
    suspend fun confirmQRBankDetails(
        xFIAccessToken: String,
        request: FIConfirmQRBankRequest
    ): FIDataState<OBSimpleResponseModel> {
        val response = try {
            apiInterface.confirmQRBankDetails(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                val responseModel = result.data as OBSimpleGlobalResponseModel
                responseModel.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Removes one stored document identified by documentType and investorId, passed to the
     * endpoint in that order. The delete response is returned whole.
     */
    suspend fun deleteOBDocument(
        xFIAccessToken: String,
        documentType: String,
        investorId: String
    ): FIDataState<OBDocumentDeleteResponse> {
        val response = try {
            apiInterface.deleteOBDocument(xFIAccessToken,documentType,investorId)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
            is MFResult.Success -> {
                val responseModel = result.data as OBDocumentDeleteResponse
                FIDataState.Success(responseModel)
            }
        }
    }

    /**
     * Unlike the common pattern, processResponse runs inside the same try here. An exception
     * raised while the delegate reads the response is therefore also mapped to NetworkError
     * instead of escaping to the caller.
     */
    suspend fun doServiceAvailability(
        xFIAccessToken: String,
        types: List<OBServiceProvider>
    ): FIDataState<List<OBServiceAvailability>> {
        try {
            // Providers are sent as one comma-joined string of their value fields. Two providers
            // whose values are "A" and "B" yield "A,B", and an empty list yields an empty string.
            val serviceTypeValue = types.joinToString(",") { it.value }
            val response = apiInterface.checkServiceAvailability(xFIAccessToken, serviceTypeValue)
            return when (val result: MFResult<OBServiceAvailabilityResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Success -> {
                    // The inner data list is returned as is. The explicit return leaves the
                    // function from inside the when branch, with the same result the branch value
                    // would give.
                    return FIDataState.Success(result.data.data)
                }
                is MFResult.Failure -> FIDataState.Error(result.error)
            }
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(e.message ?: "Exception")
            )
        }
    }

    /**
     * Social sign-in posts the authorization request together with the shared header map. Both the
     * call and the response processing sit inside the try, so any failure on that path becomes an
     * Error state.
     */
    suspend fun doSocialSignIn(
        xFIAccessToken: String,
        request: FIOAuthAuthorizeRequest
    ): FIDataState<MFAuthLogin> {
        try {
            // Headers come from the shared getHeadersForIsExist map, converted to a HashMap for the
            // call.
            val isHeaders = getHeadersForIsExist().toHashMap()
            val response = apiInterface.doSocialSignIn(isHeaders, request)
            return when (val result: MFResult<MFLoginResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Success -> {
                    // A success with null data becomes ParsingError. Both branches use non-local
                    // returns out of the let and run lambdas, leaving the function directly.
                    result.data.data?.let { info ->
                        return FIDataState.Success(info)
                    } ?: run {
                        return FIDataState.Error(MFNetworkError.ParsingError())
                    }
                }
                is MFResult.Failure -> {
                    FIDataState.Error(result.error)
                }
            }
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
    }

    /**
     * Streams a document back instead of parsing JSON, so it skips processResponse and reads the
     * status, headers and body directly. The document type is sent as its value string, together
     * with the investor id and userBankId.
     */
    suspend fun downloadDoc(
        xFIAccessToken: String,
        request: FIDownloadDocRequest
    ): FIDataState<OBFileContentData> {
        try {
            val type = request.documentType.value
            val investorId = request.investorId
            val userBankId = request.userBankId
            val response = apiInterface.downloadDoc(xFIAccessToken, investorId, type, userBankId)

            // Only status 200 counts as success here. Any other code, including other 2xx codes
            // such as 204 or 206, takes the error branch below.
            return if (response.code() == 200) {

                // A 200 response whose body is null becomes a NetworkError with a fixed message
                // rather than an empty file.
                response.body()?.let { body ->

                    val contentType = response.headers()["Content-Type"]
                    // A missing Content-Disposition header becomes an empty string, so the
                    // filename helper always gets text. If the helper returns null, the filename
                    // falls back to an empty string as well.
                    val contentDisposition = response.headers()["Content-Disposition"] ?: ""
                    // The byte stream is handed to OBFileContentData still open; nothing in this
                    // method reads or closes it. Whoever holds the result owns the stream, and the
                    // connection behind it, until it is consumed and closed.
                    val inputStream = body.byteStream()
                    // The media type comes from the body itself. When the body has none, calling
                    // toString on null produces the text "null".
                    val contentTypeNew = body.contentType().toString()
                    val filename =
                        extractFileNameUsingRegex(contentDisposition) ?: ""
                    FIDataState.Success(
                        OBFileContentData(inputStream, contentTypeNew, filename)
                    )

                }
                    ?: run {
                        FIDataState.Error(
                            MFNetworkError.NetworkError("response body is empty")
                        )
                    }
            } else {
                // For any non-200 code, the raw error body text becomes the error message, with
                // "Exception" as the fallback when no error body exists. Unlike the CDN reads,
                // this text is not checked for JSON before use.
                FIDataState.Error(
                    MFNetworkError.NetworkError(
                        response.errorBody()?.string() ?: "Exception"
                    )
                )
            }

        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
    }

    /**
     * Follows the same streaming flow as downloadDoc, but the endpoint takes only the investor id
     * and document type. request.userBankId is therefore not sent.
     */
    suspend fun downloadDocument(
        xFIAccessToken: String,
        request: FIDownloadDocRequest
    ): FIDataState<OBFileContentData> {
        try {
            val type = request.documentType.value
            val investorId = request.investorId
            val response = apiInterface.downloadDocument(xFIAccessToken, investorId, type)
            // As in downloadDoc, the status must be exactly 200, the stream stays open for the
            // caller, and a missing filename becomes an empty string.
            return if (response.code() == 200) {
                response.body()?.let { body ->
                    val contentType = response.headers()["Content-Type"]
                    val contentDisposition = response.headers()["Content-Disposition"] ?: ""
                    val inputStream = body.byteStream()
                    val contentTypeNew = body.contentType().toString()
                    val filename =
                        extractFileNameUsingRegex(contentDisposition) ?: ""
                    FIDataState.Success(
                        OBFileContentData(inputStream, contentTypeNew, filename)
                    )

                }
                    ?: run {
                        FIDataState.Error(
                            MFNetworkError.NetworkError("response body is empty")
                        )
                    }
            } else {
                FIDataState.Error(
                    MFNetworkError.NetworkError(
                        response.errorBody()?.string() ?: "Exception"
                    )
                )
            }
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }

    }

    /**
     * Reads the stored address for an investor under a product given as a plain string, not an
     * FIProductNew. A success whose data field is null becomes ParsingError.
     */
    suspend fun fetchAddress(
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
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "Exception"))
        }

        return when (val finalResult = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(finalResult.error)
            is MFResult.Success -> {
                val addressInfo = finalResult.data.data
                if (addressInfo != null)
                    FIDataState.Success(addressInfo)
                else
                    FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Lists the bank records of an investor for one product type.
     */
    suspend fun fetchBankDetails(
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
                // A null data list is replaced by an empty list, so a success here never becomes
                // ParsingError. Callers cannot tell an empty result from an absent field.
                val bankList =  finalResult.data.data?: emptyList()
                FIDataState.Success(bankList)
            }
        }
    }

    /**
     * Takes no token argument. The access token is read from OBDataStore at call time, so it must
     * already be stored there before this runs.
     */
    suspend fun fetchEQUser(): FIDataState<EQUserInfoResponse> {
        val response = try {
            apiInterface.fetchEQUser(OBDataStore.getAccessToken())
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "Exception"))
        }

        return when (val finalResult = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(finalResult.error)
            is MFResult.Success ->  {
                // Here the whole parsed EQUserInfoResponse is the result. The null check applies
                // to that object, not to an inner data field.
                val userInfo = finalResult.data
                if (userInfo != null)
                    FIDataState.Success(userInfo)
                else
                    FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Verifies a bank account through EKOVerificationApi, with product fixed to "MF" and source
     * fixed to "ADD_BANK". updateEkoBankVerificationApi calls the same endpoint with source
     * "ONBOARDING". The whole response is returned without unwrapping.
     */
    suspend fun fetchEkoBankVerificationApi(
        xFIAccessToken: String,
        request: OBEkoBankVerificationRequest
    ): FIDataState<OBQRCallbackBankResponse> {
        val response = try {
            apiInterface.EKOVerificationApi(
                authorization = xFIAccessToken,
                product = "MF",
                source = "ADD_BANK",
                verifyBody = request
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

    /**
     * Reads email-domain data from the CDN interface and handles the Response directly instead of
     * through processResponse, because the body itself is the EmailDomains value.
     */
    suspend fun fetchEmailDomains(): FIDataState<EmailDomains> {
        val response = try {
            cdnAPIInterface.fetchDomainAutoFillData()
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message?: "Exception"))
        }

        // isSuccessful covers every 2xx code. A 2xx response with a null body becomes NetworkError
        // "Invalid Response".
        if (response.isSuccessful) {
            // Success
            val data = response.body()
            return if (data != null)
                FIDataState.Success(data)
            else
                FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            // A failed response with no error body also ends as "Invalid Response", through the
            // elvis return.
            val errorResponse = response.errorBody() ?: return FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
            val responseString = errorResponse.string()
            // The error text, and the request id header when the server sent one, go only to
            // MFAnalytics.debugLog. They do not reach the returned error unless the text is JSON.
            MFAnalytics.debugLog("Response: $responseString")
            if (response.headers()["x-amzn-requestid"] != null) {
                MFAnalytics.debugLog("RequestID: ${response.headers()["x-amzn-requestid"]}")
            }
            // Error text is wrapped in a Throwable and passed to handleFailureResponse only when
            // MFUtils.isValidJson accepts it, so the delegate can build the error from the
            // server's JSON. Any other text, such as an HTML error page, yields the fixed retry
            // message instead.
            val finalResult = if (MFUtils.isValidJson(responseString))
                handleFailureResponse(Throwable(responseString))
            else
                MFNetworkError.NetworkError("There has been an error. Please try again")

            return FIDataState.Error(finalResult)
        }
    }

    /**
     * Loads the FAQ list from the CDN interface with the same flow as fetchEmailDomains. The body
     * is returned on 2xx, JSON error bodies go to handleFailureResponse, other error text gets a
     * fixed message, and a missing body or error body gives "Invalid Response".
     */
    suspend fun fetchFAQ(): FIDataState<List<FAQ>> {
        val fetchFAQ =
            try {
                cdnAPIInterface.fetchFAQ()
            } catch (e: IOException) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
            } catch (e: Exception) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
            }
        if (fetchFAQ.isSuccessful) {
            return fetchFAQ.body()?.let {
                FIDataState.Success(it)
            } ?: FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            // The returns inside let leave the whole function. The elvis branch after the block
            // runs only when errorBody() is null.
            fetchFAQ.errorBody()?.let {
                val errorResponse = it.string()
                MFAnalytics.debugLog("Response: $errorResponse")
                // The request id is logged only when that header is present; otherwise this step
                // is skipped.
                fetchFAQ.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                return if (MFUtils.isValidJson(errorResponse)) {
                    FIDataState.Error(handleFailureResponse(Throwable(errorResponse)))
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: return FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    /**
     * Fetches the contact address list from the CDN interface like fetchFAQ, but does not
     * debug-log the error text or request id. getFIAddress calls the same endpoint and does log
     * them.
     */
    suspend fun fetchFIAddress(): FIDataState<List<FIReachUsResponse>> {
        val fetchFIAddress =
            try {
                cdnAPIInterface.fetchFIAddress()
            } catch (e: IOException) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
            } catch (e: Exception) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
            }

        if (fetchFIAddress.isSuccessful) {
            return fetchFIAddress.body()?.let {
                FIDataState.Success(it)
            } ?: FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            fetchFIAddress.errorBody()?.let {
                val errorResponse = it.string()
                return if (MFUtils.isValidJson(errorResponse)) {
                    FIDataState.Error(handleFailureResponse(Throwable(errorResponse)))
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: return FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    /**
     * Reads feature data through the general interface, passing the given token, rather than
     * through the CDN one. A success whose data is null becomes ParsingError.
     */
    suspend fun fetchFeature(xFIAccessToken: String): FIDataState<Features> {
        val response = try {
            apiInterface.fetchFeature(authorization = xFIAccessToken)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(error = result.error)
            }

            is MFResult.Success -> {
                val mfAPIResponse: FeatureResponse = result.data
                val featureResList: Features? = mfAPIResponse.data
                featureResList?.let {
                    FIDataState.Success(data = it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Uses processForgotPasswordResponse instead of processResponse, so status and error mapping
     * follow the delegate's forgot-password handling. A null data field becomes NetworkError
     * "Error occurred" rather than ParsingError; callers that match on error type see the
     * difference.
     */
    override suspend fun fetchForgotCredentials(
        xFIAccessToken: String,
        @Body forgotCredentialsReq: ForgotCredentialsReq,
    ): FIDataState<ForgotCredentialDataRes> {
        val response = try {
            apiInterface.fetchForgotCredentials(forgotCredentialsReq)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processForgotPasswordResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(error = result.error)
            }

            is MFResult.Success -> {
                val mfAPIResponse: ForgotCredentialsRes = result.data
                val featureResList: ForgotCredentialDataRes? = mfAPIResponse.data
                featureResList?.let {
                    FIDataState.Success(data = it)
                } ?: FIDataState.Error(error = MFNetworkError.NetworkError("Error occurred"))
            }
        }
    }

    suspend fun fetchIdentityList(): FIDataState<List<IdentityValidationRule>> {
        val identityList =
            try {
                cdnAPIInterface.fetchIdentityValidation()
            } catch (e: IOException) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
            } catch (e: Exception) {
                return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
            }
        if (identityList.isSuccessful) {
            return identityList.body()?.let {
                FIDataState.Success(it)
            } ?: FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        } else {
            identityList.errorBody()?.let {
                val errorResponse = it.string()
                MFAnalytics.debugLog("Response: $errorResponse")
                identityList.headers().get("x-amzn-requestid")?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }
                return if (MFUtils.isValidJson(errorResponse)) {
                    FIDataState.Error(handleFailureResponse(Throwable(errorResponse)))
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
            } ?: return FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    /**
     * Reads FATCA details for the investor named in the request under the product's value. Only
     * request.investorId is sent from the request. Null inner data becomes ParsingError.
     */
    override suspend fun fetchInvestorFatcaDetail(
        xFIAccessToken: String,
        request: OBInvestorFatcaDetailRequest,
        selectedFIProduct: FIProductNew) :
            FIDataState<OBInvestorFatcaInfo> {

        val response = try {
            // Make the API call using the retrofit interface
            apiInterface.fetchInvestorFatcaDetail(
                xFIAccessToken,
                request.investorId,
                selectedFIProduct.value
            )
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // Process the response
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val fatcaInfo = result.data.data
                if (fatcaInfo != null) {
                    FIDataState.Success(fatcaInfo)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
        }
    }

    /**
     * Reads KYC details for an investor and product. It unwraps the response like
     * fetchInvestorFatcaDetail and reports null data as ParsingError.
     */
    suspend fun fetchInvestorKYCDetail(
        xFIAccessToken: String,
        investorId: String,
        selectedProductType: FIProductNew
    ): FIDataState<OBInvestorInfo> {
        val response = try {
            // Make the API call
            apiInterface.fetchInvestorKYCDetail(
                xFIAccessToken,
                investorId,
                selectedProductType.value
            )
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // Process the response
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val investorInfo = result.data.data
                if (investorInfo != null) {
                    FIDataState.Success(investorInfo)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
        }
    }

    /**
     * The investor id sent is read from OBDataStore, not from the request, so only request.product
     * comes from the argument. getNomineeNew, by contrast, sends request.investorId.
     */
    override suspend fun fetchInvestorNominee(
        xFIAccessToken: String,
        request: OBInvestorNomineeRequest
    ): FIDataState<OBInvestorNomineeResponse> {
        val response = try {
            apiInterface.fetchInvestorNominee(
                xFIAccessToken,
                OBDataStore.getInvestorID(),
                request.product.value)
        } catch (e: IOException) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // The whole nominee response is returned; its inner fields are not checked here.
                FIDataState.Success(result.data)
            }
            is MFResult.Failure -> {
                FIDataState.Error(result.error as MFNetworkError)
            }
        }

    }

    /**
     * Joins the requested lookup types with commas, so ["X", "Y"] becomes "X,Y", and calls
     * fetchLookUps. Only the inner list of the response is returned. fetchLookup calls
     * fetchLookups and returns the whole FILookupResponse instead.
     */
    override suspend fun fetchLookUp(
        xFIAccessToken: String,
        request: FILookUpRequest
    ): FIDataState<List<FILookup>> {
        val response = try {
            // The join sits inside the try, so a failure while building the query string is
            // reported as NetworkError, the same way as a transport failure.
            val types = StringUtils.join(request.types, ",")
            apiInterface.fetchLookUps(xFIAccessToken, types)
        } catch (e: IOException) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        // The inner data is passed on as the success value without a null check.
        return when (val networkResponse : MFResult<FILookupResponse, MFNetworkError> = processResponse(response)) {
            is MFResult.Success -> FIDataState.Success(networkResponse.data.data)
            is MFResult.Failure -> FIDataState.Error(networkResponse.error as MFNetworkError)
        }
    }

    suspend fun fetchLookup(xFIAccessToken: String,
                             types: FILookUpRequest
    ): FIDataState<FILookupResponse> {
        val response = try {
            // This local named types shadows the parameter. The right-hand side still reads the
            // parameter's types list, and from here on the name means the joined string.
            val types = StringUtils.join(types.types, ",")
            apiInterface.fetchLookups(xFIAccessToken, types)
        } catch (e: IOException) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val networkResponse = processResponse(response)) {
            is MFResult.Success -> FIDataState.Success(networkResponse.data)
            is MFResult.Failure -> FIDataState.Error(networkResponse.error as MFNetworkError)
        }
    }

    /**
     * Calls the endpoint named setPanCallback and returns the data of the PanCallbackResponse.
     * There is no null check here, unlike fetchPanDetail, so a missing data field is wrapped as
     * the success value.
     */
    suspend fun fetchPanCallback(xFIAccessToken: String): FIDataState<PanCallbackData> {
        val response = try {
            apiInterface.setPanCallback(xFIAccessToken)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> FIDataState.Success((result.data as PanCallbackResponse).data) as FIDataState<PanCallbackData>
        }
    }

    /**
     * Looks up PAN details using only request.investorId. Null data becomes ParsingError.
     */
    override suspend fun fetchPanDetail(
        xFIAccessToken: String,
        request: OBPanDetailRequest
    ): FIDataState<OBPanDetail> {
        val response = try {
            apiInterface.fetchPanDetail(xFIAccessToken, request.investorId)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                result.data.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Returns the PAN KYC status for an investor and a product string. Null data is reported as
     * ParsingError.
     */
    suspend fun fetchPanKYCStatus(
        xFIAccessToken: String,
        investorID: String,
        selectedFIProduct: String
    ): FIDataState<PanKycStatus> {
        val response = try {
            apiInterface.fetchPanKYC(xFIAccessToken, investorID, selectedFIProduct)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                result.data.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Unlike fetchPanDetail, the whole search request is sent as the body. Null data again becomes
     * ParsingError.
     */
    override suspend fun fetchPanSearch(
        xFIAccessToken: String,
        request: OBPanSearchRequest
    ): FIDataState<OBPanDetail> {
        val response = try {
            apiInterface.fetchPanSearch(xFIAccessToken, request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                result.data.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * investorId may be null and is passed to the endpoint as given.
     */
    suspend fun fetchProfileReview(
        xFIAccessToken: String,
        investorId: String?,
        productType: String
    ): FIDataState<OBProfileReview> {
        val response = try {
            apiInterface.fetchProfileReview(xFIAccessToken, investorId, productType)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> {
                result.data.data?.let { FIDataState.Success(it) }
                    ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Takes a non-null investor id and returns OBProfileReviewNew. A null data field becomes
     * ParsingError.
     */
    suspend fun fetchProfileReviewNew(
        xFIAccessToken: String,
        investorId: String,
        productType: String
    ): FIDataState<OBProfileReviewNew> {
        val response = try {
            apiInterface.fetchProfileReviewNew(xFIAccessToken, investorId, productType)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    /**
     * Both investorId and productType are nullable and passed through as given. Null data becomes
     * ParsingError.
     */
    suspend fun fetchProfileStatus(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?
    ): FIDataState<ProfileStatusData> {
        val response = try {
            apiInterface.fetchProfileStatus(xFIAccessToken, investorId, productType)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    /**
     * Reads the bank data produced by a QR callback with the given id. The inner data is wrapped
     * as the success value without a null check.
     */
    suspend fun fetchQRCallback(
        xFIAccessToken: String,
        investorId: String,
        id: String
    ): FIDataState<OBQRCallbackBankData> {
        val response = try {
            apiInterface.fetchQRCallback(xFIAccessToken, investorId, id)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                FIDataState.Success(data) as FIDataState<OBQRCallbackBankData>
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    /**
     * Returns the whole QRCodeResponse for the investor and source, without unwrapping.
     */
    suspend fun fetchQRData(
        xFIAccessToken: String,
        investorId: String,
        source: String
    ): FIDataState<QRCodeResponse> {
        val response = try {
            apiInterface.fetchQRData(xFIAccessToken, investorId, source)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data
                FIDataState.Success(data)
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    /**
     * Here a null data field yields NetworkError "Response data field is null" instead of
     * ParsingError.
     */
    suspend fun fetchQRDetail(
        xFIAccessToken: String,
        investorId: String,
        source: String
    ): FIDataState<RPDResponseData> {
        val response = try {
            apiInterface.fetchQRDetail(xFIAccessToken, investorId, source)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val data = result.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("Response data field is null"))
                }
            }

            is MFResult.Failure -> {
                FIDataState.Error(result.error)
            }
        }
    }

    /**
     * The response is declared before the try and assigned inside it. Every catch returns, so the
     * compiler knows response is set when processResponse runs.
     */
    suspend fun fetchUserProfile(xFIAccessToken: String): FIDataState<MFUserProfile> {
        val response: Response<MFUserProfileResponse>
        try {
            response = apiInterface.fetchUserProfile(xFIAccessToken)
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val responseState = this.processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(responseState.error)
            }

            is MFResult.Success -> {
                val profile = responseState.data.data
                if (profile != null) {
                    FIDataState.Success(profile)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Reads the segment state for an investor and product and returns it as
     * FIOBEqSegmentBodyRequest, the same type activateSegment takes as its body. Null data becomes
     * ParsingError.
     */
    suspend fun getEQSegment(
        xFIAccessToken: String,
        product: FIProductNew,
        investorId: String
    ): FIDataState<FIOBEqSegmentBodyRequest> {
        val response: Response<OBEQSegmentResponse>
        try {
            val value = product.value
            response = apiInterface.getEQSegment(xFIAccessToken, value, investorId)
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val responseState = this.processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(responseState.error)
            }

            is MFResult.Success -> {
                val eqSegmentResponse = responseState.data.data
                if (eqSegmentResponse != null) {
                    FIDataState.Success(eqSegmentResponse)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * Calls the same endpoint as fetchFIAddress, but writes the error text and request id to the
     * debug log.
     */
    @Throws(IOException::class)
    suspend fun getFIAddress(): FIDataState<List<FIReachUsResponse>> {
        val response: retrofit2.Response<List<FIReachUsResponse>>
        try {
            response = cdnAPIInterface.fetchFIAddress()
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }

        // Follows the same outcomes as fetchFAQ. The body is returned on 2xx, a missing body or
        // error body gives "Invalid Response", JSON error text goes to handleFailureResponse, and
        // any other text gets the fixed retry message.
        return if (response.isSuccessful) {
            val body = response.body()
            val responseState = body?.let { FIDataState.Success(it) }
                ?: FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
            responseState
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) {
                // Reading the error body may throw an IOException, which is propagated to the caller
                val responseValue = errorBody.string()
                MFAnalytics.debugLog("Response: $responseValue")

                response.headers()["x-amzn-requestid"]?.let {
                    MFAnalytics.debugLog("RequestID: $it")
                }

                val state = if (MFUtils.isValidJson(responseValue)) {
                    FIDataState.Error(
                        this.handleFailureResponse(
                            Throwable(responseValue)
                        )
                    )
                } else {
                    FIDataState.Error(MFNetworkError.NetworkError("There has been an error. Please try again"))
                }
                state
            } else {
                FIDataState.Error(MFNetworkError.NetworkError("Invalid Response"))
            }
        }
    }

    suspend fun getIfscDetails(
        xFIAccessToken: String,
        request: OBIfscSearchRequest
    ): FIDataState<List<IfscSearchResponseData>> {
        val response: Response<OBIfscSearchResponse>
        try {
            // IFSC search uses none of the injected interfaces. NetworkModule.createToolRetrofit
            // builds a client on every call, and it runs inside the try, so a failure there is
            // also reported as NetworkError.
            val retrofitInterface = NetworkModule.createToolRetrofit()

            response = retrofitInterface.getIfscCode(xFIAccessToken, request)
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val responseState = this.processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(responseState.error)
            }

            is MFResult.Success -> {
                // The inner data is cast to the list type and wrapped without a null check.
                val ifscSearchResponseData = responseState.data.data
                FIDataState.Success(ifscSearchResponseData as List<IfscSearchResponseData>)
            }
        }
    }

    /**
     * Reports KYC completion for an investor, product type and source. Null data becomes
     * ParsingError.
     */
    suspend fun getKycComplete(
        xFIAccessToken: String,
        investorId: String,
        productType: String,
        source: String
    ): FIDataState<KycComplete> {
        val response: Response<KycCompleteRes>
        try {
            response = apiInterface.getKycComplete(
                xFIAccessToken,
                investorId,
                productType,
                source
            )
        } catch (ioException: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(ioException.message ?: "IOException"))
        } catch (exception: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val responseState = this.processResponse(response)) {
            is MFResult.Failure -> {
                FIDataState.Error(responseState.error)
            }

            is MFResult.Success -> {
                val data = responseState.data.data
                if (data != null) {
                    FIDataState.Success(data)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
        }
    }

	/**
	 * Reads nominees through the newer endpoint, using request.investorId and the product value.
	 * Null data becomes ParsingError.
	 */
	suspend fun getNomineeNew(
		xFIAccessToken: String,
		request: OBInvestorNomineeRequest,
	): FIDataState<NomineeNewData> {
		val response: Response<OBNewNomineeResponse>
		try {
			response = apiInterface.fetchInvestorNomineeNew(
				xFIAccessToken,
				request.investorId,
				request.product.value
			)
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)
		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}

			is MFResult.Success -> {
				mfResult.data.data?.let {
					FIDataState.Success(it)
				} ?: run {
					FIDataState.Error(MFNetworkError.ParsingError())
				}
			}
		}
	}

	/**
	 * Takes no token. Reads the OAuth health list and returns the inner items, reporting null data
	 * as ParsingError.
	 */
	suspend fun getOAuthHealth(): FIDataState<List<FIOAuthItem>> {
		val response: Response<OAuthHealthResponse>
		try {
			response = apiInterface.getOAuthHealth()
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)
		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}
			is MFResult.Success -> {
				mfResult.data.data?.let {
					FIDataState.Success(it)
				} ?: run {
					FIDataState.Error(MFNetworkError.ParsingError())
				}
			}
		}
	}

	/**
	 * Reads registration workflow entries for a product, optionally filtered by types.
	 */
	suspend fun getWorkflow(
		xFIAccessToken: String,
		product: FIProductNew,
		types: List<String>,
	): FIDataState<List<RegistrationWorkflow>> {
		val response: Response<OBRegistrationWorkflowResponse>
		try {
			// An empty types list is sent as null rather than as an empty string. A list such as
			// ["A", "B"] is sent as "A,B".
			response = apiInterface.getWorkflow(
				xFIAccessToken,
				product.value,
				types.takeIf { it.isNotEmpty() }?.joinToString(",")
			)
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)
		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}
			is MFResult.Success -> {
				// The inner list is passed on without a null check.
				FIDataState.Success(
					mfResult.data.data
				)
			}
		}
	}

	/**
	 * The CDN reads call this with JSON error text carried as the Throwable's message, so the
	 * shared delegate decides which MFNetworkError that text becomes.
	 */
	fun handleFailureResponse(exception: Throwable): MFNetworkError {
		return delegate.handleFailureResponse(exception)
	}

	/**
	 * Starts a Torvenor flow for an investor, product type and source. A null data field becomes
	 * ParsingError.
	 */
	suspend fun initiateTorvenor(
		xFIAccessToken: String,
		investorId: String,
		productType: String,
		source: String,
	): FIDataState<TorvenorInitate> {
		val response: Response<TorvenorInitateRes>
		try {
			response = apiInterface.initiateTorvenor(
				xFIAccessToken,
				investorId,
				productType,
				source,
			)
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)
		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}

			is MFResult.Success -> {
				mfResult.data.data?.let {
					FIDataState.Success(it)
				} ?: run { FIDataState.Error(MFNetworkError.ParsingError()) }
			}
		}
	}

	/**
	 * The request object is split into investorId, product and source arguments for the endpoint.
	 * The whole OBESignInitiateResponse is returned.
	 */
	suspend fun initiateESign(
		xFIAccessToken: String,
		obeSignInitiateReq: OBESignInitiateRequest,
	): FIDataState<OBESignInitiateResponse> {
		val response: Response<OBESignInitiateResponse>
		try {
			response = apiInterface.initiateESign(
				xFIAccessToken,
				obeSignInitiateReq.investorId,
				obeSignInitiateReq.product,
				obeSignInitiateReq.source
			)
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)

		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}

			is MFResult.Success -> {
				FIDataState.Success(
					mfResult.data
				)
			}
		}
	}

  suspend fun initiateEquityRegisteration(xFIAccessToken: String, request: OBProductInvestorInfoRequest): FIDataState<OBProductInvestorInfoResponse> {
    // Both the call and the processing sit inside one try used as an expression. Every path,
    // including a failure inside processResponse, returns through it.
    return try {
      val response = apiInterface.initiateEquityRegisteration(xFIAccessToken, request)
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          // The whole parsed response is returned; the cast names the body type the endpoint
          // produces.
          FIDataState.Success(responseState.data as OBProductInvestorInfoResponse)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

  /**
   * Checks whether an email already has an account. The OBAPIHeader object is flattened into a
   * header map, clevertapID is sent as its own argument, and no access token is sent.
   */
  suspend fun isUserEmailExist(headers: OBAPIHeader, request: FIEMailExistReq, clevertapID: String): FIDataState<UserExists> {
    return try {
      val response = apiInterface.isUserEmailExist(headers.toHashMap(), request, clevertapID)
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          // The return inside run leaves the whole function with ParsingError when data is null;
          // it does more than end the branch.
          val responseData = responseState.data.data ?: run {
            return FIDataState.Error(MFNetworkError.ParsingError())
          }
          FIDataState.Success(responseData)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

  /**
   * This is the only call here that uses authenticatedApiInterface. The token comes from
   * OBDataStore, not from headers, and consentToRetrievePAN may be null and is passed through.
   */
  suspend fun isUserMobileNumExistAPI(headers: OBAPIHeader, request: OBUserMobileNumberExistRequest, consentToRetrievePAN: Boolean?): FIDataState<UserExists> {
    return try {
      val response = authenticatedApiInterface.isUserMobileNumExistAPI(OBDataStore.getAccessToken(),
          consentToRetrievePAN, headers.toHashMap(), request
      )
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          val responseData = responseState.data.data ?: run {
            return FIDataState.Error(MFNetworkError.ParsingError())
          }
          FIDataState.Success(responseData)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

  /**
   * Posts FATCA details together with the product value. A null data field becomes ParsingError
   * through a non-local return.
   */
  override suspend fun postInvestorFatcaDetail(xFIAccessToken: String, request: OBInvestorFatcaInfo, selectedFIProduct: FIProductNew): FIDataState<OBSimpleResponseModel> {
    return try {
      val response: Response<OBSimpleGlobalResponseModel> = apiInterface.postInvestorFatcaDetail(
          xFIAccessToken, request, selectedFIProduct.value
      )
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          val responseData = responseState.data.data ?: run {
            return FIDataState.Error(MFNetworkError.ParsingError())
          }
          FIDataState.Success(responseData)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

  /**
   * Posts KYC details. The response type differs from the FATCA post, but it is unwrapped the same
   * way, with null data as ParsingError.
   */
  override suspend fun postInvestorKYCDetail(xFIAccessToken: String, request: OBInvestorInfo, selectedProductType: FIProductNew): FIDataState<OBSimpleResponseModel> {
    return try {
      val response: Response<OBInvestorKYCDetailUpdateResponse> = apiInterface.postInvestorKYCDetail(
          xFIAccessToken, request, selectedProductType.value
      )
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          val responseData = responseState.data.data ?: run {
            return FIDataState.Error(MFNetworkError.ParsingError())
          }
          FIDataState.Success(responseData)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

    /**
     * Adds a nominee, passing named arguments to the endpoint. A null data field becomes
     * ParsingError.
     */
    suspend fun postInvestorNominee(xFIAccessToken: String, request: OBNomineeRequest, selectedFIProduct: FIProductNew): FIDataState<AddResponse> {
        val response = try {
            apiInterface.postInvestorNominee(authorization = xFIAccessToken, nominee = request, product = selectedFIProduct.value)
        } catch (e: IOException) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(e.message ?: "IOException")
            )
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(e.message ?: "Exception")
            )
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

    /**
     * Submits the PAN and name and returns the resulting PAN detail. Null data becomes
     * ParsingError.
     */
    override suspend fun postPanAndName(xFIAccessToken: String, request: OBPanAndNameSubmitRequest): FIDataState<OBPanDetail> {
        val response = try {
            apiInterface.postPanAndName(authorization = xFIAccessToken, panRequest = request)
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

    /**
     * Updates PAN details and unwraps the response the same way as postPanAndName.
     */
    override suspend fun postPanDetail(xFIAccessToken: String, request: OBPanUpdateRequest): FIDataState<OBPanDetail> {
        val response = try {
            apiInterface.postPanDetail(authorization = xFIAccessToken, panRequest = request)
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


    /**
     * Confirms registration for a product string. A null data field becomes NetworkError "Response
     * data field is null", the same text postSubmitConfirmationNew uses.
     */
    override suspend fun postSubmitConfirmationAPI(
        accessToken: String,
        request: OBRegistrationConfirm,
        selectedFIProduct: String
    ): FIDataState<OBRegistrationConfirmResponseData> {
        val response = try {
            apiInterface.postSubmitConfirmationAPI(
                authorization = accessToken,
                confirmBody = request,
                productType = selectedFIProduct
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
                    FIDataState.Error(MFNetworkError.NetworkError("Response data field is null"))
                }
            }
        }
    }



    /**
     * Calls the newer confirmation endpoint. The product may be null and is passed through as
     * given.
     */
    suspend fun postSubmitConfirmationNew(
        xFIAccessToken: String,
        request: OBRegistrationConfirm,
        selectedFIProduct: String?
    ): FIDataState<OBRegistrationConfirmResponseData> {
        val response = try {
            apiInterface.postSubmitConfirmationAPINew(authorization = xFIAccessToken, confirmBody = request, productType = selectedFIProduct)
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
     * Only fetchForgotCredentials uses this. How its mapping differs from processResponse is
     * decided by the delegate.
     */
    fun <T: MFNetworkResponse> processForgotPasswordResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return delegate.processForgotPasswordResponse(response)
    }

    /**
     * Most calls here use this. The delegate turns a Retrofit Response into Success with the
     * parsed body, or into Failure with an MFNetworkError. T must be an MFNetworkResponse.
     */
    fun <T: MFNetworkResponse> processResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return delegate.processResponse(response)
    }

    /**
     * Sends a list of events for one product in a single request. The data of the
     * OBSimpleGlobalResponseModel is unwrapped, and null becomes ParsingError.
     */
    suspend fun registerEvents(
        xFIAccessToken: String, request: List<FIRegisterEventRequest>, selectedFIProduct: FIProductNew
    ): FIDataState<OBSimpleResponseModel> {
        val response = try {
            apiInterface.registerEvents(xFIAccessToken, request, selectedFIProduct.value)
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
                val globalResponse = result.data as OBSimpleGlobalResponseModel
                globalResponse.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * The flag picks the endpoint. true resends through the email path, which takes clevertapID
     * and no access token; false resends through the mobile path, which takes the access token and
     * no clevertapID.
     */
    suspend fun resendCommonOTP(
        xFIAccessToken: String,
        isEmailOTPResend: Boolean,
        request: FIResendOTPReq,
        clevertapID: String
    ): FIDataState<MFOtp> {
        val response = try {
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
                // Either endpoint's result is read as MFOtpResponse. Its data is unwrapped, and
                // null becomes ParsingError.
                val otpResponse = result.data as MFOtpResponse
                otpResponse.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Sets new credentials with the given token. A null data field becomes NetworkError "Error
     * occurred", as in fetchForgotCredentials, but here plain processResponse is used.
     */
    override suspend fun setCredentials(
        accessToken: String,
        @Body request: OBSetCredentialRequest
    ): FIDataState<ForgotCredentialDataRes> {
        val response = try {
            apiInterface.setCredentials(accessToken, setCredentialsRequest = request)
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

    /**
     * Password sign-in. The header object becomes a map inside the try, so a failure while
     * building it is caught too.
     */
    suspend fun signIn(
        headers: OBAPIHeader,
        request: OBLoginRequest
    ): FIDataState<MFAuthLogin> {
        val response = try {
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

    /**
     * Posts nominees through the newer endpoint with token, request and product value, in that
     * order. Null data becomes ParsingError.
     */
    suspend fun submitNomineeNew(
        xFIAccessToken: String,
        selectedFIProduct: FIProductNew,
        nomineeRequest: OBNewNomineeRequest
    ): FIDataState<AddResponse> {
        val response = try {
            apiInterface.postInvestorNomineeNew(
                xFIAccessToken,
                nomineeRequest,
                selectedFIProduct.value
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
                val globalResponse = result.data
                globalResponse.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Triggers the forgot-password email without any access token. A null data field becomes
     * ParsingError.
     */
    suspend fun triggerForgotPasswordEmail(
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
                forgotCredentialsRes.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    suspend fun triggerUserCommonOTP(
        xFIAccessToken: String,
        isOTPTriggeredForUser: Boolean,
        request: FIUserOTPRequest,
        clevertapID: String
    ): FIDataState<MFOtp> {

        val response = try {
            // true sends the OTP for a user, with clevertapID and no token; false sends it for an
            // investor, with the access token.
            if (isOTPTriggeredForUser)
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
                otpResponse.data?.let {
                    FIDataState.Success(it)
                } ?: FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Returns the whole OBSimpleGlobalResponseModel without checking its data, unlike the segment
     * and event calls that unwrap it.
     */
    suspend fun updateAddressDetails(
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
                FIDataState.Success(bankResponse)
            }
        }
    }

    /**
     * The endpoint takes source before the request body. The whole global response is returned.
     */
    suspend fun updateBankDetails(
        xFIAccessToken: String,
        request: OBAddBank,
        source: String
    ): FIDataState<OBSimpleGlobalResponseModel> {

        val response = try {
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
                FIDataState.Success(bankResponse)
            }
        }
    }

    /**
     * The event payload arrives as a JSON string and may be null.
     */
    suspend fun updateTorvenorEvents(
        xFIAccessToken: String,
        request: String?,
        selectedFIProduct: String?
    ): FIDataState<OBSimpleResponseModel> {
        return try {
            // Convert the string to JSON and then to a RequestBody
            val jsonObject = JSONObject(request)
            // Text that is not a JSON object makes the parse step throw JSONException, which the
            // generic Exception branch turns into NetworkError before any request is sent. When
            // parsing succeeds, the body sent is JSONObject's re-serialized text, not the original
            // string.
            val requestBody = RequestBody.create(
                "application/json".toMediaTypeOrNull(),
                jsonObject.toString()
            )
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
        // The whole verification response is returned. The call and the processing share one try,
        // so failures in either become NetworkError.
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

    /**
     * Updates FATCA details without a product argument, unlike postInvestorFatcaDetail. Null data
     * becomes ParsingError.
     */
    override suspend fun updateInvestorFatcaDetail(
        xFIAccessToken: String,
        request: OBInvestorFatcaInfo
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

    /**
     * Updates KYC details without a product argument, naming the KYC update response type
     * explicitly for processResponse. Null data becomes ParsingError.
     */
    override suspend fun updateInvestorKYCDetail(
        xFIAccessToken: String,
        request: OBInvestorInfo
    ): FIDataState<OBSimpleResponseModel> {
        return try {
            val response = apiInterface.updateInvestorKYCDetail(
                xFIAccessToken,
                request,
            )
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

    /**
     * Sends a pin-code search request and returns the matching entries as a list. Null data
     * becomes ParsingError.
     */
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

    suspend fun uploadDocument(
        xFIAccessToken: String, request: FIDocumentUploadRequest
    ): FIDataState<OBSimpleResponseModel> {
        val response = try {
            // The product is fixed to FIProductNew.MutualFund's value, so this method cannot
            // upload under another product.
            apiInterface.uploadDocument(
                xFIAccessToken, request, FIProductNew.MutualFund.value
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
                if (data != null) FIDataState.Success(data)
                else FIDataState.Error(MFNetworkError.ParsingError())
            }
        }
    }

    /**
     * Logs out using the given token and returns the whole logout response.
     */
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
            // true verifies through the email path, with clevertapID and no token; false verifies
            // through the mobile path, with the token. Null data becomes ParsingError.
            if (isEmailOtpRequest) {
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
            apiInterface.verifyUserMobileNRI( OBDataStore.getAccessToken(), request)
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // The whole NRI verification response is returned without unwrapping.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(result.error)
            is MFResult.Success -> FIDataState.Success(result.data)
        }
    }
}
