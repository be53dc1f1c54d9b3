/*
 * Fetches the ReKYC FAQ list from one of two authenticated endpoints, chosen by isFromFIP. A
 * successful list is cached in the data store and then emitted to the collector. An error is
 * emitted without touching the cache.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MFRepository.emitReKycFaqState(
    collector: FlowCollector<FIDataState<List<MFFAQ>>>,
    isFromFIP: Boolean
) {
    val response = if (!isFromFIP) {
        authenticatedApiService.fetchReKYCFAQ()
    } else {
        authenticatedApiService.fetchFIPReKYCFAQ()
    }
    // A response that is neither Success nor Error emits nothing.
    if (response is FIDataState.Success) {
        dataStore.mfReKycFaqCache = response.data
        collector.emit(FIDataState.Success(response.data))
    } else if (response is FIDataState.Error) {
        collector.emit(FIDataState.Error(response.error))
    }
}
