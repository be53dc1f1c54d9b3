/*
 * Limits a text field to a decimal number with bounded integer and fraction digit counts. The
 * check runs against the full text that the edit would produce.
 */
package com.elsavo.accountaggregator.dashboard.extensions

import android.text.InputFilter
import android.text.Spanned

class DecimalDigitsInputFilter(
    private val maxDigitsBeforeDecimal: Int,
    private val maxDigitsAfterDecimal: Int
) : InputFilter {

    /**
     * Both parts may be empty, so "", "." and "12." pass. With limits 3 and 2, "123.45" passes but
     * "1234" fails.
     */
    private val regexPattern =
        Regex("^[0-9]{0,$maxDigitsBeforeDecimal}(\\.[0-9]{0,$maxDigitsAfterDecimal})?$")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val replacement = dest?.replaceRange(dstart, dend, source?.subSequence(start, end) ?: "")

        // Returning null accepts the edit, and an empty string discards it.
        return if (replacement?.let { regexPattern.matches(it) } == true) null else ""
    }
}
