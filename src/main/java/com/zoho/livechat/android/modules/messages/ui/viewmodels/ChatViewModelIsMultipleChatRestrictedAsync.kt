/*
 * Checks the multiple-chat restriction on the IO dispatcher, then calls onComplete with the result
 * back in the caller's context.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
    withContext(Dispatchers.IO) {
        LiveChatUtil.checkMultipleChatRestriction()
    }.let { onComplete(it) }
}
