/*
 * Returns the given existing-nominee result unchanged, success or failure alike, and is callable
 * only within this file.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.ExistingNominee

private fun fetchExistingNomineeResult(result: MFResult<List<ExistingNominee>, MFNetworkError>): MFResult<List<ExistingNominee>, MFNetworkError> {
    return result
}
