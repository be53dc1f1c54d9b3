/*
 * Emits a ShowError event on the model's shared flow, carrying the throwable's message.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import com.elsavo.network.model.ApiResultEvents

private class ShowSocialSignInError(
    private val model: LoginLockScreenViewModel,
    private val mfError: Throwable
) {
    /**
     * A null message falls back to fixed text; invoke must run inside a coroutine.
     */
    suspend operator fun invoke() = model._sharedFlow.emit(
                ApiResultEvents.ShowError(mfError.message ?: "something went wrong", true)
            )
}
