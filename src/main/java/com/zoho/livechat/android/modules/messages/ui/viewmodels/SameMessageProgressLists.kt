/*
 * Returns false when the sizes differ. Otherwise it checks that every old entry has some new entry
 * with the same messageId and progress.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

internal object SameMessageProgressLists : (List<MessageProgress>, List<MessageProgress>) -> Boolean {
    override fun invoke(old: List<MessageProgress>, new: List<MessageProgress>): Boolean {
        val sizeIsDifferent = (old.size != new.size)
        if (sizeIsDifferent) {
            return false
        }

        // Order is ignored and matches are not used up. Old [A, A] against new [A, B] counts as
        // the same, and two empty lists return true.
        return old.all { fileTransferProgress ->
            new.any {
                it.messageId == fileTransferProgress.messageId && it.progress == fileTransferProgress.progress
            }
        }
    }
}
