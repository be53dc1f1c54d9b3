/*
 * Holds a conversations repository as its only, private constructor dependency and declares no
 * members.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class MissConversationUseCase(private val conversationsRepository: BaseConversationsRepository)
