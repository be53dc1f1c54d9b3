/*
 * Shows a dialog of request logs whose click listener routes back to the companion handler. The
 * negative button only dismisses the dialog. The positive button sends the logs through the view
 * model when the chat has both visitor and chat ids, then dismisses either way.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.ui.RequestLogDialog
import com.zoho.salesiqembed.ktx.isNotNull

class RequestLogDialogHandler(private val fragment: ChatFragment, private val logs: ArrayList<String>) {
    fun show() {
        RequestLogDialog(
            fragment.activity,
            ChatDialogClickListener(fragment, logs, 1)
        ).apply {
            init(logs)
        }.showDialog()
    }

    companion object {
        fun onRequestLogDialogClick(fragment: ChatFragment, chatLogs: ArrayList<String>, di: DialogInterface?, i: Int) {
            when (i) {
                DialogInterface.BUTTON_NEGATIVE -> di?.dismiss()
                DialogInterface.BUTTON_POSITIVE -> {
                    // Only visitorid and chid are checked; convID is passed even when null.
                    if (fragment.salesIQChat?.visitorid.isNotNull() && fragment.salesIQChat?.chid.isNotNull()) {
                        fragment.chatViewModel.sendLog(
                            fragment.salesIQChat?.visitorid!!, fragment.salesIQChat?.convID, fragment.salesIQChat?.chid!!, chatLogs
                        )
                    }
                    di?.dismiss()
                }
            }
        }
    }
}
