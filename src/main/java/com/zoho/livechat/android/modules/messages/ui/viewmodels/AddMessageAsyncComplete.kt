/*
 * Runs the given completion callback immediately and does nothing else.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal fun addMessageAsyncComplete(onComplete: () -> Unit) {
    onComplete()
}
