/*
 * Lists six message actions: Retry, Reply, Edit, Copy, Delete and Read.
 */
package com.zoho.livechat.android.modules.messages.domain.entities

internal enum class MessageAction {
    Retry,
    Reply,
    Edit,
    Copy,
    Delete,
    Read
}
