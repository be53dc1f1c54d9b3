/*
 * Sets up the calls feature's repositories and use cases lazily and resolves the picture shown
 * during a call. askForOfflineCallConsent shows a dialog and suspends until the user answers it.
 * EndResultCallback turns a result callback into a coroutine resume. callListenerResult loads the
 * conversation's display picture as a bitmap and stores it Base64-encoded in the shared attributes
 * reference and the chat's call extras. If that fails, or there is no picture, non-direct calls
 * fall back to an operator or metadata image.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.usecases.GetCallDepartmentsUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult as UiSalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.toBase64String
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

object ZSIQAVCallHelper {
    /**
     * Both repositories are built on first access; conversationsRepository reads application at
     * that moment, so it must be available by then.
     */
    val callsRepository by lazy { CallsRepository.getInstance() }
    val conversationsRepository by lazy { ConversationsRepository.getInstance(application) }

    /**
     * Touching a use case also creates the repository it wraps.
     */
    private val getCallDepartmentsUseCase by lazy { GetCallDepartmentsUseCase(callsRepository) }
    private val initiateCallUseCase by lazy { InitiateCallUseCase(callsRepository) }

    private val leaveAsMissedConversationUseCase by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }

    /**
     * Starts empty; each entry receives a call state and an optional action.
     */
    private val callStateChangeCallbacks: MutableList<(state: com.zoho.zsiqcore.av.model.enumTypes.CallState, action: com.zoho.zsiqcore.av.model.enumTypes.CallAction?) -> Unit> by lazy {
        mutableListOf()
    }

    /**
     * Returns true only for the positive button; the negative button and any dismissal yield
     * false.
     */
    private suspend fun askForOfflineCallConsent(context: ContextThemeWrapper): Boolean = suspendCoroutine { continuation ->
        var safeContinuation: Continuation<Boolean>? = continuation
        // Resumes only once; later clicks or the dismissal are ignored
        val resume: (Boolean) -> Unit = {
            safeContinuation?.resume(it)
            safeContinuation = null
        }
        // Dismissal fires after a button click too, but by then the continuation is cleared, so
        // the earlier answer stands.
        MobilistenAlertDialog.display(
            context,
            title = context.getString(R.string.siq_pre_chat_call_operators_unavailable_title),
            message = context.getString(R.string.siq_pre_chat_call_operators_unavailable_description),
            positiveBtnText = context.getString(R.string.siq_call_operators_unavailable_positive_button),
            onPositiveBtnClickListener = { _, _ -> resume(true) },
            negativeBtnText = context.getString(R.string.siq_call_operators_unavailable_negative_button),
            onNegativeBtnClickListener = { _, _ -> resume(false) },
            onDismissListener = { resume.invoke(false) }
        )
    }

    /**
     * Resumes with result.data, so a null action reaches the awaiting coroutine unchanged.
     */
    private class EndResultCallback(private val continuation: CancellableContinuation<com.zoho.zsiqcore.av.model.enumTypes.CallAction?>) : ZohoSalesIQResultCallback<com.zoho.zsiqcore.av.model.enumTypes.CallAction?> {
        override fun onComplete(result: UiSalesIQResult<com.zoho.zsiqcore.av.model.enumTypes.CallAction?>) {
            continuation.resume(result.data)
        }
    }

    /**
     * Attributes come through a Ref.ObjectRef so the caller sees the copy carrying the encoded
     * picture after this returns.
     */
    private suspend fun callListenerResult(context: Context?, conversationAttributes: Ref.ObjectRef<SalesIQConversationAttributes?>, chat: SalesIQChat?, isDirectCall: Boolean, zsiqavMetaData: ZSIQAVMetaData) {
        // If both the given context and the application are null, the picture branch is skipped.
        val applicationContext = context ?: MobilistenInitProvider.application()
        val dp = conversationAttributes.element.getDisplayPicture(chat)
        if (dp != null && applicationContext != null) {
            val callResult = MobilistenImageUtil.getGlideImageAsBitmap(applicationContext, dp)
            if (callResult.isSuccess) {
                // The bitmap is Base64-encoded and stored as a copy, replacing the referenced
                // attributes object.
                conversationAttributes.element = conversationAttributes.element?.copy(encodedDisplayPicture = (callResult.data as Bitmap?).toBase64String()?.value)
                updateUserData(displayPicture = callResult.data as Bitmap?)
                chat?.convID?.let {
                    val attributes = conversationAttributes.element
                    if (attributes != null) {
                        ConversationsHelper.setAttributes(it, attributes)
                        // A chat without extras gets fresh Extras with an empty Call; existing
                        // extras whose call is null keep it null, so no picture is written there.
                        updateConversationUseCase(chat.chid, extras = (chat.extras ?: SalesIQChat.Extras(SalesIQChat.Extras.Call())).apply {
                            call = call?.apply {
                                displayPicture = conversationAttributes.element?.encodedDisplayPicture
                            }
                        })
                    }
                }
            }
            // A failed load changes the picture only for non-direct calls.
            if (!callResult.isSuccess) {
                if (!isDirectCall) {
                    if (canShowOperatorImage) {
                        // When getDp gives null for the attender, the metadata's profileImage is
                        // used instead.
                        updateUserData(displayPicture = getDp(chat?.attenderid) ?: zsiqavMetaData.profileImage)
                    } else {
                        updateUserData(displayPicture = zsiqavMetaData.profileImage)
                    }
                }
            }
        } else if (!isDirectCall) {
            // Without a picture or context, the operator image is applied only when allowed;
            // direct calls get nothing here.
            if (canShowOperatorImage) {
                updateUserData(displayPicture = getDp(chat?.attenderid))
            }
        }
    }
}
