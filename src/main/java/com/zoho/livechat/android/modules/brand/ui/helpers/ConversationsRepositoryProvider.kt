/*
 * Zero-argument factory returning ConversationsRepository.getInstance for BrandHelper.application;
 * the application is read on each invoke, not captured once.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

internal object ConversationsRepositoryProvider : () -> ConversationsRepository {
    override fun invoke(): ConversationsRepository {
        return ConversationsRepository.getInstance(BrandHelper.application)
    }
}
