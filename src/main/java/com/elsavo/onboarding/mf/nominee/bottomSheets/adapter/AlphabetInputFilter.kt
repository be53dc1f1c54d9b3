package com.elsavo.onboarding.mf.nominee.bottomSheets.adapter

import android.text.InputFilter
import android.text.Spanned
import com.elsavo.onboarding.mf.nominee.utils.NomineeValidation

/**
 * Keeps a name field to letters and spaces: an edit whose resulting text breaks the nominee name
 * rule is dropped.
 */
class AlphabetInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val replacement = dest?.replaceRange(dstart, dend, source?.subSequence(start, end) ?: "")
        return if (replacement == null || NomineeValidation.nameValidationRegex.matches(replacement)) null else ""
    }
}
