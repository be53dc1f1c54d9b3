/*
 * Checks whether a string parses strictly under a fixed SimpleDateFormat pattern with English
 * locale. A null input is invalid.
 */
package com.elsavo.equity.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DateValidatorUsingDateFormat(
    private val dateFormat: String
) {
    /**
     * Gives each thread its own SimpleDateFormat, because a shared instance is not safe to use
     * from several threads.
     */
    private val DATE = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat(dateFormat, Locale.ENGLISH)
        }
    }

    fun isValid(dateStr: String?): Boolean {
        // Leniency is turned off on every call, so out-of-range values such as month 13 fail
        // instead of rolling over.
        DATE.get()?.apply { isLenient = false }
        dateStr ?: return false
        try {
            DATE.get()?.parse(dateStr)
        } catch (e: ParseException) {
            return false
        }
        return true
    }
}
