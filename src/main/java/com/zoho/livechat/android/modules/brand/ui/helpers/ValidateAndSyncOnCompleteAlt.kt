package com.zoho.livechat.android.modules.brand.ui.helpers

// Runs the completion callback, if there is one.
internal suspend fun validateAndSyncOnCompleteAlt(onComplete: (() -> Unit)?) {
    // Same behaviour as validateAndSyncOnComplete: synchronous, and a no-op for null.
    onComplete?.invoke()
}
