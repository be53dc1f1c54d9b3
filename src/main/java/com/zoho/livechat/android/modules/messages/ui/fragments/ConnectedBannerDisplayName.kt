/*
 * Suspend supplier that builds a Message.DisplayName from its stored name through
 * DisplayName.getInstance on each call.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class ConnectedBannerDisplayName(
    private val name: String
) : suspend () -> Message.DisplayName {
    override suspend fun invoke(): Message.DisplayName {
        return Message.DisplayName.getInstance(name)
    }
}
