/*
 * Clickable span that opens the policy URL on tap and draws itself underlined, in the accent
 * color, or in black when the fragment has no context.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

class SuggestionPolicyClickableSpan(private val policyUrl: String, private val fragment: ChatFragment) : ClickableSpan() {
    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The accent color needs a context, so black is the fallback when there is none.
        if (fragment.context != null) {
            ds.color = ResourceUtil.fetchAccentColor(fragment.context!!)
        } else {
            ds.color = Color.BLACK
        }
        ds.isUnderlineText = true
    }
}
