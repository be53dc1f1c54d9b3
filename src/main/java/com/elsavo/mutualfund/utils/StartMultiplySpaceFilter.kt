/*
 * An input filter that rejects a typed space at the start of the text or next to an existing
 * space, and accepts all other input unchanged.
 */
package com.elsavo.mutualfund.utils

import android.text.InputFilter
import android.text.Spanned

class StartMultiplySpaceFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        val targetEditText = dest?.toString()
        // Only a source that is exactly one space is checked, so pasted text that holds several
        // spaces gets through as is.
        if (source.toString() == " ") {
            when {
                targetEditText.isNullOrEmpty() -> return ""
                dstart > 0 && targetEditText[dstart - 1] == ' ' -> return ""
                targetEditText.length > dstart && targetEditText[dstart] == ' ' -> return ""
                dstart == 0 -> return ""
            }
        }
        return source
    }
}
