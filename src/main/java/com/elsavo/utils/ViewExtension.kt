/*
 * View helpers that convert dp to pixels through the context's dpToPx and set margins given in dp.
 */
package com.elsavo.utils

import android.view.View
import android.view.ViewGroup
import com.elsavo.mutualfund.utils.dpToPx

/**
 * Margin values are passed in dp
 */

fun View.dpToPx(dp: Float): Int {
    return context.dpToPx(dp)
}

/**
 * Each non-null argument sets its own margin, so top = 8f becomes context.dpToPx(8f) pixels.
 * Nothing changes unless layoutParams is a MarginLayoutParams.
 */
fun View.margin(
    start: Float? = null,
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    end: Float? = null,
    bottom: Float? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        end?.run { marginEnd = this@margin.dpToPx(this) }
        start?.run { marginStart = this@margin.dpToPx(this) }
        left?.run { leftMargin = this@margin.dpToPx(this) }
        top?.run { topMargin = this@margin.dpToPx(this) }
        right?.run { rightMargin = this@margin.dpToPx(this) }
        bottom?.run { bottomMargin = this@margin.dpToPx(this) }
    }
}
