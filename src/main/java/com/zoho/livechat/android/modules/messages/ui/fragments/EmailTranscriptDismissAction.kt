/*
 * Function object that first hides the keyboard from the email field and then dismisses the email
 * input dialog.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zoho.livechat.android.utils.LiveChatUtil

class EmailTranscriptDismissAction(
    private val emailEditText: EditText,
    private val emailInputAlertDialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        LiveChatUtil.hideKeyboard(emailEditText)
        emailInputAlertDialog.dismiss()
    }

}
