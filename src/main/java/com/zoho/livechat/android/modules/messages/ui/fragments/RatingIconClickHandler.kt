/*
 * Handles a tap on a rating icon: a message without a rating is ignored, and the feedback dialog
 * opens with that rating only while feedback has not expired.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

class RatingIconClickHandler(private val message: Message, private val fragment: ChatFragment) {
    suspend fun run() {
        message.attachment?.rating ?: return
        val expired = fragment.chatViewModel.isFeedbackExpired()
        if (expired.not()) LiveChatUtil.showFeedbackDialog(
            fragment.view?.context, fragment.salesIQChat, message.attachment!!.rating!!.toInt()
        )
    }
}
