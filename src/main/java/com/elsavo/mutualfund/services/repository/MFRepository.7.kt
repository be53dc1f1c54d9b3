package com.elsavo.mutualfund.services.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFPortfolioModel
import com.elsavo.mutualfund.services.model.MFSTPCart
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.network.request.MFBuyOrDeleteCartRequest
import com.elsavo.mutualfund.services.network.request.MFCartOTPDeleteGroupRequest
import com.elsavo.mutualfund.services.network.request.MFCreateMandateRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSwpCreateRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeCreateRequest
import com.elsavo.mutualfund.services.network.response.MFCartOTPDeleteGroupResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteCartResponseData
import com.elsavo.mutualfund.services.network.response.MFSWPCreateResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspending calls that run network requests on the IO dispatcher, and the STP cart setup helper.
@StabilityInferred(parameters = 0)
class MFRepository {
    /**
     * Both properties must be assigned before any method runs. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authenticatedApiService: MFNetworkService
    lateinit var dataStore: MFDatastore
    suspend fun createPortfolio(request: MFPortfolioModel)
            : MFResult<MFPortfolioModel, MFNetworkError> {
        // The call runs on the IO dispatcher, so callers may suspend here from the main thread.
        return withContext(Dispatchers.IO) {
            // Success and Failure are rebuilt with the same data or error, so callers see the
            // service result unchanged.
            when (val response = authenticatedApiService.createPortfolio(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }
                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }

    suspend fun deletePortfolio(portfolioId: String): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.deletePortfolio(portfolioId)) {
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    }

    suspend fun createSystematicWithdrawalPlanScheme(request: MFCurrentSwpCreateRequest)
            : MFResult<MFSWPCreateResponse, MFNetworkError>{
        return withContext(Dispatchers.IO){
          // A failure is returned as a result and not thrown, so callers must check both branches.
          val finalResult =  authenticatedApiService.createSystematicWithDrawPlanScheme(request)
            when(finalResult){
                is MFResult.Failure -> {
                   MFResult.Failure(error = finalResult.error)
                }
                is MFResult.Success -> {
                    MFResult.Success(finalResult.data)
                }
            }
        }
    }

    suspend fun createPhysicalMandate(request: MFCreateMandateRequest)
            : MFResult<MFMandate, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // The service result is returned as is, with no rewrapping.
            authenticatedApiService.createPhysicalMandate(request)
        }

    }
    suspend fun deleteCart(request: MFBuyOrDeleteCartRequest):
            MFResult<MFDeleteCartResponseData, MFNetworkError>{
        return withContext(Dispatchers.IO){
            authenticatedApiService.deleteCart(request)

        }
    }
    /**
     * Sets up the STP cart only when none exists, so an existing cart and its contents are kept.
     * This is not suspending and reads and writes the datastore on the caller's thread.
     */
    fun createSTPCartInstance(){
        if (dataStore.mfSTPCart == null){
            // With no selected holding profile type, the cart stays null. Only the All and
            // Individual types create one, both from that type's holding profile.
            dataStore.selectedHoldingProfileType?.let {
                when(it){
                    is MFHoldingProfileType.All ->{
                        dataStore.mfSTPCart = MFSTPCart(it.mfHoldingProfile)
                    }
                    is MFHoldingProfileType.Individual -> {
                        dataStore.mfSTPCart = MFSTPCart(it.mfHoldingProfile)
                    }
                    else -> {
                        //  nothing to be done
                    }
                }

            }
        }
    }
    suspend fun deleteMFCartGroupId(request: MFCartOTPDeleteGroupRequest):
            MFResult<MFCartOTPDeleteGroupResponse, MFNetworkError>{
        return withContext(Dispatchers.IO){
            authenticatedApiService.deleteMFCartGroupId(request)
        }
    }

    suspend fun createPowerSTPScheme(request: MFPowerSTPSchemeCreateRequest):
            MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.createPowerSTPScheme(request)
        }
    }

    suspend fun deleteTrigger( request: MFAuthorizationRequest, triggerId: String
    ):
            MFResult<MFSimpleGlobalResponse, MFNetworkError>{
        return withContext(Dispatchers.IO){
          // Only the version, channel and holding profile id are taken from the request and sent
          // with triggerId.
          when(
              val response = authenticatedApiService.deleteTrigger(xApiVersion =  request.xApiVersion,
                  channelId = request.channelId,
                  holdingProfileId = request.holdingProfileId, triggerId = triggerId)){
              is MFResult.Failure -> {
                  MFResult.Failure(response.error)
              }
              is MFResult.Success -> {
                  MFResult.Success(response.data)
              }
          }
        }
    }

}
