/*
 * Serves gold transactions and holding profiles from the shared GoldDataStore cache, calling
 * GoldNetworkService only on a cache miss. Gold data is cached per request cacheKey, and a null
 * entry counts as a miss. Holding profiles are cached as one list, and an empty list counts as a
 * miss. clearDataStore empties both caches, so the next call for either kind of data goes back to
 * the network.
 */
package com.elsavo.gold.repository

import com.elsavo.gold.datastore.GoldDataStore
import com.elsavo.gold.network.GoldNetworkService
import com.elsavo.gold.network.model.GoldRequest
import com.elsavo.gold.network.model.GoldTransaction
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFHoldingProfileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoldRepository(private val networkService: GoldNetworkService) {
    /**
     * GoldDataStore is used here as an object, so every repository reads and writes the same
     * cache.
     */
    private var dataStore: GoldDataStore = GoldDataStore

    private suspend fun fetchGoldAPI(request: GoldRequest): MFResult<List<GoldTransaction>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = networkService.fetchGoldAPI(request)) {
                is MFResult.Failure -> MFResult.Failure(response.error)
                is MFResult.Success -> {
                    // On success the result is written to the cache first, and the return value is
                    // then read back from the cache. orEmpty turns a null read into an empty list.
                    dataStore.updateGoldCache(request.cacheKey, response.data)
                    return@withContext MFResult.Success(dataStore.getGoldCache(request.cacheKey).orEmpty())
                }
            }
        }
    }

    private suspend fun fetchHoldingProfiles(request: MFHoldingProfileRequest): MFResult<List<MFHoldingProfile>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = networkService.fetchHoldingProfiles(request)) {
                is MFResult.Success -> {
                    // An empty response is not cached, so getHoldingProfiles keeps treating
                    // profiles as missing and fetches again on the next call.
                    if (response.data.isNotEmpty()) {
                        dataStore.updateHoldingProfiles(response.data)
                    }
                    response
                }
                is MFResult.Failure -> response
            }
        }
    }

    fun clearDataStore() {
        dataStore.updateHoldingProfiles(emptyList())
        dataStore.clearGoldCache()
    }

    fun getHoldingProfileList() = dataStore.holdingProfiles

    suspend fun getHoldingProfiles(): MFResult<List<MFHoldingProfile>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Only a non-empty cached list counts as a hit.
            if (dataStore.holdingProfiles.isNotEmpty()) {
                return@withContext MFResult.Success(dataStore.holdingProfiles)
            }
            else {
                val request = MFHoldingProfileRequest()
                return@withContext fetchHoldingProfiles(request)
            }
        }
    }
    suspend fun getORFetchGoldAPI(goldRequest: GoldRequest): MFResult<List<GoldTransaction>, MFNetworkError> {
        // A cached empty list is not null, so it counts as a hit and no fetch is made.
        var data = dataStore.getGoldCache(goldRequest.cacheKey)
        return data?.let { MFResult.Success(it) }?:withContext(Dispatchers.IO) {
           fetchGoldAPI(goldRequest)
        }
    }
}
