/*
 * Models each result an API call can report (success payloads, a loading flag, and errors as plain
 * text or as an MFNetworkError) as one sealed hierarchy, so a `when` over it can cover every case
 * without an else branch.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.mfCentral.response.MFCVerifyOTPResponse
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData

sealed class MFApiResultEvents {
    data class ShowSuccessWithMFCOTP(val data: MFCVerifyOTPResponse) : MFApiResultEvents()

    data class SuccessWithMelriNexCustomerInfo(val param1: MelriNexCustomerData?) : MFApiResultEvents()

    /**
     * T is erased at runtime, so a receiver must check or cast data itself.
     */
    data class SuccessWithData<T>(val data: T) : MFApiResultEvents()

    data class ShowErrorObject(
        val networkError: MFNetworkError
    ) : MFApiResultEvents()

    data class ShowProgressLoader(val isLoading : Boolean) : MFApiResultEvents()

    data class ShowError(val error: String,val inLineError : Boolean) : MFApiResultEvents()
}
