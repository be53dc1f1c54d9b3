/*
 * Sends debug-info records to a use case built on the shared common repository. Each call is
 * launched on the application coroutine scope, so the caller returns without waiting.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object LoggerUtil {

    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    internal val commonRepository: CommonRepository by lazy {
        // Runs on first access. It throws if the init provider has no application yet.
        CommonRepository.getInstance(MobilistenInitProvider.application()!!)
    }

    private val logDebugInfoUseCase: LogDebugInfoUseCase by lazy {
        LogDebugInfoUseCase(commonRepository)
    }

    @JvmStatic
    fun logDebugInfo(
        debugInfoData: DebugInfoData
    ) {
        // Fire-and-forget: nothing is returned or awaited here.
        appScope.launch {
            logDebugInfoUseCase(debugInfoData)
        }
    }

}
