/*
 * Runs investor onboarding requests through FIOnBoardNetworkService and shares investor details
 * through the OBDataStore object. Each fetch or post returns a cold Flow that makes its request
 * only when collected, reads the access token from OBDataStore at that moment, and emits one
 * FIDataState. Successful profile-status and PAN KYC results are written back into OBDataStore,
 * and the property getters read from it. Collecting getProfileStatus stores the investor ID, which
 * fetchAddress and fetchPanKYCStatus later read from OBDataStore.
 */
package com.elsavo.network.repository

import androidx.compose.runtime.internal.StabilityInferred

import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.network.data.FIOnBoardNetworkService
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
import kotlinx.coroutines.flow.flow

@StabilityInferred(parameters = 0)
class RegistrationRepository(val networkService: FIOnBoardNetworkService) : RegistrationRepositoryContract {
    /**
     * OBDataStore is an object, so this state is shared by every repository instance and any other
     * code that uses the same store.
     */
    private val dataStore = OBDataStore

    /**
     * These getters read the store on each access and cache nothing, so they show the latest
     * values, such as an investor name saved by getProfileStatus.
     */
    override val investorName: String
        get() = dataStore.getInvestorName()

    override val mobile: String
        get() = dataStore.getMobileNo()

    override val email: String
        get() = dataStore.getEmail()

    override val gender: String
        get() = dataStore.getGender()

    override val age: Int
        get() = dataStore.getAge()

    override val investorType: OBResidentType?
        get() = dataStore.getInvestorResidentType()

    override val investorId: String
        get() = dataStore.getInvestorID()

    override fun fetchProfileReview(
        investorId: String,
        productType: String
    ): Flow<FIDataState<OBProfileReviewNew>> {
        // The request runs on each collection; collecting twice sends two requests, and an
        // exception thrown by the service reaches the collector instead of becoming an
        // FIDataState.
        return flow {
            emit(networkService.fetchProfileReviewNew(dataStore.getAccessToken(), investorId, productType))
        }
    }

    /**
     * The investor ID comes from the store, so it is whatever the last successful profile-status
     * fetch or other writer saved there.
     */
    override fun fetchAddress(selectedFIProduct: String): Flow<FIDataState<AddressInfoData>> {
        return flow {
            emit(
                networkService.fetchAddress(
                    xFIAccessToken = dataStore.getAccessToken(),
                    investorId = dataStore.getInvestorID(),
                    selectedFIProduct = selectedFIProduct
                )
            )
        }
    }

    override fun getProfileStatus(
        investorId: String?,
        productType: String?
    ): Flow<FIDataState<ProfileStatusData>> {
        return flow {
            val data = networkService.fetchProfileStatus(
                dataStore.getAccessToken(),
                investorId,
                productType
            )
            // The store is updated only on Success; an error state leaves the earlier profile, ID,
            // name and resident type in place.
            if (data is FIDataState.Success) {
                dataStore.updateProfileStatusData(data.data)
                dataStore.updateInvestorID(data.data.investorId)
                dataStore.updateInvestorName(data.data.investorName)
                dataStore.updateInvestorResidentType(data.data.residentType)
            }

            // Emitting after the writes means a collector reacting to Success already sees the new
            // values through the getters.
            emit(data)
        }
    }

    override fun fetchPanKYCStatus(investorID: String, selectedFIProduct: String): Flow<FIDataState<PanKycStatus>> {
        return flow {
            // The investor ID is read from the store, not from the investorID argument.
            val data = networkService.fetchPanKYCStatus(dataStore.getAccessToken(), dataStore.getInvestorID(), selectedFIProduct)
            if (data is FIDataState.Success) {
                // The KYC result is saved only on Success, before it is emitted.
                dataStore.updateKYCPan(data.data)
            }
            emit(data)
        }

    }

    override fun confirmProfileReview(
        request: OBRegistrationConfirm,
        selectedFIProduct: String
    ): Flow<FIDataState<OBRegistrationConfirmResponseData>> {
        return flow {

            // The service result is emitted unchanged, and nothing is written to the store.
            val confirmProfileReview =
                networkService.postSubmitConfirmationNew(
                    dataStore.getAccessToken(), request = request,
                    selectedFIProduct
                )
            emit(confirmProfileReview)

        }
    }

    override fun isUserEmailExist(
        headers: OBAPIHeader,
        request: FIEMailExistReq,
        clevertapID: String
    ): Flow<FIDataState<UserExists>> {
        return flow {
            // The email is stored before the existence check, so it stays saved even when the
            // check fails or reports an existing user.
            request.email.let { dataStore.setEmailId(it) }

            // The caller's headers are passed through as given, and the stored access token is not
            // used for this call.
            emit(networkService.isUserEmailExist(headers, request, clevertapID))
        }
    }

    override fun registerEvent(
        request: List<FIRegisterEventRequest>,
        selectedFIProduct: FIProductNew
    ): Flow<FIDataState<OBSimpleResponseModel>> {
        return flow {
            // All events in the list go in one request, and the caller gets one combined response.
            emit(networkService.registerEvents(dataStore.getAccessToken(), request,selectedFIProduct))
        }
    }

    override fun postNomineeDetails(
        selectedFIProduct : FIProductNew,
        nomineeRequest: OBNewNomineeRequest
    ): Flow<FIDataState<AddResponse>> {
        return flow {
            emit(
                networkService.submitNomineeNew(
                    dataStore.getAccessToken(),
                    selectedFIProduct, nomineeRequest = nomineeRequest
                )
            )
        }
    }

    override fun getNominee(request: OBInvestorNomineeRequest): Flow<FIDataState<NomineeNewData>> {
        return flow {
            emit(
                networkService.getNomineeNew(
                    dataStore.getAccessToken(),
                    request
                )
            )
        }
    }

    /**
     * Unlike the other members, this writes to the store at once instead of waiting for a flow to
     * be collected.
     */
    override fun updateSelectedAddressMode(addressMode:String){
        dataStore.updateSelectedAddressMode(addressMode)
    }
}
