/*
 * Tints a drawable with one solid colour and logs any failure instead of throwing it.
 */
package com.zoho.salesiqembed.ktx

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.zoho.livechat.android.utils.LiveChatUtil

internal inline fun Drawable?.changeColor(newColor: Int): Drawable? {
    runCatching {
        // SRC_IN keeps each pixel's alpha and replaces its colour, so the shape stays while the
        // colour changes.
        this?.apply {
            setColorFilter(
                PorterDuffColorFilter(
                    newColor,
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
    }.onFailure {
        LiveChatUtil.log(it)
    }
    // The same drawable is returned, whether or not tinting worked, and null stays null.
    return this
}
