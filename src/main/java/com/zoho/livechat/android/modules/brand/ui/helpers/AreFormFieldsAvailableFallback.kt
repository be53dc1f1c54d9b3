package com.zoho.livechat.android.modules.brand.ui.helpers

// Tells the loading listener, if there is one, that loading has finished.
internal suspend fun areFormFieldsAvailableFallback(loadingListener: ((Boolean) -> Unit)?) {
    // Sends false, so the listener cannot tell this apart from a normal finish.
    loadingListener?.invoke(false)
}
