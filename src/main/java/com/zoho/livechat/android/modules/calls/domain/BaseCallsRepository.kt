package com.zoho.livechat.android.modules.calls.domain

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction

/**
 * Contract for call operations. Every member reports its outcome through SalesIQResult. All
 * members except getDepartments are suspend functions and must be called from a coroutine.
 * getDepartments is a plain function, so it can be called outside a coroutine, and whatever work
 * it does runs on the caller's thread. Passing true for ignoreCustomApiCache bypasses the custom
 * API cache for that call.
 */
internal interface BaseCallsRepository {
    /**
     * Initiates a new audio/video call for the given conversation.
     *
     * @param conversationId The ID of the conversation for which the call is initiated.
     * @param attenderName The name of the attender for the call.
     * @param zsiqavStartCallListener Listener for the started call.
     * @return A [SalesIQResult] indicating whether the call was initiated.
     */
    suspend fun initiateCall(
        conversationId: String,
        attenderName: String,
        zsiqavStartCallListener: ZSIQAVStartCallListener
    ): SalesIQResult<Unit>

    /**
     * Updates the action for an existing call.
     *
     * @param conversationId The ID of the conversation associated with the call.
     * @param mediaId The ID of the media session to update.
     * @param callAction The action to perform on the call.
     * @return A [SalesIQResult] wrapping the updated [MediaResponse].
     */
    suspend fun updateAction(
        conversationId: String,
        mediaId: String,
        callAction: CallAction
    ): SalesIQResult<MediaResponse>

    /**
     * Updates the activity log for a call media session.
     *
     * @param mediaId The ID of the media session.
     * @param mediaAction The media action performed.
     * @param addInfo Additional information to log as JsonObject.
     * @return A [SalesIQResult] indicating whether the update succeeded.
     */
    suspend fun updateActivity(
        mediaId: String,
        mediaAction: MediaAction,
        addInfo: JsonObject
    ): SalesIQResult<Unit>

    /**
     * Checks the current call status for a given media session.
     *
     * @param mediaId The ID of the media session to check.
     * @return A [SalesIQResult] wrapping the [CallStatus].
     */
    suspend fun checkStatus(mediaId: String): SalesIQResult<CallStatus>

    /**
     * Retrieves the list of departments available for call routing.
     *
     * @param ignoreCustomApiCache If true, the custom API cache is ignored.
     * @return A [SalesIQResult] wrapping the list of departments.
     */
    fun getDepartments(
        ignoreCustomApiCache: Boolean,
    ): SalesIQResult<List<Channel.Department>>
}
