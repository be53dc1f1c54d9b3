/*
 * Asks the user for call recording consent through a two-button alert and returns the answer as a
 * suspending Boolean. The body text prefers the channel's own consent message over the bundled
 * default. Only the accept path stores the consent flag before resuming with true. Declining
 * resumes with false and stores nothing.
 */
package com.zoho.livechat.android.modules.calls.domain

import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Shows the call recording consent [MobilistenAlertDialog] and suspends until the user answers.
 * Accepting stores [PreferenceKey.CallRecordingConsentAccepted].
 *
 * @return `true` if the user accepted, `false` if the user declined.
 */
internal suspend fun confirmCallRecordingConsent(
    context: ContextThemeWrapper,
    channel: Channel
): Boolean = suspendCoroutine { continuation ->
    val title = context.getString(R.string.siq_call_recording_consent_title)
    // The channel's message is used only when isNotNullAndEmpty accepts it, so a null recording or
    // a null message falls back to the bundled default text.
    val message = channel.recording?.callConsentMessage.takeIf { it.isNotNullAndEmpty() }
        ?: context.getString(R.string.siq_call_recording_consent_message)
    val accept = context.getString(R.string.siq_call_recording_consent_accept)
    val decline = context.getString(R.string.siq_call_recording_consent_decline)
    val secondaryBtnTextColor = context.getColorAttribute(R.attr.siq_chillie_red)
    // The dialog is not cancelable because the continuation is resumed only from the two button
    // callbacks, so dismissing it by back press or outside touch would leave the caller suspended.
    MobilistenAlertDialog.display(
        context,
        title,
        message,
        accept,
        { _, _ ->
            SalesIQPreferences.putBoolean(
                PreferenceKey.CallRecordingConsentAccepted,
                true
            ).apply()
            continuation.resume(true)
        },
        null,
        decline,
        { _, _ -> continuation.resume(false) },
        secondaryBtnTextColor,
        isCancelable = false
    )
}
