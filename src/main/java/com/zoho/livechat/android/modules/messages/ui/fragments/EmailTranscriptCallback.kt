/*
 * API response callback that reacts only to errors, passing the chat id and error code to the
 * fragment's error dialog.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.api.ApiResponseCallback

class EmailTranscriptCallback(private val fragment: ChatFragment) : ApiResponseCallback {
    override fun onSuccess() {
        // Do nothing
    }

    override fun onComplete() {
        // Do nothing
    }

    override fun onError(chatId: String, errorCode: Int, errorMessage: String?) {
        fragment.showErrorDialog(chatId, errorCode)
    }
}
