package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Returns whether voice message support is enabled.
 */
internal val voiceMessageEnabledCheck: () -> Boolean = { LiveChatUtil.isVoiceMessageEnabled() }
