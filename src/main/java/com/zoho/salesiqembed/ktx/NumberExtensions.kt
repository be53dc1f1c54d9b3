/*
 * Converts dp values to pixels using the system display density.
 */
package com.zoho.salesiqembed.ktx

import android.content.res.Resources

internal inline fun Int.dpToPxFloat(): Float =
    (this * Resources.getSystem().displayMetrics.density)

internal inline fun Float.dpToPxFloat(): Float =
    this * Resources.getSystem().displayMetrics.density

/**
 * toInt truncates, so 10 dp at density 2.75 gives 27.5 and then 27 px.
 */
internal inline fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

internal inline fun Float.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()
