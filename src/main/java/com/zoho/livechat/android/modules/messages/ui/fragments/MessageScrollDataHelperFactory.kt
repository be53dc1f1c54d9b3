package com.zoho.livechat.android.modules.messages.ui.fragments

/**
 * Factory for creating [ChatFragment.MessageScrollDataHelper] instances.
 */
internal val messageScrollDataHelperFactory: () -> ChatFragment.MessageScrollDataHelper = { ChatFragment.MessageScrollDataHelper() }
