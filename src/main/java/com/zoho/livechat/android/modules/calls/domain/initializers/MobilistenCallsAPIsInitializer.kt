/*
 * Connects the calls core module to this SDK once. It asks the core initializer for a contract,
 * stores it in MobilistenCallsApisHelper and registers one lazily built API implementation with
 * it. The stored contract also serves as the done flag: after a success, later calls return at
 * once, while after a failure a later call tries again.
 */
package com.zoho.livechat.android.modules.calls.domain.initializers

import android.app.Application
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApiImpl
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces.MobilistenInitializerResult

internal object MobilistenCallsAPIsInitializer {

    /**
     * Built on first use and reused, so every registration passes the same instance.
     */
    private val mobilistenCallsApiImpl by lazy {
        MobilistenCallsApiImpl()
    }

    fun initializeIfNot(application: Application) {
        if(MobilistenCallsApisHelper.contract != null) return
        // The calls core module's initializer, not the one in this package
        com.zoho.salesiq.mobilisten.calls.core.initializers.MobilistenCallsInitializer.initialize(
            object : MobilistenInitializerResult<MobilistenContract> {
                override fun onSuccess(contract: MobilistenContract) {
                    MobilistenCallsApisHelper.contract = contract
                    // The application is passed along with the implementation when registering
                    // with the contract.
                    contract.setApiInterface(application, mobilistenCallsApiImpl)
                }
                override fun onFailure(throwable: Throwable) {
                    // Failure is only logged, and the contract stays null, so calling
                    // initializeIfNot again restarts initialization.
                    LiveChatUtil.log(throwable)
                }
            }
        )
    }
}
