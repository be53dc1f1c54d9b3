package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.AssetAllocationRequest
import com.elsavo.mutualfund.services.model.FIAnnouncementMessageHistory
import com.elsavo.mutualfund.services.model.MFSTPEditRequest
import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.services.network.request.MFCartOTPGroupingRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPEditRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeEditRequest
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.Allocation
import com.elsavo.mutualfund.services.network.response.MFSWPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend wrappers that run network calls for cart grouping, STP, SIP, SWP,
// nominee, announcement and asset allocation requests on the IO dispatcher.
class MFRepository(
    internal val authenticatedApiService: MFNetworkService,
    private val communicationApiService: MFNetworkService
) {

    /**
     * Returns the service result as is. Switching to the IO dispatcher keeps the network call off
     * the caller's thread.
     */
    suspend fun doMFCartGroupingAPICall(
        request: MFCartOTPGroupingRequest
    ): MFResult<MFCartOTPGrouping, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.doMFCartGroupingAPICall(request = request)
        }

    suspend fun editCurrentSTP(request: MFSTPEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.editSTP(request = request)

            // Rebuilds each case with the same data or error. The when has no else branch, so
            // adding a third MFResult subtype would stop this compiling.
            when(response) {
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    suspend fun editPowerSTPScheme(request: MFPowerSTPSchemeEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.editPowerSTPScheme(request)
        }

    suspend fun editSIP(request: MFCurrentSIPEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.editSIP(request)
        }

    suspend fun editSystematicWithdrawalPlanScheme(request : MFCurrentSWPSchemeEditRequest): MFResult<MFSWPCommonResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.editSystematicWithDrawPlanScheme(request)
            // This is the same pass-through as editCurrentSTP: the success data and the failure
            // error are carried into a new MFResult unchanged.
            when(response){
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    /**
     * Despite the fetch prefix, this sends the request to updateNewNominees and returns its result
     * unchanged.
     */
    suspend fun fetchAddNominee(request: FINomineeRequest): MFResult<AddResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.updateNewNominees(request = request)
        }

    suspend fun fetchAnnouncementMessages(): MFResult<FIAnnouncementMessageHistory, MFNetworkError> = withContext(Dispatchers.IO) {
        // Announcements go through communicationApiService, while every other call here uses
        // authenticatedApiService. The result is returned as received.
        communicationApiService.fetchAnnouncementMessages().also { result ->
            val hasData = result is MFResult.Success
        }
    }

    suspend fun fetchAssetAllocation(request: AssetAllocationRequest): MFResult<List<Allocation>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The raw API result is passed through mapAllocationResult to produce the
            // List<Allocation> result type.
            val apiResult = authenticatedApiService.fetchAssetAllocation(
                request = request
            )
            withContext(Dispatchers.IO) {
                apiResult.mapAllocationResult()
            }
        }

}
