/*
 * Returns the given asset allocation result unchanged, whether success or failure, with no call or
 * caching.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.Allocation

internal fun fetchAssetAllocationResult(result: MFResult<List<Allocation>, MFNetworkError>): MFResult<List<Allocation>, MFNetworkError> {
    return result
}
