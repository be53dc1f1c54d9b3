/*
 * Input filter that hands every call, with its arguments unchanged, to the terms activity's static
 * filterInput and returns its result.
 */
package com.elsavo.equity.scenes.termsconditions;

import android.text.InputFilter;
import android.text.Spanned;

public final class EquityTermsInputFilter implements InputFilter {
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return EquityTermsConditionsActivity.filterInput(source, start, end, dest, dstart, dend);
    }
}
