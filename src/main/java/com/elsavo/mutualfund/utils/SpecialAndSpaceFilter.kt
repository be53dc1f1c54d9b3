/*
 * An input filter that rejects unwanted single spaces and strips characters other than letters,
 * digits and spaces from typed or pasted text.
 */
package com.elsavo.mutualfund.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class SpecialAndSpaceFilter : InputFilter {
    companion object {
        private const val TAG = "SpecialAndSpaceFilter"
    }
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val targetEditText = dest?.toString()
        // A lone typed space is dropped if the field is empty, if it lands at position 0, or if a
        // space already sits directly before or after the cursor.
        if (source.toString() == " ") {
            when {
                targetEditText.isNullOrEmpty() -> return ""
                dstart > 0 && targetEditText[dstart - 1] == ' ' -> return ""
                targetEditText.length > dstart && targetEditText[dstart] == ' ' -> return ""
                dstart == 0 -> return ""
            }
        }
        // Input made only of letters, digits, space, underscore or hyphen passes unchanged;
        // otherwise every character except letters, digits and space is removed, so "a_b!" becomes
        // "ab".
        if (!Pattern.compile("^[a-zA-Z0-9 _-]*$").matcher(source).matches()) {
            return source?.replace("[^a-zA-Z0-9 ]".toRegex(), "") ?: ""
        }
        return source ?: ""
    }
}
