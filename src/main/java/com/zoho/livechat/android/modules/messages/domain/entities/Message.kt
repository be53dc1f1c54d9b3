/*
 * Builds a SpannableStringBuilder preview of a Message. It takes the first text source that is
 * present, strips its markdown, and adds smiley spans when the message enables emojis.
 */
package com.zoho.livechat.android.modules.messages.domain.entities

import android.text.SpannableStringBuilder

import com.zoho.livechat.android.parser.SmileyParser
import com.zoho.livechat.android.utils.MarkDownUtil

internal fun Message.getTextForEditRepliedMessageView(textSize: Float) : SpannableStringBuilder {
    // Only an empty content is skipped: an empty comment is kept and stops the fallback to the
    // attachment name and the card description.
    var message = content?.takeIf { it.isNotEmpty() } ?: comment ?: attachment?.fileName ?: meta?.displayCard?.description
    message = MarkDownUtil.removeMarkdownForNotification(message)
    // When no source yields text, an empty builder is returned.
    if(message == null) return SpannableStringBuilder("")
    val messageSpannableString = SpannableStringBuilder(message)
    if(markdowns?.contains(Message.Markdown.Emojis) == true)
        SmileyParser.getInstance().addSmileySpansAsSpannableStringBuilder(messageSpannableString, textSize)
    return messageSpannableString
}
