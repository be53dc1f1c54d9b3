/*
 * Each invocation builds a new UpdateCallActivityUseCase over the calls repository that
 * ZSIQAVCallHelper holds at call time.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallActivityUseCase

internal object UpdateCallActivityUseCaseProvider: () -> UpdateCallActivityUseCase {
    override fun invoke() : UpdateCallActivityUseCase {
        return UpdateCallActivityUseCase(ZSIQAVCallHelper.callsRepository)
    }
}
