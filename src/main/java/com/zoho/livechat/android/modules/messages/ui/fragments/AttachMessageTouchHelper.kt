package com.zoho.livechat.android.modules.messages.ui.fragments

/**
 * Attaches the item touch helper to the chat RecyclerView.
 *
 * @param fragment The fragment that holds the RecyclerView.
 */
internal suspend fun attachMessageTouchHelper(fragment: ChatFragment) {
    // Attaching to a new RecyclerView detaches the helper from any earlier one, so it stays bound
    // to a single list.
    fragment.messageItemTouchHelper.attachToRecyclerView(fragment.chatViewHolder.chatRecyclerView)
}
