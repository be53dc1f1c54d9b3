/*
 * Declares the registration operations a repository must offer: profile, address, KYC, nominee,
 * email and event calls returned as Flows of FIDataState, plus read-only investor properties and
 * one address-mode setter.
 */
package com.elsavo.network.repository

import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.request.OBRegistrationConfirm
import com.elsavo.network.model.request.newNominee.OBNewNomineeRequest
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.OBProfileReviewNew
import com.elsavo.network.model.response.OBRegistrationConfirmResponseData
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.UserExists
import com.elsavo.network.model.response.newNominee.NomineeNewData

import kotlinx.coroutines.flow.Flow

interface RegistrationRepositoryContract {

    /**
     * The product is passed here as a plain String, whereas postNomineeDetails and registerEvent
     * take the FIProductNew type.
     */
    fun fetchAddress(selectedFIProduct: String): Flow<FIDataState<AddressInfoData>>

    fun fetchPanKYCStatus(investorID: String, selectedFIProduct: String): Flow<FIDataState<PanKycStatus>>

    /**
     * Takes explicit API headers alongside the request, unlike the other calls.
     */
    fun isUserEmailExist(
        headers: OBAPIHeader, request: FIEMailExistReq, clevertapID: String,
    ): Flow<FIDataState<UserExists>>

    fun fetchProfileReview(investorId: String,productType: String): Flow<FIDataState<OBProfileReviewNew>>

    fun getNominee(request: OBInvestorNomineeRequest): Flow<FIDataState<NomineeNewData>>

    fun postNomineeDetails(
        selectedFIProduct: FIProductNew,
        nomineeRequest: OBNewNomineeRequest
    ): Flow<FIDataState<AddResponse>>

    /**
     * Both arguments default to null, so callers may omit either or both.
     */
    fun getProfileStatus(investorId: String? = null, productType: String? = null)
    : Flow<FIDataState<ProfileStatusData>>

    val investorId: String

    /**
     * Only investorType is nullable among the properties; the others must always yield a value.
     */
    val investorType: OBResidentType?

    val investorName: String

    val gender: String

    val email: String

    val mobile: String

    fun confirmProfileReview(
        request: OBRegistrationConfirm,
        selectedFIProduct: String
    ): Flow<FIDataState<OBRegistrationConfirmResponseData>>

    val age: Int

    /**
     * Accepts a list, so several events go in one call.
     */
    fun registerEvent(request: List<FIRegisterEventRequest>, selectedFIProduct: FIProductNew): Flow<FIDataState<OBSimpleResponseModel>>

    /**
     * Returns nothing, so callers get no Flow or result state for this update.
     */
    fun updateSelectedAddressMode(addressMode: String)
}
