/*
 * Resolves pending payments for one holding profile. A datastore entry found for that ID is
 * returned first. Otherwise every pending payment is fetched and, unless the ID equals the
 * repository's all-profiles ID, narrowed down to that profile.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest

internal suspend fun getIndividualPendingPayments(
    holdingProfileId: String,
    repo: MFRepository,
    request: MFAuthorizationRequest
): MFResult<MFAllPendingPaymentScheme, MFNetworkError> {
    val pendingPaymentSchemes = MFDatastore.findPendingPaymentsById(holdingProfileId)
    return if (pendingPaymentSchemes != null) {
        MFResult.Success(pendingPaymentSchemes)
    } else {
        val networkResponse = repo.fetchPendingPayments(request)
        if (networkResponse is MFResult.Success) {
            // Matching the all-profiles ID means no per-profile narrowing is needed.
            if (holdingProfileId == repo.getAllHoldingProfileID()) {
                MFResult.Success(networkResponse.data)
            } else {
                val filteredPayments = MFDatastore.filterPendingPaymentsFromAll(holdingProfileId, networkResponse.data)
                MFResult.Success(filteredPayments)
            }
        } else {
            // A failed fetch is returned as is, carrying its original MFNetworkError.
            networkResponse
        }
    }
}
