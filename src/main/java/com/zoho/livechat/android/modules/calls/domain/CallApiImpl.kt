/*
 * Implements ZSIQCallApi by holding lazily built repositories and the use cases that wrap them.
 * Repositories come from shared getInstance accessors. The conversations and messages repositories
 * need the Application, which is read from MobilistenInitProvider with !!, so touching them before
 * the provider has set it throws NullPointerException. Each use case is built on first access, and
 * building one first builds the repository it wraps.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.app.Application
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.usecases.CheckCallStatusUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallActionUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallConnectedUseCase
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.MissConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.zsiqcore.av.contracts.ZSIQCallApi

/**
 * Implementation of the [ZSIQCallApi] interface for handling call-related operations.
 *
 * This class provides lazy-initialized use cases and repositories for call operations.
 */
class CallApiImpl : ZSIQCallApi {
    /** Create Repositories **/
    private val callsRepository by lazy {
        // Needs no Application, so it can be created before the init provider runs; the four call
        // use cases below all share it.
        CallsRepository.getInstance()
    }

    private val conversationsRepository by lazy {
        // Runs only on first access; if it throws because the application is unset, Kotlin's lazy
        // retries the initializer on the next access.
        ConversationsRepository.getInstance(application)
    }

    private val messagesRepository by lazy {
        // Has the same Application requirement as the conversations repository and is built only
        // when sendMessageUseCase is first used.
        MessagesRepository.getInstance(application)
    }
    private val conversationsLocalDataSource by lazy {
        // Like callsRepository, this is obtained without the Application.
        ConversationsLocalDataSource.getInstance()
    }

    /**
     * The Application instance; must already be set by the init provider.
     */
    private val application: Application
        get() = MobilistenInitProvider.application()!!

    /** Usecase objects **/
    private val initiateCallUseCase by lazy { InitiateCallUseCase(callsRepository) }
    /**
     * Each use case is created once per CallApiImpl instance and then reused.
     */
    private val updateCallActionUseCase by lazy { UpdateCallActionUseCase(callsRepository) }
    private val sendMessageUseCase by lazy { SendMessageUseCase(messagesRepository) }
    private val missConversationUseCase by lazy { MissConversationUseCase(conversationsRepository) }
    private val updateConversationUseCase by lazy { UpdateConversationUseCase(conversationsRepository) }
    private val updateCallConnectedUseCase by lazy { UpdateCallConnectedUseCase(callsRepository) }
    private val checkCallStatusUseCase by lazy { CheckCallStatusUseCase(callsRepository) }

    companion object {

    }


}
