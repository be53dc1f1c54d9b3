// Stand-in for Zoho SalesIQ Mobilisten's LiveChatUtil (the SDK is served by no registry here; the
// tree holds only parts of it): only the error log that the salesiqembed ktx extensions call.
package com.zoho.livechat.android.utils

import android.util.Log

object LiveChatUtil {
    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e("SalesIQ", throwable.message, throwable)
    }
}
