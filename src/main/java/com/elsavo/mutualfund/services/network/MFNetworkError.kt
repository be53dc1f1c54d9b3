/*
 * Models network failures as a sealed Throwable hierarchy and builds one from a decoded response
 * by status code. 4xx and 5xx codes go to the client and server sub-factories, and anything they
 * reject, along with any other code, becomes a NetworkError with descriptive text. errorMessage
 * then reduces any case to one display string.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
sealed class MFNetworkError(): Throwable() {

    /**
     * Keeps the server's individual errors beside the classified client error.
     */
    class ClientError(val error: MFNetworkClientError, val errorList: List<MFError>): MFNetworkError()
    class ServerError(val error: MFNetworkServerError): MFNetworkError()
    class NetworkError(val error: String): MFNetworkError()

    class CustomError(val errorsList: List<MFError>): MFNetworkError()
    class ParsingError: MFNetworkError()

    /**
     * errorMessage returns the numeric code as text, so a 202 built by the response handler gives
     * "202".
     */
    class MFDataProcessingError(val error: String, val code: Int): MFNetworkError()

    /**
     * Wrapper cases delegate to the wrapped error's own errorMessage; CustomError yields an empty
     * string, so its text lies only in errorsList.
     */
    open fun errorMessage(): String {
        return when(this) {
            is ClientError -> {
                this.error.errorMessage()
            }
            is MFNetworkClientError.AccessDenied -> this.errorInfo.errorMessage()
            is MFNetworkClientError.BadRequest -> this.errorInfo.errorMessage()
            is MFNetworkClientError.QuoteExceeded -> this.errorInfo.errorMessage()
            is MFNetworkClientError.ResourceNotFound -> this.errorInfo.errorMessage()
            is MFNetworkClientError.ResourceTooLarge -> this.errorInfo.errorMessage()
            is MFNetworkClientError.UnAuthorized -> this.errorInfo.errorMessage()
            is MFNetworkClientError.UnsupportedMediaType -> this.errorInfo.errorMessage()
            is MFNetworkServerError.Config -> this.errorInfo.errorMessage()
            is MFNetworkServerError.Integration -> this.errorInfo.errorMessage()
            is ServerError -> {
                this.error.errorMessage()
            }
            is ParsingError -> "Parsing failure"
            is NetworkError -> this.error
            is CustomError -> ""
            is MFDataProcessingError -> code.toString()
        }
    }

    companion object {
        /**
         * Called as MFNetworkError(response), so it reads like a constructor. Example: 500 gives
         * ServerError(Config); 502 is in range but MFNetworkServerError returns null, giving
         * "Invalid Server Error : " plus desc; 302 falls to the else branch.
         */
        operator fun invoke(response: MFNetworkResponse): MFNetworkError {
            return when(response.code) {
                in 400..499 ->
                    MFNetworkClientError(response)?.let {
                        ClientError(it, response.errors)
                    } ?: run {
                        NetworkError("Invalid Client Error : ${response.desc}")
                    }

                in 500..599 ->
                    MFNetworkServerError(response)?.let {
                        ServerError(it)
                    } ?: run {
                        NetworkError("Invalid Server Error : ${response.desc}")
                    }

                // Code 0 passes desc through unchanged, with no prefix.
                0 -> NetworkError(response.desc)
                else -> NetworkError("Invalid Response : ${response.desc}")
            }

        }
    }
}
