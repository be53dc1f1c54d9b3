package com.zoho.livechat.android.modules.brand.ui.helpers

// Runs the completion callback, if there is one.
internal suspend fun validateAndSyncOnComplete(onComplete: (() -> Unit)?) {
    // Called inline with no suspension point, so it runs before this function returns.
    onComplete?.invoke()
}
