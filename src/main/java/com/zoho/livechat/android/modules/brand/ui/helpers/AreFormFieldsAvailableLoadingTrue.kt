package com.zoho.livechat.android.modules.brand.ui.helpers

/**
 * Tells the loading listener, if there is one, that loading has started.
 */
internal suspend fun areFormFieldsAvailableLoadingTrue(loadingListener: ((Boolean) -> Unit)?) {
    // Runs synchronously on the caller's coroutine context; nothing suspends or switches thread.
    loadingListener?.invoke(true)
}
