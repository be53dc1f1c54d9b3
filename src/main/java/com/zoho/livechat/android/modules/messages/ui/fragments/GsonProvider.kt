/*
 * Singleton supplier that hands out the shared DataModule.gson instance on each call.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.DataModule

internal object GsonProvider : () -> Gson {
    override fun invoke(): Gson {
        return DataModule.gson
    }
}
