/*
 * Two parcelable tab singletons, each carrying its label from the companion constants, so a tab
 * can be passed in a Bundle or Intent and matched by its string.
 */
package com.elsavo.mutualfund.scenes.notifications.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NotificationTab(val value: String) : Parcelable {
    @Parcelize
    object NotificationHistory : NotificationTab(NOTIFICATION_HISTORY)

    @Parcelize
    object NotificationRecent : NotificationTab(NOTIFICATION_RECENT)

    companion object {
        const val NOTIFICATION_HISTORY = "History"
        const val NOTIFICATION_RECENT = "Recent"
    }
}
