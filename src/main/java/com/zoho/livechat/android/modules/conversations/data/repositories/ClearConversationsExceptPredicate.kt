/*
 * A predicate over pairs that is true when the pair's second element is in the given conversation
 * id list.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

internal class ClearConversationsExceptPredicate(
    private val availableConversationIds: List<String>
) : (Pair<String, String>) -> Boolean {

    override fun invoke(value: Pair<String, String>): Boolean {
        return availableConversationIds.contains(value.second)
    }
}
