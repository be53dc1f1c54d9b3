/*
 * Declares the onboarding operations as suspend functions. Each takes an access token and a
 * request body and returns FIDataState around a typed result. They cover mobile checks, PAN
 * details, KYC and FATCA details, nominees, lookups, credential reset and final registration
 * confirmation. Several PAN calls share OBPanDetail as their result, and both credential calls
 * share ForgotCredentialDataRes.
 */
package com.elsavo.network.data

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.request.ForgotCredentialsReq
import com.elsavo.network.model.request.OBInvestorFatcaDetailRequest
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.request.OBPanAndNameSubmitRequest
import com.elsavo.network.model.request.OBPanDetailRequest
import com.elsavo.network.model.request.OBPanSearchRequest
import com.elsavo.network.model.request.OBPanUpdateRequest
import com.elsavo.network.model.request.OBRegistrationConfirm
import com.elsavo.network.model.request.OBSetCredentialRequest
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.OBInvestorNomineeResponse
import com.elsavo.network.model.response.OBPanDetail
import com.elsavo.network.model.response.OBRegistrationConfirmResponseData
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.OBVerifyUserMobileNRIResponse

import retrofit2.http.Body

interface FIOnBoardAPIInterface {

    suspend fun verifyUserMobileNRI(
        xFIAccessToken: String,
        @Body request: OBUserMobileNumberExistRequest
    ): FIDataState<OBVerifyUserMobileNRIResponse>

    suspend fun postPanDetail(
        xFIAccessToken: String,
        @Body request: OBPanUpdateRequest
    ): FIDataState<OBPanDetail>

    /**
     * Unlike updateInvestorKYCDetail, the post variant also takes the selected product.
     */
    suspend fun postInvestorKYCDetail(
        xFIAccessToken: String,
        @Body request: OBInvestorInfo,
        selectedProductType: FIProductNew
    ): FIDataState<OBSimpleResponseModel>

    suspend fun updateInvestorKYCDetail(
        xFIAccessToken: String,
        @Body request: OBInvestorInfo
    ): FIDataState<OBSimpleResponseModel>

    /**
     * Unlike updateInvestorFatcaDetail, the post variant also takes the selected product.
     */
    suspend fun postInvestorFatcaDetail(
        xFIAccessToken: String,
        @Body request: OBInvestorFatcaInfo,
        selectedFIProduct: FIProductNew
    ): FIDataState<OBSimpleResponseModel>

    suspend fun updateInvestorFatcaDetail(
        xFIAccessToken: String,
        @Body request: OBInvestorFatcaInfo
    ): FIDataState<OBSimpleResponseModel>

    /**
     * Takes the product as a String, while the other product-aware calls take FIProductNew.
     */
    suspend fun postSubmitConfirmationAPI(
        xfiAccessToken: String,
        @Body request: OBRegistrationConfirm,
        selectedFIProduct: String
    ): FIDataState<OBRegistrationConfirmResponseData>

    /**
     * Returns the same OBInvestorFatcaInfo type that the post and update FATCA calls send.
     */
    suspend fun fetchInvestorFatcaDetail(
        xFIAccessToken: String,
        @Body request: OBInvestorFatcaDetailRequest,
        selectedFIProduct: FIProductNew
    ): FIDataState<OBInvestorFatcaInfo>

    suspend fun fetchPanDetail(
        xFIAccessToken: String,
        @Body request: OBPanDetailRequest
    ): FIDataState<OBPanDetail>

    /**
     * The request and result types are used here as they are named in their imported packages.
     */
    suspend fun fetchLookUp(
        xFIAccessToken: String,
        @Body request: FILookUpRequest
    ): FIDataState<List<FILookup>>

    suspend fun fetchForgotCredentials(
        xfiAccessToken: String,
        @Body request: ForgotCredentialsReq
    ): FIDataState<ForgotCredentialDataRes>

    suspend fun postPanAndName(
        xFIAccessToken: String,
        @Body request: OBPanAndNameSubmitRequest
    ): FIDataState<OBPanDetail>

    suspend fun fetchPanSearch(
        xFIAccessToken: String,
        @Body request: OBPanSearchRequest
    ): FIDataState<OBPanDetail>

    suspend fun fetchInvestorNominee(
        xFIAccessToken: String,
        @Body request: OBInvestorNomineeRequest
    ): FIDataState<OBInvestorNomineeResponse>

    /**
     * Returns the same result type as fetchForgotCredentials.
     */
    suspend fun setCredentials(
        xfiAccessToken: String,
        @Body request: OBSetCredentialRequest
    ): FIDataState<ForgotCredentialDataRes>

}
