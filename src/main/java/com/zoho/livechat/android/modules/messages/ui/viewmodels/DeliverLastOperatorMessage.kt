/*
 * Passes the given last operator message straight to the completion callback, unchanged.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal fun deliverLastOperatorMessage(onComplete: (Message) -> Unit, lastOperatorMessage: Message) {
    onComplete(lastOperatorMessage)
}
