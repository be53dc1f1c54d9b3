/*
 * A clickable text span that runs an optional action on tap and draws its text with or without an
 * underline, as chosen when the span is created.
 */
package com.elsavo.mutualfund.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class MakeTextLinkClickableSpan internal constructor(private val action: (() -> Unit)?, private val underlined: Boolean) : ClickableSpan() {

    override fun onClick(textView: View) {
        action?.invoke()
    }

    override fun updateDrawState(drawState: TextPaint) {
        // The base class applies the link color and underline first, and the next line then
        // overrides only the underline.
        super.updateDrawState(drawState)
        drawState.isUnderlineText = underlined
    }
}
