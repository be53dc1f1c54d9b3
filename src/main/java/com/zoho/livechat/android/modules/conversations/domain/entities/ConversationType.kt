/*
 * Distinguishes whether a conversation runs as a text chat or an audio call.
 */
package com.zoho.livechat.android.modules.conversations.domain.entities

internal enum class ConversationType {
    Chat,
    Audio
}
