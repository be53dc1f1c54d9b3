/*
 * Produces a new, empty mutable list of strings on every invocation.
 */
package com.zoho.livechat.android.modules.conversations.ui

private object ConversationsHelperStartChatAcknowledgementIds : () -> MutableList<String> {
    override fun invoke(): MutableList<String> = mutableListOf()
}
