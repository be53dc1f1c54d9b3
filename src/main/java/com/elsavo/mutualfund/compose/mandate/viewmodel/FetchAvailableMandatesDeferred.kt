/*
 * Suspending view-model extension that asks the repo for the mandate options matching a request
 * and returns its result.
 */
package com.elsavo.mutualfund.compose.mandate.viewmodel

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFAvailableMandateOptionList
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFMandateOptionsRequest

internal suspend inline fun MFCreateMandateViewModel.fetchAvailableMandatesDeferred(mfMandateOptionApiRequest: MFMandateOptionsRequest) :
        MFResult<MFAvailableMandateOptionList, MFNetworkError>? {
    // The repo's result is passed through unchanged, including null, with no mapping or error
    // handling here.
    return repo.fetchMandateAvailableOptions(mfMandateOptionApiRequest)
}
