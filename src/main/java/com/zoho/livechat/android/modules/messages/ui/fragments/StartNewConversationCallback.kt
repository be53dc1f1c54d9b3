/*
 * Runs the next step of starting a new conversation when it is invoked, and only if the view model
 * holds a current form message. With a single department, the question is added when needed and
 * the chat starts at once. Otherwise, a Conversation-type channel form sends the question as a
 * pre-chat question, and other form types go to handlePreChatForm.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.jvm.internal.Ref

/**
 * Callback that continues starting a new conversation, either directly or through
 * the pre-chat form, depending on the current form message.
 */
internal class StartNewConversationCallback(
    private val fragment: ChatFragment,
    private val insertMessage: Boolean,
    private val question: Ref.ObjectRef<Message>,
    private val chat: SalesIQChat,
) : () -> Unit {
    override fun invoke() {
        // With no current form message, invoke does nothing.
        if (fragment.chatViewModel.currentFormMessage != null) {
            val formMessage = fragment.chatViewModel.currentFormMessage
            val salesIQChat = fragment.salesIQChat
            // The convID is null when the fragment has no salesIQChat.
            val isSingleDep = Form.Message.hasOnlySingleDepartment(formMessage, salesIQChat?.convID)
            if (isSingleDep) {
                // The question is added only when insertMessage is true, and always before
                // startConversation is called.
                if (insertMessage) {
                    fragment.chatViewModel.addMessageBlocking(question.element)
                }
                fragment.startConversation(chat)
            } else {
                val channel = CommonUtil.getChannel()
                // A null channel also leads to handlePreChatForm, which gets the chat's triggered
                // flag.
                if (channel?.getFormType() == Form.Type.Conversation) {
                    fragment.sendPreChatFormQuestion(question.element)
                } else fragment.handlePreChatForm(chat.isTriggeredChat())
            }
        }
    }
}
