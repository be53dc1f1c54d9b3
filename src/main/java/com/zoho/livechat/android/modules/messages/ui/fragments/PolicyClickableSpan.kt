package com.zoho.livechat.android.modules.messages.ui.fragments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

internal class PolicyClickableSpan(private val policyUrl: String, private val fragment: ChatFragment) :
    ClickableSpan() {
    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Call super first so the accent color and underline override the default link style.
        super.updateDrawState(ds)
        ds.color = ResourceUtil.fetchAccentColor(fragment.activity)
        ds.isUnderlineText = true
    }
}
