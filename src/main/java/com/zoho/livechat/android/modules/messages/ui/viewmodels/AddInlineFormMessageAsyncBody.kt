/*
 * Builds a two-message introduction for an inline pre-chat form and passes it to
 * syncMessagesAsync. A template text message stamped at server time plus one is copied into an
 * introduction carrying the sender id, sender name and greeting. A second copy, one unit later,
 * becomes the InlineForm entry. Sender details come from the chat only for triggered chats, and
 * fixed or resource values fill in anything blank.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.fromJsonSafe

internal fun ChatViewModel.addInlineFormMessageAsyncBody(chat: SalesIQChat) {
    // Adding one here and one more below keeps the form entry's time exactly one greater than the
    // introduction's.
    val timestamp: Long = LDChatConfig.getServerTime() + 1
    val message: Message = Message.newInstance(
        chat.convID,
        chat.visitorid,
        chat.chid,
        Message.Type.Text,
        Message.Status.Sent,
        timestamp,
        "",
        null,
        timestamp,
        timestamp,
        null,
        null,
        DataModule.getGson().fromJsonSafe(
            JsonObject().apply {
                // Both copies below inherit this meta, so hide_input is true on each.
                addProperty("hide_input", true)
            },
            Message.Meta::class.java
        ),
        null
    )
    val form = getCurrentForm(chat.deptid)
    var senderName: String? = null
    var senderId: String? = null
    var isBotAttender = false
    if (chat.isTriggeredChat) {
        senderName = chat.attenderName
        senderId = chat.attenderid
        isBotAttender = chat.isBotAttender
    }
    // A missing or whitespace-only id falls back to form_sender. Every non-triggered chat takes
    // this path.
    if (senderId == null || senderId.trim { it <= ' ' }.isEmpty()) {
        senderId = "form_sender"
    }
    // The name is taken from the chat attender first, then from the form's displayName, then from
    // the string resource.
    if ((senderName == null || senderName.trim { it <= ' ' }.isEmpty()) && form != null) {
        senderName = form.displayName
    }
    if (senderName == null || senderName.trim { it <= ' ' }.isEmpty()) {
        senderName =
            getApplication<Application>().getString(R.string.livechat_messages_prechatform_introduction_name)
    }
    var greetingResId: Int? = R.string.livechat_messages_prechatform_introduction_greeting_message
    var greetingMessage: String? = form?.title
    // The default greeting is used only when the form has no title
    if (!greetingMessage.isNullOrEmpty()) {
        greetingResId = null
    }
    // With a form title such as "Welcome", fd becomes null and fdTextDefault is "Welcome". With no
    // form or an empty title, fd keeps the resource id and fdTextDefault is its resolved string.
    if(greetingResId != null) {
        greetingMessage = getApplication<Application>().getString(greetingResId)
    } else {
        greetingMessage = form?.title
    }
    val displayName = Message.DisplayName(
        text = senderName,
        containsReaction = senderName.containsReactions()
    )
    // The status is set to Sent again explicitly. Other fields such as the timestamps and meta
    // carry over from the template.
    val introduction = message.copy(
        status = Message.Status.Sent,
        displayName = displayName,
        sender = senderId,
        fd = greetingResId,
        fdTextDefault = greetingMessage,
        isBot = isBotAttender
    )

    val groupedMessage = mutableListOf<Message>(introduction)
    val spacerTimestamp = timestamp + 1
    // This entry takes its localId from its own timestamp. It uses the inline-form message
    // resource both as fd and as the fallback text.
    groupedMessage.add(
        introduction.copy(
            localId = (timestamp + 1).toString(),
            type = Message.Type.InlineForm,
            fd = R.string.livechat_messages_prechatform_inline_message,
            fdTextDefault = getApplication<Application>().getString(R.string.livechat_messages_prechatform_inline_message),
            time = (timestamp + 1),
            clientTimestamp = spacerTimestamp,
            timestamp = spacerTimestamp
        )
    )
    // The introduction comes first in the list, followed by the form entry, and both are handed
    // over in a single call.
    syncMessagesAsync(groupedMessage, 1)
}
