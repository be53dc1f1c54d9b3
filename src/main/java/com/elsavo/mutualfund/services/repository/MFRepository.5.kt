package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.network.request.MFBuyOrDeleteCartRequest
import com.elsavo.mutualfund.services.network.request.MFCancelRecentTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFInstallment
import com.elsavo.mutualfund.services.network.response.MFSWPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository internal constructor(
    internal val dataStore: MFDatastore,
    private val authenticatedApiService: MFNetworkService
) {

    suspend fun addToCart(request: MFCartRequest): MFResult<MFCartResponseData, MFNetworkError> {
        // Network calls run on the IO dispatcher, so callers may suspend on the main thread.
        return withContext(Dispatchers.IO) {
            authenticatedApiService.addToCart(request, true)
        }
    }

    // True only when exactly one configured workflow matches.
    fun checkAccountAggregatorWorkFlowValid(workFlow: String): Boolean {
        // A missing workflow list, no match, or more than one matching entry all give null here,
        // which never equals workFlow, so the result is false.
        return MFDatastore.getworkflowForOTPS("AccountAggregator")?.singleOrNull { it == workFlow } == workFlow
    }

    fun checkForMFNomineeV3UIVersion(): Boolean {
        // Same rule as above: the flag is on only when "MF_NOMINEE_V3_ENABLE" appears exactly once
        // in the "MFNomineeV3Enable" list; a duplicate entry turns it off.
        return MFDatastore.getworkflowForOTPS("MFNomineeV3Enable")
            ?.singleOrNull { it == "MF_NOMINEE_V3_ENABLE" } == "MF_NOMINEE_V3_ENABLE"
    }

    suspend fun buyCart(request: MFBuyOrDeleteCartRequest): MFResult<MFCartResponseData, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.buyCart(request = request)
        }
    }

    suspend fun calculateInstallmentDates(request: InstallmentStpRequest): MFResult<MFInstallment, MFNetworkError> {

        return withContext(Dispatchers.IO) {

            // Success data and failure error pass through unchanged and are rewrapped in a new
            // result.
            when (val response = authenticatedApiService.calculateInstallmentDates(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }

    suspend fun cancelRecentTransaction(mfCancelRecentTransactionRequest: MFCancelRecentTransactionRequest):
            MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {

            when (val response = authenticatedApiService.cancelRecentTransaction(mfCancelRecentTransactionRequest)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }

    suspend fun cancelPendingTransaction(request: MFAuthorizationRequest, deleteId:String):
            MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {

            // The holding profile id from the request is sent as id, alongside the separate
            // deleteId.
            when (val response = authenticatedApiService.cancelPendingTransaction( xApiVersion = request.xApiVersion,
                channelId = request.channelId, id = request.holdingProfileId, deleteId = deleteId)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }


    fun checkISBannerShownAlready(): Boolean {
        val isBannerShown = MFDatastore.getReKYCBanner()
        // With every profile selected there is no single profile to look up, so the banner counts
        // as already shown.
        if (!this.isAllSelected()) {
            // The selected profile is fetched with false, and its holdingProfileId is checked
            // against the stored banner list.
            return isBannerShown.contains(getSelectedHoldingProfile(false)?.holdingProfileId)
        } else {
            return true
        }
    }

    fun checkISFolioHavingExistingNominees(folio: String, amcCode: String, holdingProfileId: String): Boolean {
        // Records whose mf is null never match, because a null folio or amcCode compared with
        // equals is false.
        val nomineeList = dataStore.getExistingNominee(holdingProfileId)?.filter {
            it.mf?.folio.equals(folio) && it.mf?.amcCode.equals(amcCode)
        }
        // Only the first matching record counts. No stored list, no match, or a null
        // hasActiveNomination all return true.
        val selectedNominee = nomineeList?.firstOrNull()
        return selectedNominee?.hasActiveNomination ?: true
    }

    suspend fun cancelSystematicWithdrawalPlanScheme(request: MFCurrentSWPSchemeEditRequest):
            MFResult<MFSWPCommonResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.cancelSystematicWithDrawPlanScheme(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }

    suspend fun cancelCurrentSTP(stpId: String, type: String): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {

            when (val response = authenticatedApiService.cancelSTP(stpId, type)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }
}
