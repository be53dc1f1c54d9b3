/*
 * Enumerates communication channels: chat only, call only, or both.
 */
package com.zoho.livechat.android.modules.conversations.models

internal enum class CommunicationMode {
    CHAT,
    CALL,
    CHAT_AND_CALL
}
