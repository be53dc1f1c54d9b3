/*
 * Ends a failed request by clearing the chat result and reporting the error's message resource.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError

private suspend fun leaveAsMissedShowError(
    onComplete: (SalesIQChat?) -> Unit,
    onError: (Int) -> Unit,
    error: SalesIQResult.Error
) {
    onComplete(null)
    // onError is called only after onComplete has received null, and it gets the
    // Conversations-module string resource id.
    onError(SalesIQError.getErrorData(error, SalesIQError.Module.Conversations).stringResourceId)
}
