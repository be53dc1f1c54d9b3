package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

internal suspend fun ChatFragment.updateBadgeAndUnreadCount(badgeCount: Ref.IntRef) {
    // The badge count is returned to the caller through the IntRef.
    badgeCount.element = ZohoLiveChat.Notification.getBadgeCount()
    if (!LiveChatUtil.requireChatGDPRConsent()) {
        // Resets the unread count only when GDPR consent isn't required; salesIQChat must be
        // non-null here.
        chatViewModel.updateUnreadCount(salesIQChat!!.chid, 0)
    }
}
