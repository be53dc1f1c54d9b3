/*
 * Limits an Android text field to letters, digits and single spaces, with at most 55 characters.
 * The check runs against the whole text that the edit would produce.
 */
package com.elsavo.accountaggregator.dashboard.extensions

import android.text.InputFilter
import android.text.Spanned

class AlphaNumericInputFilter : InputFilter {
    private val regexPattern = Regex("^(?!.* {2})[a-zA-Z0-9 ]{0,55}$")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val replacement = dest?.replaceRange(dstart, dend, source?.subSequence(start, end) ?: "")
        // Returning null keeps the edit and an empty string drops it. A null dest gives null here,
        // so the edit is rejected.
        return if (replacement?.let { regexPattern.matches(it) } == true) null else ""
    }
}
