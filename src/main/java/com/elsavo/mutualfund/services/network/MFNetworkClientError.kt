/*
 * Classifies a failed MFNetworkResponse by its HTTP status into one typed client-error subclass,
 * with the companion invoke letting callers write MFNetworkClientError(response) like a
 * constructor. Codes outside the listed 4xx set give null. Each subclass keeps the response, and
 * errorMessage delegates to it.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import java.net.HttpURLConnection

sealed class MFNetworkClientError: MFNetworkError() {

    companion object {
        /**
         * For example, code 429 gives QuoteExceeded, 413 gives ResourceTooLarge, and 500 falls to
         * else and returns null.
         */
        operator fun invoke(response: MFNetworkResponse): MFNetworkClientError? = when (response.code) {
            HttpURLConnection.HTTP_BAD_REQUEST -> BadRequest(response)
            HttpURLConnection.HTTP_UNAUTHORIZED -> UnAuthorized(response)
            HttpURLConnection.HTTP_FORBIDDEN -> AccessDenied(response)
            HttpURLConnection.HTTP_NOT_FOUND -> ResourceNotFound(response)
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> ResourceTooLarge(response)
            (429) -> QuoteExceeded(response)
            HttpURLConnection.HTTP_UNSUPPORTED_TYPE -> UnsupportedMediaType(response)
            else -> null
        }
    }

    class BadRequest(val errorInfo: MFNetworkResponse): MFNetworkClientError()
    class UnAuthorized(val errorInfo: MFNetworkResponse): MFNetworkClientError()
    class AccessDenied(val errorInfo: MFNetworkResponse): MFNetworkClientError()
    class ResourceNotFound(val errorInfo: MFNetworkResponse): MFNetworkClientError()
    class ResourceTooLarge(val errorInfo: MFNetworkResponse): MFNetworkClientError()
    class QuoteExceeded(val errorInfo: MFNetworkResponse): MFNetworkClientError()
    class UnsupportedMediaType(val errorInfo: MFNetworkResponse): MFNetworkClientError()

    /**
     * Because the class is sealed, this when must cover every subclass, so adding a subclass
     * requires a branch here or the code will not compile.
     */
    override fun errorMessage(): String = when (this) {
        is BadRequest -> this.errorInfo.errorMessage()
        is UnAuthorized -> this.errorInfo.errorMessage()
        is AccessDenied -> this.errorInfo.errorMessage()
        is ResourceNotFound -> this.errorInfo.errorMessage()
        is ResourceTooLarge -> this.errorInfo.errorMessage()
        is QuoteExceeded -> this.errorInfo.errorMessage()
        is UnsupportedMediaType -> this.errorInfo.errorMessage()
    }
}
