package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.MFLetsTalk
import com.elsavo.mutualfund.services.model.MFLookUp
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.InstaRedeemRequest
import com.elsavo.mutualfund.services.network.request.InvestedSchemesRequest
import com.elsavo.mutualfund.services.network.request.MFDashboardRequest
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.InstaRedeemVerify
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository {
    private val authenticatedApiService: MFNetworkService =  MFNetworkService()
    private var dataStore: MFDatastore =  MFDatastore()
    suspend fun fetchInstaRedeemVerify(request: InstaRedeemRequest): MFResult<InstaRedeemVerify, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchInstaRedeemVerify(request)
        }
    }

    /**
     * Fetches invested schemes from the network.
     *
     * If the fetch is successful, it also fetches the details of the schemes with another API call
     * (`fetchSchemeDetail`) and updates the invested schemes with them.
     * If the initial fetch of invested schemes fails, it returns that failure result.
     * If the fetch succeeds but no schemes are returned, it returns an empty list.
     *
     * @param request The request containing the holding profile ID.
     * @return An [MFResult] containing the list of [MFInvestedScheme] on success,
     *         or an [MFNetworkError] on failure.
     */
    suspend fun fetchInvestedSchemes(request: MFInvestedSchemeRequest): MFResult<List<MFInvestedScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            //Fetch the list of schemes the user has invested in.
            when (val investedSchemesResult = authenticatedApiService.fetchInvestedSchemes(request)) {
                is MFResult.Success -> {
                    // If there are no invested schemes, return the success result as is.
                    if(investedSchemesResult.data.isEmpty()) {
                        // Returning early skips the detail request, which would otherwise go out
                        // with no scheme ids and a limit of 0.
                        return@withContext investedSchemesResult
                    }


                    // The detail request below asks for page 1 with a limit equal to the number of
                    // schemes. All details come back in one page, e.g. 7 schemes means limit 7.
                    val investedSchemes = investedSchemesResult.data.toMutableList()
                    // Sorting works on a copy, so the list returned to the caller keeps the
                    // network order. Only the list handed to updateInvestedScheme is ordered by
                    // currentValue, highest first.
                    investedSchemes.sortByDescending { it.currentValue }

                    // Create a list of scheme codes from the fetched investments.
                    val prefs = investedSchemes.map { it.schemeCode }

                    // Create a detail request to get more information for these schemes.
                    val schemeDetailRequest = MFSchemeDetailRequest(
                        schemeId = prefs,
                        subSchemeId = emptyList(),
                        page = 1,
                        limit = prefs.size
                    )

                    // Fetch the detailed information for the invested schemes.
                    val schemeDetailResult = fetchSchemeDetail(schemeDetailRequest)

                    // If fetching details is successful, update the invested schemes with them.
                    if (schemeDetailResult is MFResult.Success) {
                        // This runs only when the detail call succeeds. If that call fails,
                        // nothing here changes and the caller still gets the original success
                        // result.
                        updateInvestedScheme(
                            holdingProfileId = request.holdingProfileId,
                            schemeDetails = schemeDetailResult.data.content,
                            sortedInvestedSchemes = investedSchemes
                        )
                    }
                    // Return the original success result from the first API call.
                    investedSchemesResult
                }
                // If the initial fetch failed, propagate the failure.
                is MFResult.Failure -> {
                    investedSchemesResult
                }
            }
        }
    }

    /**
     * Retrieves invested schemes, prioritizing local data sources.
     *
     * This function first attempts to find invested schemes in the local data store.
     * If the local data store has valid data for the given `holdingProfileId`, it is returned immediately.
     * Otherwise, it falls back to fetching the data from the network using [fetchInvestedSchemes].
     *
     * @param request The request object containing the holding profile ID.
     * @return An [MFResult.Success] containing a list of [MFInvestedScheme] objects if successful,
     *         or an [MFResult.Failure] with the relevant [MFNetworkError] if the operation fails.
     */
    suspend fun fetchInvestedSchemesLocalOrRemote(request: MFInvestedSchemeRequest): MFResult<List<MFInvestedScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // An empty cached list counts as a miss, so a profile with no stored schemes always
            // goes to the network.
            dataStore.findInvestedSchemeById(request.holdingProfileId)?.takeIf { it.isNotEmpty() }?.let {
                return@withContext MFResult.Success(it)
            }
            // Only a network fetch gets here, and it sorts, requests details and updates the
            // schemes as fetchInvestedSchemes does.
            fetchInvestedSchemes(request)
        }
    }

    suspend fun fetchInvestor(): MFResult<List<MFInvestorContact>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchInvestor()
        }
    }
    /**
     * This calls the network service directly. Unlike fetchInvestedSchemes, it requests no scheme
     * details and updates nothing, and the list comes back as the service returns it.
     */
    suspend fun fetchInvestorSchemes(request: InvestedSchemesRequest): MFResult<List<MFInvestedScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val mfInvestedSchemeRequest = MFInvestedSchemeRequest(
                holdingProfileId = request.holdingProfileId
            )
            authenticatedApiService.fetchInvestedSchemes(mfInvestedSchemeRequest)
        }
    }

    suspend fun fetchLetsTalk(): MFResult<MFLetsTalk, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when(val result = authenticatedApiService.fetchLetsTalk()) {
                is MFResult.Success -> {
                    // The store is updated before the result is returned. A failure leaves any
                    // previously stored value in place.
                    dataStore.updateLetsTalk(result.data)
                    MFResult.Success(result.data)
                }
                is MFResult.Failure -> MFResult.Failure(result.error)
            }
        }
    }
    /**
     * Fetches lookup values for a given list of lookup types and stores them in the data store.
     *
     * This suspend function performs the network call on an I/O dispatcher to avoid blocking the main thread.
     * For each provided `MFLookupType`, it makes a network request using `fetchLookups`.
     * If the fetch is successful, it converts the `MFResult.Success` to the corresponding `MFLookUps`
     * and updates the data store.
     * @param keys The list of `MFLookupType` values to fetch from the network.
     */
    suspend fun fetchLookupValues(keys: List<MFLookupType>) {
        withContext(Dispatchers.IO) {
            // Keys are fetched one after another. A failed key is skipped silently, the remaining
            // keys are still fetched, and callers get no signal of which ones failed.
            keys.forEach { key ->
                when (val result = fetchLookups(key.type)) {
                    is MFResult.Success -> {
                        // The store is updated with each successful key as soon as it arrives, so
                        // a partial run still leaves the earlier lookups stored.
                        dataStore.updateMFLookups(result.data.toMFLookUps(key))
                    }
                    is MFResult.Failure -> {}
                }
            }
        }
    }

    suspend fun fetchLookups(types: String): MFResult<List<MFLookUp>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchLookups(types)
        }
    }
    suspend fun fetchMFDashboard(request: MFDashboardRequest): MFResult<MFDashboard, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val response = authenticatedApiService.fetchMFDashboard(request)
            if (response is MFResult.Success) {
                // The dashboard is stored only on success, under the request's holdingProfileId.
                // On failure the store keeps what it had and the failure is returned unchanged.
                dataStore.updateDashboardData(request.holdingProfileId, response.data)
            }
            response
        }
    }

}
