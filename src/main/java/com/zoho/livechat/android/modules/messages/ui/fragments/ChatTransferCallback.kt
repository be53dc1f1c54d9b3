/*
 * Turns a failed chat transfer API call into a toast whose text is picked from the error code.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.launch

class ChatTransferCallback(private val fragment: ChatFragment): ApiResponseCallback {
    override fun onSuccess() {
    }

    override fun onError(chatId: String, errorCode: Int, errorMessage: String) {
        // The launch runs in the fragment's lifecycleScope, which is cancelled when the fragment's
        // lifecycle is destroyed, so the toast work is bound to the fragment.
        fragment.lifecycleScope.launch{
            // Only the no-online-user and transfer-already-in-progress codes get their own
            // strings; every other code falls to the general failure string.
            val message = if (errorCode == SalesIQConstants.Error.Codes.NO_ONLINE_USER_IN_DEPARTMENT.code) {
                fragment.getString(R.string.mobilisten_error_chat_transfer_no_online_user_failure)
            } else if (errorCode == SalesIQConstants.Error.Codes.CHAT_TRANSFER_ALREADY_IN_PROGRESS.code) {
                fragment.getString(R.string.mobilisten_error_chat_transfer_already_in_progress_failure)
            } else {
                fragment.getString(R.string.mobilisten_general_failure_error)
            }
            MobilistenUtil.showToast(message, 0)
        }
    }

    override fun onComplete() {
    }
}
