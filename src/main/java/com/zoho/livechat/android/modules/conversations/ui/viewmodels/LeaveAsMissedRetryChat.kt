/*
 * Holds the chat, question, provided form fields and both callbacks, so that a later yes or no
 * consent answer can start the chat call through the view model.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Call recording consent callback; when consent is given, initiates the new chat call.
 */
private class LeaveAsMissedRetryChat(
    private val viewModel: PreChatFormViewModel,
    private val context: Context,
    private val salesIQChat: SalesIQChat,
    private val question: Message,
    private val providedFields: List<Form.Message.Meta.InputCard.Type>,
    private val onError: (Int) -> Unit,
    private val onComplete: (SalesIQChat?) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        // When isConfirmed is false nothing is invoked, so neither onComplete nor onError fires.
        if (isConfirmed) {
            // The resulting chat reaches onComplete through LeaveAsMissedForwardChat, while
            // onError is passed on as is.
            viewModel.initiateNewChatCall(
                context, salesIQChat, question, providedFields,
                LeaveAsMissedForwardChat(onComplete), onError
            )
        }
    }
}
