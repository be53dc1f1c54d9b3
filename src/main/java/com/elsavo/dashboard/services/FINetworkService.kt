/*
 * Wraps the dashboard Retrofit calls in MFResult values, so exceptions from a call come back as
 * failures instead of being thrown. Each public method calls one endpoint, maps any caught
 * exception to a NetworkError, then hands the HTTP response to a shared handler. The user
 * endpoints go through the first interface and processResponse. The rest/fi endpoints go through
 * the second interface and processRestAPIResponse.
 */
package com.elsavo.dashboard.services

import com.elsavo.dashboard.model.response.AdvisorInfoResponse
import com.elsavo.dashboard.model.response.FICommonResponse
import com.elsavo.dashboard.model.response.FIDashboardResponse
import com.elsavo.dashboard.model.response.FIStockTickerResponse
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import java.io.IOException
import retrofit2.Response

class FINetworkService(private val apiInterface: FIAPIRetrofitInterface,
                       private val restapiInterface: FIAPIRetrofitInterface) {

    /**
     * One handler instance is shared by every call on this service and decides success or failure
     * from the HTTP response.
     */
    private val responseHandler: MFResponseHandleDelegationImpl = MFResponseHandleDelegationImpl()


    /**
     * fetchDashboardAPI
     *
     * fetches the dashboard data
     *
     */
    suspend fun fetchDashboardAPI(): MFResult<FIDashboardResponse, MFNetworkError> {
        // Declared outside the try and assigned there; both catch branches return, so it is always
        // set once processing starts.
        val response: Response<FIDashboardResponse>

        try {
            response = apiInterface.fetchDashboardAPI()
        } catch (ioe: IOException) {
            // IOException is caught before the general Exception; both yield a NetworkError and
            // differ only in fallback text, e.g. an IOException with a null message becomes
            // NetworkError("IOException").
            return MFResult.Failure(MFNetworkError.NetworkError(ioe.message ?: "IOException"))
        } catch (cce: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(cce.message ?: "Exception"))
        }

        // A Failure is returned unchanged, and a Success is rebuilt with the same data, so the
        // caller gets the handler's verdict.
        return when (val result = this.processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data)
        }
    }



    /**
     * Same flow as fetchDashboardAPI; the token, possibly null, is passed straight to the header
     * parameter.
     */
    suspend fun userLogout(xFIAccessToken: String?): MFResult<UserLogoutResponse, MFNetworkError> {
        val response: Response<UserLogoutResponse>

        try {
            response = apiInterface.userLogout(xFIAccessToken)
        } catch (ioe: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioe.message ?: "IOException"))
        } catch (cce: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(cce.message ?: "Exception"))
        }

        return when (val result = this.processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data)
        }
    }

    /**
     * Goes through the FI adapter and the rest API handler, so its response type must be an
     * FICommonResponse.
     */
    suspend fun fetchAdvisorInfo(): MFResult<AdvisorInfoResponse, MFNetworkError> {
        val response: Response<AdvisorInfoResponse>

        try {
            response = restapiInterface.fetchAdvisorInfo()
        } catch (ioe: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioe.message ?: "IOException"))
        } catch (cce: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(cce.message ?: "Exception"))
        }

        return when (val result = this.processRestAPIResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data)
        }
    }

    /**
     * Same flow as fetchAdvisorInfo, against the market ticker endpoint.
     */
    suspend fun fetchStockTicker(): MFResult<FIStockTickerResponse, MFNetworkError> {
        val response: Response<FIStockTickerResponse>

        try {
            response = restapiInterface.fetchStockTicker()
        } catch (ioe: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ioe.message ?: "IOException"))
        } catch (cce: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(cce.message ?: "Exception"))
        }

        return when (val result = this.processRestAPIResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data)
        }
    }

    /**
     * Common response handler
     */
    fun <T: MFNetworkResponse> processResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        // The bound on T limits this path to MFNetworkResponse types, which the dashboard and
        // logout responses must be.
        return responseHandler.processResponse(response)
    }

    /**
     * Counterpart for FICommonResponse types, used by both rest/fi calls.
     */
    fun <T: FICommonResponse> processRestAPIResponse(response: Response<T>): MFResult<T, MFNetworkError> {
        return responseHandler.processRestAPIResponse(response)
    }
}
