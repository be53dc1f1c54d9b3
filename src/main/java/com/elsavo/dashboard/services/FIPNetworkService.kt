package com.elsavo.dashboard.services

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.network.model.response.FIPForgotCredentialRes
import retrofit2.Response
import java.io.IOException

class FIPNetworkService(private val restapiInterface: FIPAPIRetrofitInterface) {

    // Delegate network response processing
    private val delegate = MFResponseHandleDelegationImpl()

    fun<T: MFNetworkResponse>processResponse(response : Response<T>) : MFResult<T ,MFNetworkError> {
        return delegate.processResponse(response);
    }

    /**
     * Triggers a mail to the user for forgot credentials.
     *
     * @param emailInfo request carrying the email the mail is sent to
     * @return MFResult with [FIPForgotCredentialRes] on success, or [MFNetworkError] on failure.
     */
    suspend fun triggerCredentialMail(emailInfo: FIForgotPasswordMailTriggerRequest): MFResult<FIPForgotCredentialRes, MFNetworkError> {
        // Transport failures and any other thrown exception become a Failure, so callers only ever
        // receive an MFResult; a null message falls back to the exception kind's name.
        return try {
            // Only the email field of the request is passed on.
            val response = restapiInterface.triggerForgotCredentialsMail(emailInfo.email)
            // Success is rewrapped as the declared response type; Failure passes through
            // unchanged.
            when( val res = processResponse(response) ) {
                is MFResult.Success -> MFResult.Success(res.data)
                is MFResult.Failure -> res
            }
        } catch (e: IOException) {
            MFResult.Failure( MFNetworkError.NetworkError( e.message ?: "IOException" ) )
        } catch (e: Exception) {
            MFResult.Failure( MFNetworkError.NetworkError( e.message ?: "Exception" ) )
        }
    }
}
