package com.elsavo.mutualfund.services.repository

import android.app.Application
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.MFResendOtpRequest
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFTransactionHistoryBo
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.request.MFTransactionHistoryRequest
import com.elsavo.mutualfund.services.network.request.MFTriggerRequest
import com.elsavo.mutualfund.services.network.response.FIReferralTermsResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPContentResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository(application: Application) {
    private val unauthenticatedApiService = MFNetworkService.Factory.createService(
        application = application, isAuthenticated = false
    )
    private lateinit var s3APIService: MFNetworkService
    /**
     * Must be assigned before any call that uses it; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var authenticatedApiService: MFNetworkService
    /**
     * Must be assigned before fetchSystematicWithdrawalPlanSchemes succeeds, since its success
     * path writes here.
     */
    lateinit var dataStore: MFDatastore
    suspend fun fetchSchemeDetail(request: String): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        // Each call switches to the IO dispatcher, so callers may invoke these from the main
        // thread.
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchSchemeDetail(request)
        }
    }

    suspend fun fetchSchemes(request: MFSchemeSearchRequest, country: String): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchSchemeSearch(request, country)
        }
    }

    suspend fun fetchReferralTermsAndConditions() : MFResult<FIReferralTermsResponse, MFNetworkError> {
        return withContext(Dispatchers.IO){
            s3APIService.fetchReferralTermsAndConditions()
        }
    }
    suspend fun fetchUserOtp(request: MFOtpRequest) : MFResult<MFOtp, MFNetworkError> {
        return withContext(Dispatchers.IO){
            authenticatedApiService.userOtp(request)
        }
    }


    suspend fun fetchTriggerSchemes(request: MFTriggerRequest): MFResult<List<MFTriggerScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Rebuilds the result with the same data or error, without changing its content.
            when (val response = authenticatedApiService.fetchTriggerSchemesList(request)) {
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }
    }

    suspend fun fetchTransactionHistoryList(mfTransactionHistory: MFTransactionHistoryRequest): MFResult<MFTransactionHistoryBo, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.fetchTransactionHistoryList(mfTransactionHistory)) {
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }
    }

    suspend fun fetchResendOtp(otpReferenceId: String): MFResult<MFOtp, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Only the reference id from the earlier OTP request is sent.
            val request = MFResendOtpRequest(referenceId = otpReferenceId)
            authenticatedApiService.resendOtp(request)
        }
    }

    suspend fun fetchSystematicWithdrawalPlanSchemes(request: MFCurrentSWPRequest): MFResult<MFCurrentSWPContentResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response =
                authenticatedApiService.fetchSystematicWithDrawPlanScheme(request)) {
                is MFResult.Success -> {
                    // Stored schemes are keyed by the holding profile the request was made for.
                    val holdingProfileId = request.holdingProfileId
                    // The store is updated only on success, so a failed call leaves earlier stored
                    // schemes as they were. This runs before the result is returned, so callers
                    // read the updated store afterwards.
                    dataStore.updateCurrentSWPSchemes(holdingProfileId, response.data.schemes)
                    MFResult.Success(response.data)
                }
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }
    }
}
