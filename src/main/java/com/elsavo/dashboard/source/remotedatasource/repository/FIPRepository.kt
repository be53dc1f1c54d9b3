/*
 * Wraps the forgot-credential mail trigger of FIPNetworkService so it runs on Dispatchers.IO. The
 * caller gets the same success data or error back, rebuilt as a new MFResult, and nothing is
 * cached.
 */
package com.elsavo.dashboard.source.remotedatasource.repository

import com.elsavo.dashboard.services.FIPNetworkService
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.network.model.response.FIPForgotCredentialRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FIPRepository(private val networkService: FIPNetworkService) {

    suspend fun triggerCredentialMail(request: FIForgotPasswordMailTriggerRequest): MFResult<FIPForgotCredentialRes, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The when expression compiles without an else branch only because these two cases
            // cover every MFResult.
            when (val result = networkService.triggerCredentialMail(request)) {
                is MFResult.Success<FIPForgotCredentialRes> -> MFResult.Success(result.data)
                is MFResult.Failure<MFNetworkError> -> MFResult.Failure(result.error)
            }
        }

}
