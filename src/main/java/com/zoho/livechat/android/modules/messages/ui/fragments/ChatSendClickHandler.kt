/*
 * Routes a send-button tap to one of the fragment's send paths. Outside a form context, the
 * no-form path is taken when the pre-chat form API is off or all form messages for the department
 * have arrived. Otherwise, and in every form-context case, the GDPR consent dialog is shown first
 * when consent is required, and the companion handler completes the send after the dialog is
 * clicked.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.hide

class ChatSendClickHandler(private val fragment: ChatFragment, private val enteredMessage: String) {
    fun run() {
        if (LiveChatUtil.isFormContextStarted().not()) {
            if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat)) {
                // Form messages for this department are still pending, so the send must go through
                // the form flow.
                if (fragment.chatViewModel.isAllFormMessagesReceived(fragment.salesIQChat?.deptid).not()) {
                    if (LiveChatUtil.requireChatGDPRConsent()) {
                        fragment.askGdprConsentPopUp(
                            enteredMessage,
                            ChatDialogActionListener(fragment, enteredMessage, 1)
                        )
                    } else {
                        fragment.handleSendButtonClick(enteredMessage)
                    }
                } else {
                    fragment.handleSendButtonClickNoForm(enteredMessage)
                }
            } else {
                fragment.handleSendButtonClickNoForm(enteredMessage)
            }
        } else {
            // Handle send click in form context
            if (LiveChatUtil.requireChatGDPRConsent()) {
                fragment.askGdprConsentPopUp(
                    enteredMessage,
                    ChatDialogActionListener(fragment, enteredMessage, 1)
                )
            } else {
                fragment.handleSendButtonClick(enteredMessage)
            }
        }
    }

    companion object {
        /**
         * Dialog callback that ignores the dialog and button index; it hides suggestions and
         * records consent before the message is sent.
         */
        fun onConsentDialogClick(fragment: ChatFragment, enteredMessage: String, di: DialogInterface, i: Int) {
            fragment.currentSuggestionsLayout.hide()
            fragment.setChatConsentAcceptedAndSyncConversation()
            fragment.handleSendButtonClick(enteredMessage)
        }
    }
}
