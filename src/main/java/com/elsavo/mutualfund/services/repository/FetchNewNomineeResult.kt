/*
 * Returns the given nominee declaration result unchanged, success or failure alike, and is
 * callable only within this file.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration

private fun fetchNewNomineeResult(result: MFResult<FINomineeDeclaration, MFNetworkError>): MFResult<FINomineeDeclaration, MFNetworkError> {
    return result
}
