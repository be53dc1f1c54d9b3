/*
 * Turns Retrofit calls into MFResult values. Each fetch turns I/O and other exceptions into
 * NetworkError failures and rethrows coroutine cancellation. It then hands the Response to the
 * shared delegate's processResponse and unwraps the list from a successful body. Failures from the
 * delegate pass through unchanged.
 */
package com.elsavo.gold.network

import com.elsavo.gold.network.model.GoldRequest
import com.elsavo.gold.network.model.GoldTransaction
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.request.MFHoldingProfileRequest
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class GoldNetworkService(private val apiInterface: GoldAPIRetrofitInterface) {

    private val delegate = MFResponseHandleDelegationImpl()

    suspend fun fetchGoldAPI(goldRequest: GoldRequest): MFResult<List<GoldTransaction>, MFNetworkError> {
       // CancellationException is an IllegalStateException subclass, so it must be caught before
       // the generic Exception branch and rethrown; otherwise cancelling the coroutine would be
       // reported as a network error.
       val response = try {
           apiInterface.fetchGoldAPI(goldRequest)
        } catch (exp: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exp.message ?: "IOException"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
       // Only the goldTransaction field of a successful body is returned; the rest of the response
       // is dropped.
       return when (val result = processResponse(response)) {
           is MFResult.Success -> {
               MFResult.Success(result.data.goldTransaction)
           }
           is MFResult.Failure -> result
       }

    }


    suspend fun fetchHoldingProfiles(request: MFHoldingProfileRequest) : MFResult<List<MFHoldingProfile>, MFNetworkError> {
        val response = try {
            // Only holdingProfileId from the request is forwarded; status stays null.
            apiInterface.goldFetchHoldingProfiles(request.holdingProfileId)
        } catch (exp: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exp.message ?: "IOException"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                MFResult.Success(result.data.data)

            }

            is MFResult.Failure -> result
        }

    }

    /**
     * Generic over any MFNetworkResponse body; deciding Success or Failure from the Response is
     * left entirely to MFResponseHandleDelegationImpl.
     */
    fun <T : MFNetworkResponse> processResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return delegate.processResponse(response)
    }
}
