/*
 * Use case wrapper that keeps a reference to the calls repository.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository

internal class UpdateCallConnectedUseCase(private val repository: BaseCallsRepository)
