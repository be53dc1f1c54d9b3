/*
 * Finishes a flow without a chat by calling onComplete with null.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

private suspend fun leaveAsMissedCompleteNull(onComplete: (SalesIQChat?) -> Unit) {
    onComplete(null)
}
