/*
 * Suspend supplier that returns Message.DisplayName.getInstance for its stored name, with the same
 * body as ConnectedBannerDisplayName.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class ConnectedBannerDisplayNameAlt(
    private val name: String
) : suspend () -> Message.DisplayName {
    override suspend fun invoke(): Message.DisplayName {
        return Message.DisplayName.getInstance(name)
    }
}
