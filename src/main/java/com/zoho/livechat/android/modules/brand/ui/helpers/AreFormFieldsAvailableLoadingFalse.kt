package com.zoho.livechat.android.modules.brand.ui.helpers

// Tells the loading listener, if there is one, that loading has finished.
internal suspend fun areFormFieldsAvailableLoadingFalse(loadingListener: ((Boolean) -> Unit)?) {
    // Runs on the caller's dispatcher, so the caller picks the listener's thread.
    loadingListener?.invoke(false)
}
