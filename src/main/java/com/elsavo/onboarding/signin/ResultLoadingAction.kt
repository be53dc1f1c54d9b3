/*
 * Invokes the loading callback directly, on whatever context calls run.
 */
package com.elsavo.onboarding.signin

class ResultLoadingAction(
    val onLoading: () -> Unit
) {
    suspend fun run() {
        onLoading()
    }
}
