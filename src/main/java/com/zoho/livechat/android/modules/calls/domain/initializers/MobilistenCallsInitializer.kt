/*
 * Starts the audio/video core once. On a non-null contract from the callback, it keeps the
 * contract as its done flag, hands it to ZSIQAVCallHelper and then creates the helper with the
 * application and config.
 */
package com.zoho.livechat.android.modules.calls.domain.initializers

import android.app.Application
import com.zoho.commons.InitConfig
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.contracts.ZSIQAVInitializer

internal object MobilistenCallsInitializer {

    private var contract: ZSIQAVContract? = null

    fun initializeIfNot(application: Application, initConfig: InitConfig?) {
        if(contract != null) return
        // A null contract from the callback leaves the field null, so the next call tries again.
        ZSIQAVInitializer.init { avContract: ZSIQAVContract? ->
            avContract?.let {
                this.contract = it
                ZSIQAVCallHelper.initializeContract(it)
                ZSIQAVCallHelper.create(application, initConfig)
            }
        }
    }
}
