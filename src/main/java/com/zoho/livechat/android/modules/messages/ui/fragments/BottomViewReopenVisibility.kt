/*
 * Shows or hides the chat fragment's reopen group from a hidden flag; when shown, it refreshes the
 * title and wires the reopen button text to the fragment's reopen handler.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.view.View
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

internal class BottomViewReopenVisibility(
    private val fragment: ChatFragment
) : (Boolean) -> Unit {
    override fun invoke(isHidden: Boolean) {
        // All five checks must pass for the group to appear, so passing true for isHidden always
        // hides it.
        if (ConversationsHelper.canShowReopenChat() && LiveChatUtil.isChatEnabled() && LiveChatUtil.isReopenEnabled() && !isHidden && fragment.canShowReOpenLayout
        ) {
            fragment.chatViewHolder.reopenGroup.visibility = View.VISIBLE
            fragment.setTitle()
            fragment.chatViewHolder.reopenChatButtonText.setOnClickListener {
                handleReopenClick(fragment, it)
            }
        } else {
            fragment.chatViewHolder.reopenGroup.visibility = View.GONE
        }
    }

    companion object {
        private fun handleReopenClick(fragment: ChatFragment, view: View) {
            fragment.handleReopenButtonClick()
        }
    }
}
