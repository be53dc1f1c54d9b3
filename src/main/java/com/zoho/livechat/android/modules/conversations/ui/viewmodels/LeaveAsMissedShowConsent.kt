/*
 * Asks ZSIQAVCallHelper to show a call-recording consent dialog if needed, with a
 * LeaveAsMissedRetryChat callback that starts the chat call on consent.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Returns the helper's dialog, or null, and hands every chat input to the callback unchanged.
 */
private suspend fun leaveAsMissedShowConsent(
    context: Context,
    viewModel: PreChatFormViewModel,
    salesIQChat: SalesIQChat,
    question: Message,
    providedFields: List<Form.Message.Meta.InputCard.Type>,
    onError: (Int) -> Unit,
	onComplete: (SalesIQChat?) -> Unit
): AlertDialog? =
	ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(
		context,
		LeaveAsMissedRetryChat(viewModel, context, salesIQChat, question, providedFields, onError, onComplete)
	)
