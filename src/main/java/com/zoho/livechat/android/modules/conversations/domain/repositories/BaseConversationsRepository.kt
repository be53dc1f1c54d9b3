/*
 * Declares the contract that conversation use cases depend on, covering starting, joining,
 * updating, missing and clearing conversations plus drafts and stored chat preferences. Every
 * operation wraps its outcome in a SalesIQResult. Suspend functions must be called from a
 * coroutine, while the plain ones run synchronously on the caller's thread.
 */
package com.zoho.livechat.android.modules.conversations.domain.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

internal interface BaseConversationsRepository {

    /**
     * Takes both the raw question text and its Message entity, along with a listener from the
     * audio/video core for call-start callbacks.
     */
    suspend fun startConversation(
        acknowledgementKey: String,
        question: String,
        departmentId: String,
        conversationType: ConversationType,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        pageTitle: String,
        attenderEmail: String,
        attenderId: String,
        questionEntity: Message,
        zsiqavStartCallListener: ZSIQAVStartCallListener
    ): SalesIQResult<Unit>

    suspend fun saveDraftMessage(
        chatId: String,
        message: String
    ): SalesIQResult<Unit>

    suspend fun loadDraftWithAvailableInputData(
        chatId: String
    ): SalesIQResult<Unit>

    /**
     * Unlike the other write operations, which yield Unit or Boolean, this one returns a
     * LeaveMessageResponse.
     */
    suspend fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String,
        conversationType: ConversationType
    ): SalesIQResult<LeaveMessageResponse>

    /**
     * The given ids are the ones to keep.
     */
    suspend fun clearConversationsExcept(
        availableConversationIds: List<String>
    ): SalesIQResult<Boolean>

    /**
     * The caller supplies the fallback value through defaultValue.
     */
    fun getChatComponentPreference(
        preferenceKey: PreferenceKey,
        defaultValue: Boolean
    ): SalesIQResult<Boolean>

    fun getLatestConversationTime(
        chatId: String
    ): SalesIQResult<Long>

    suspend fun joinConversation(
        chatId: String,
        conversationId: String
    ): SalesIQResult<Unit>

    /**
     * The wrapped value may be null.
     */
    fun getAvailableFormInputData(
        fieldType: Form.Message.Meta.InputCard.Type
    ): SalesIQResult<String?>

    fun getFlowMessage(
        chatId: String,
        type: GetFlowMessageUseCase.Type
    ): SalesIQResult<String?>

    /**
     * The timer and unread-count parameters default to null, but extras has no default, so every
     * caller must pass it explicitly, even when passing null.
     */
    suspend fun updateConversation(
        chatId: String,
        unreadCount: Int? = null,
        timerStartTime: Long? = null,
        timerEndTime: Long? = null,
        extras: SalesIQChat.Extras?
    ): SalesIQResult<Unit>

    fun updateLatestConversationTime(
        chatId: String,
        time: Long
    ): SalesIQResult<Unit>

    fun clearCachedJoinedConversationIds(): SalesIQResult<Unit>

    fun updateChatComponentPreference(
        preferenceKey: PreferenceKey,
        value: Boolean
    ): SalesIQResult<Unit>
}
