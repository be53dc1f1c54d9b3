/*
 * Accepts amount text such as a bounded decimal with an optional K, L or Cr suffix. Before
 * matching, the rupee sign, commas and outer spaces are stripped from the text the edit would
 * produce.
 */
package com.elsavo.accountaggregator.dashboard.extensions

import android.text.InputFilter
import android.text.Spanned

class DigitsInputFilter(
    private val maxDigitsBeforeDecimal: Int,
    private val maxDigitsAfterDecimal: Int
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val ruppeeSymbol = "₹"
        // For example, with limits 5 and 2, "₹1,200.5L" cleans to "1200.5L" and passes, because
        // the commas do not count toward the digit limit.
        val regex = Regex(
            "^[0-9]{0,$maxDigitsBeforeDecimal}(\\.[0-9]{0," +
                    "$maxDigitsAfterDecimal})?(K|L|Cr)?$"
        )
        // A null dest gives an empty string, which matches, so the edit is kept.
        val currentText =
            (dest?.replaceRange(dstart, dend, source?.subSequence(start, end) ?: "") ?: "")
                .toString()
                .replace(ruppeeSymbol, "")
                .replace(",", "")
                .trim()

        // Returning null keeps the edit, and an empty string drops it.
        return if (regex.matches(currentText)) null else ""
    }
}
