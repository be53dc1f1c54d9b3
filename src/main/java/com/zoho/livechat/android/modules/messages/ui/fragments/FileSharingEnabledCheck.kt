package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Returns whether file sharing is enabled.
 */
internal val fileSharingEnabledCheck: () -> Boolean = { LiveChatUtil.isFileSharingEnabled() }
