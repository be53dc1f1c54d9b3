package com.elsavo.equity.service.calladapter

/**
 * Result of a suspend Retrofit call made through NetworkResponseAdapterFactory.
 * Success: a 2xx status with a body. Failure: a non-2xx status whose error body reads as the
 * same response type (the server's own error envelope). ApiError: any other HTTP or parse
 * failure, with a message. NetworkError: the request did not complete (IOException).
 */
sealed class NetworkResponse<out T : Any> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T>()

    data class Failure<T : Any>(val body: T, val code: Int) : NetworkResponse<T>()

    data class ApiError<T : Any>(val body: Any, val code: Int) : NetworkResponse<T>()

    data class NetworkError<T : Any>(val body: Any) : NetworkResponse<T>()
}
