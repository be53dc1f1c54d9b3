/*
 * Converts date strings and Date values into short display strings. The two string parsers log any
 * failure to Crashlytics and return an empty string instead of throwing.
 */
package com.elsavo.accountaggregator.dashboard.utils

import com.elsavo.utils.CrashlyticsUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {

    fun formatDate(inputDate: String): String {
        return try {
            // The formatters are built on every call, so each call works with its own
            // SimpleDateFormat instances.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date ?: "")
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            ""
        }
    }

    fun getFormattedDate(date: Date): String {
        // Uses the device's default locale, unlike the two string parsers, which fix English for
        // both parsing and output.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return sdf.format(date)
    }

    fun getFormattedDateString(inputDate: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date ?: "")
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            ""
        }
    }

}
