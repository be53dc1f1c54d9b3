/*
 * Tests whether a string is null, empty or only whitespace.
 */
package com.elsavo.utils.global;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isStringEmpty(String checkThisString) {
        if (TextUtils.isEmpty(checkThisString)) {
            return true;
        } else {
            // trim removes leading and trailing characters up to U+0020, so "   " counts as empty.
            checkThisString = checkThisString.trim();
            return checkThisString.equals("") || checkThisString.isEmpty();
        }
    }
}
