package com.elsavo.mutualfund.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    private const val ISO_PATTERN_NO_MILLIS = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Parses an ISO timestamp such as "2024-05-01T10:15:30.000+0530" (or one without millis and
     * zone). Text that fits neither pattern, an empty string included, gives null.
     */
    fun parseIsoDate(value: String): Date? {
        for (pattern in listOf(ISO_PATTERN, ISO_PATTERN_NO_MILLIS)) {
            try {
                return SimpleDateFormat(pattern, Locale.getDefault()).parse(value) ?: continue
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }
}
