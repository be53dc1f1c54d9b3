/*
 * Suspend API that sends investor contacts as the request body and returns MFResult with a simple
 * response or MFNetworkError.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.InvestorContact
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse

import retrofit2.http.Body

interface MFAPIInterface {
    suspend fun confirmInvestor(
        @Body request: List<InvestorContact>
    ): MFResult<MFSimpleGlobalResponse, MFNetworkError>
}
