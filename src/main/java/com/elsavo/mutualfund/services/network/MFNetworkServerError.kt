/*
 * Classifies 5xx responses into two server cases, each keeping the full response so errorMessage
 * can read its text from it.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse

sealed class MFNetworkServerError: MFNetworkError() {
    class Config(val errorInfo: MFNetworkResponse): MFNetworkServerError()
    class Integration(val errorInfo: MFNetworkResponse): MFNetworkServerError()

    override fun errorMessage(): String {
        return when(this) {
            is Config -> {
                this.errorInfo.errorMessage()
            }
            is Integration -> {
                this.errorInfo.errorMessage()
            }
        }
    }

    companion object {
        /**
         * Only 500 and 504 are recognised; any other code returns null, which MFNetworkError's
         * factory turns into an "Invalid Server Error" NetworkError.
         */
        operator fun invoke(networkErrorResponse: MFNetworkResponse): MFNetworkServerError? {
            return when (networkErrorResponse.code) {
                500 -> MFNetworkServerError.Config(networkErrorResponse)
                504 -> MFNetworkServerError.Integration(networkErrorResponse)

                else -> null
            }
        }
    }
}
