/*
 * Turns a status value into an SQL condition with one bound placeholder. For 1 and 5, rows with
 * that status and a non-null VISITORID are also kept.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

internal object DeleteConversationsCountFormatter : (Int) -> CharSequence {

    override fun invoke(value: Int): CharSequence {
        return when(value) {
            1, 5 ->
                "(STATUS != ? OR (STATUS == '$value' AND VISITORID IS NOT NULL))"
            else -> "STATUS != ? "
        }
    }
}
