/*
 * Replaces the progress state flow's value with the given list. StateFlow collectors are notified
 * only when the new list is unequal to the current one.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

internal fun ChatViewModel.publishMessageDataTransferProgress(messageProgresses: List<MessageProgress>) {
    messageDataTransferProgressMutableStateFlow.value = messageProgresses
}
