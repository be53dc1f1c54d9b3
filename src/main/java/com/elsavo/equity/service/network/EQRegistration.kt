/*
 * Implements the registration repository contract for the equity product, wrapping network results
 * in cold Flows of FIDataState. Investor identity fields are read on every access from
 * Utils.getUserDetails(). fetchAddress looks up the selected investor in the stored equity
 * profile, then calls equityApiContract.fetchEQAddress with the datastore access token.
 * postNomineeDetails converts the nominee request, posts it and maps the reply. In both, a Success
 * or Failure response becomes a Success or Error state, and because the flows are cold, no request
 * is sent until a collector subscribes.
 */
package com.elsavo.equity.service.network

import com.elsavo.MyApplication
import com.elsavo.equity.scenes.model.NomineeResponse
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.database.EquityDBService
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.network.MFNetworkError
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
import com.elsavo.network.model.response.OBAddressInfoRes
import com.elsavo.network.model.response.OBProfileReviewNew
import com.elsavo.network.model.response.OBRegistrationConfirmResponseData
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.UserExists
import com.elsavo.network.model.response.newNominee.NomineeNewData
import com.elsavo.network.repository.RegistrationRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class EQRegistration : RegistrationRepositoryContract {

    /**
     * Built once per repository instance from the application instance; fetchAddress and
     * postNomineeDetails both send their requests through it.
     */
    val equityApiContract: EquityService = EquityService(MyApplication.getInstance())

    private val equityDBContract: EquityDBService = EquityDBService()

    /**
     * Calling toString on a nullable value turns a missing user or field into the text "null", so
     * callers receive the string "null" rather than a Kotlin null; the same holds for mobile,
     * email and investorName.
     */
    override val investorId: String
        get() = Utils.getUserDetails()?.investorId.toString()
    override val mobile: String
        get() = Utils.getUserDetails()?.mobile.toString()
    override val email: String
        get() = Utils.getUserDetails()?.emailId.toString()
    override val investorName: String
        get() = Utils.getUserDetails()?.name.toString()
    override val investorType: OBResidentType
        get() = TODO("Not yet implemented")
    /**
     * Fixed values, independent of the stored user details.
     */
    override val gender: String
        get() = ""
    override val age: Int
        get() = 0

    override fun isUserEmailExist(
        headers: OBAPIHeader,
        request: FIEMailExistReq,
        clevertapID: String
    ): Flow<FIDataState<UserExists>> {
        TODO("Not yet implemented")
    }

    override fun getProfileStatus(
        investorId: String?,
        productType: String?
    ): Flow<FIDataState<ProfileStatusData>> {
        TODO("Not yet implemented")
    }

    override fun fetchPanKYCStatus(
        investorID: String,
        selectedFIProduct: String
    ): Flow<FIDataState<PanKycStatus>> {
        TODO("Not yet implemented")
    }

    override fun fetchProfileReview(
        investorId: String,
        productType: String
    ): Flow<FIDataState<OBProfileReviewNew>> {
        TODO("Not yet implemented")
    }

    override fun updateSelectedAddressMode(addressMode: String) {
        TODO("Not yet implemented")
    }

    /**
     * Emits at most one value, and on some paths none at all, so collectors must handle completion
     * without any emission.
     */
    override fun fetchAddress(selectedFIProduct: String): Flow<FIDataState<AddressInfoData>> = flow {

        // When no profile is stored, the block is skipped and the flow completes empty.
        EquityDBService().profile?.run {
            val investorIndex = selectedInvestorIndex
            // A null profile or investor list at this point yields a null currentInvestor, which
            // again ends the flow with no emission.
            val currentInvestor = EquityDBService().profile?.equityInvestors?.get(investorIndex)

            // Inside these nested run blocks, an unqualified name such as investorId is resolved
            // against currentInvestor first, then the profile, then this repository.
            currentInvestor?.run {
                // get address
                val response = equityApiContract.fetchEQAddress(
                    token = MFDatastore.accessToken,
                    clientID = investorId.toString(),
                    selectedFIProduct = selectedFIProduct
                )

                // A Success whose data is null emits nothing. A Failure emits an Error whose
                // message falls back to "Unknown Exception" when errorMessage() returns null. Any
                // other response type emits nothing.
                when (response) {
                    is NetworkResponse.Success<OBAddressInfoRes> -> {
                        response.body.data?.run { emit(FIDataState.Success(data = this)) }
                    }

                    is NetworkResponse.Failure<OBAddressInfoRes> -> {
                        emit(
                            FIDataState.Error(
                                MFNetworkError.NetworkError(
                                    response.body.errorMessage() ?: "Unknown Exception"
                                )
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun confirmProfileReview(
        request: OBRegistrationConfirm,
        selectedFIProduct: String
    ): Flow<FIDataState<OBRegistrationConfirmResponseData>> {
        TODO("Not yet implemented")
    }

    /**
     * Ignores the request and makes no network call.
     */
    override fun getNominee(request: OBInvestorNomineeRequest): Flow<FIDataState<NomineeNewData>> =
        flow {
            // Always emits exactly one Success holding an empty nominee list and a true flag.
            emit(FIDataState.Success(data = NomineeNewData(emptyList(), true)))
        }

    override fun postNomineeDetails(
        selectedFIProduct: FIProductNew,
        nomineeRequest: OBNewNomineeRequest
    ): Flow<FIDataState<AddResponse>> = flow {
        // Converts the new-nominee model into the request shape that fetchUpdateNominee expects.
        val request = nomineeRequest.toNomineeRequest()
        // The V3 flag is always true here, so this path always posts with the 3.0.0 API version.
        val response = equityApiContract.fetchUpdateNominee(
            token = MFDatastore.accessToken,
            request = request,
            product = selectedFIProduct.value,
            isEQNomineeV3Enabled = true
        )
        // Follows the same mapping as fetchAddress, except that a Success always emits, with the
        // body converted by toAddResponse.
        when (response) {
            is NetworkResponse.Success<NomineeResponse> -> {
                emit(FIDataState.Success(data = response.body.toAddResponse()))
            }

            is NetworkResponse.Failure<NomineeResponse> -> {
                emit(
                    FIDataState.Error(
                        MFNetworkError.NetworkError(
                            response.body.errorMessage() ?: "Unknown Exception"
                        )
                    )
                )
            }
            else -> {}
        }
    }

    override fun registerEvent(
        request: List<FIRegisterEventRequest>, selectedFIProduct: FIProductNew
    ): Flow<FIDataState<OBSimpleResponseModel>> {
        TODO("Not yet implemented")
    }
}
