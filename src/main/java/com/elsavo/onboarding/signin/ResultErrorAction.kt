/*
 * Passes the error straight to its callback, on the caller's context.
 */
package com.elsavo.onboarding.signin

class ResultErrorAction(
    val onError: (Throwable) -> Unit
) {
    suspend fun run(error: Throwable) {
        onError(error)
    }
}
