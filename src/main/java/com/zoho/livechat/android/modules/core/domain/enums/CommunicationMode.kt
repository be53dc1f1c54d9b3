/*
 * Core contact modes, each mapped one-to-one onto the model-layer CommunicationMode.
 */
package com.zoho.livechat.android.modules.core.domain.enums

internal enum class CommunicationMode {
    CHAT,
    CALL,
    CHAT_AND_CALL
}
