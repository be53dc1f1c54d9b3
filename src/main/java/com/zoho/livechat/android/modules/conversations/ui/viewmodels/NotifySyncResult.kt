/*
 * Hands the sync outcome to the callback synchronously, within the calling coroutine.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

internal suspend fun notifySyncResult(callback: ((Boolean) -> Unit), isSynced: Boolean) {
    callback.invoke(isSynced)
}
