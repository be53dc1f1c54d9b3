/*
 * Offers suspend functions for the dashboard, advisor info, stock ticker and logout calls of
 * FINetworkService. Each call switches to Dispatchers.IO and returns the network layer's success
 * or error rewrapped unchanged. Only the advisor info fetch has a side effect: on success it
 * stores the response in FIDataStore before returning. clearOnLogout wipes that store, and
 * getHoldingProfileList reads MFDatastore directly, so this class shares state with any other code
 * using those two objects.
 */
package com.elsavo.dashboard.source.remotedatasource.repository

import com.elsavo.dashboard.model.response.AdvisorInfoResponse
import com.elsavo.dashboard.model.response.FIDashboardResponse
import com.elsavo.dashboard.model.response.FIStockTickerResponse
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.dashboard.services.FINetworkService
import com.elsavo.dashboard.source.localdatasource.FIDataStore
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.network.MFNetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FIRepository(private val networkService: FINetworkService) {
    /**
     * Both fields refer to Kotlin objects, so every FIRepository instance reads and writes the
     * same shared state.
     */
    private var dataStore = MFDatastore
    private var fiDataStore = FIDataStore

    /** FETCH/ GET DASHBOARD ------------------- START ---------------**/
    private suspend fun fetchDashboardAPI(): MFResult<FIDashboardResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // This function is private, so outside code reaches it only through
            // getORFetchDashboardAPI.
            when (val result = networkService.fetchDashboardAPI()) {
                is MFResult.Success<FIDashboardResponse> -> MFResult.Success(result.data)
                is MFResult.Failure<MFNetworkError> -> MFResult.Failure(result.error)
            }
        }

    /**
     * Returns the list held by MFDatastore directly, with no network call.
     */
    fun getHoldingProfileList(): List<MFHoldingProfile> {
        return dataStore.holdingProfiles
    }

    /**
     * Always goes to the network. The dashboard cached in FIDataStore is neither read nor written
     * here.
     */
    suspend fun getORFetchDashboardAPI(): MFResult<FIDashboardResponse, MFNetworkError> {
      return  fetchDashboardAPI()
    }

    /**
     * Clears the dashboard, advisor detail and talk-advisor caches but leaves MFDatastore
     * untouched.
     */
    fun clearOnLogout(){
        fiDataStore.clearFIDataStore()
    }

    /** FETCH/ GET DASHBOARD ------------------- END ---------------**/


    /** FETCH/ GET ADVISOR INFO ------------------- START ---------------**/
    suspend fun fetchAdvisorInfoAPI(): MFResult<AdvisorInfoResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val result = networkService.fetchAdvisorInfo()) {
                is MFResult.Success<AdvisorInfoResponse> ->{
                    // The response is cached before returning, so getAdvisorDetailResponse already
                    // sees it when the caller resumes. A failure leaves any earlier cached value
                    // in place.
                    fiDataStore.setAdvisorDetailResponse(result.data)
                    MFResult.Success(result.data)
                }
                is MFResult.Failure<MFNetworkError> -> MFResult.Failure(result.error)
            }
        }


    /** FETCH/ GET ADVISOR INFO ------------------- END ---------------**/



    /** GET/FETCH STOCK TICKER ------------------- START ---------------**/

    suspend fun fetchStockTickerAPI(): MFResult<FIStockTickerResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val result = networkService.fetchStockTicker()) {
                is MFResult.Success<FIStockTickerResponse> -> MFResult.Success(result.data)
                is MFResult.Failure<MFNetworkError> -> MFResult.Failure(result.error)
            }
        }

    /** GET/FETCH STOCK TICKER ------------------- END ---------------**/

    /** USER LOGOUT API  ------------------- START ---------------**/

    suspend fun userLogout(): MFResult<UserLogoutResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The access token is read from MFDatastore at call time. This method clears neither
            // that store nor FIDataStore afterwards.
            when (val result = networkService.userLogout(MFDatastore.accessToken)) {
                is MFResult.Success<UserLogoutResponse> -> MFResult.Success(result.data)
                is MFResult.Failure<MFNetworkError> -> MFResult.Failure(result.error)
            }
        }

    /** USER LOGOUT API  ------------------- END ---------------**/

}
