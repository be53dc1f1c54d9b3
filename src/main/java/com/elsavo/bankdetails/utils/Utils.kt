/*
 * Rewrites a slash-separated day/month/year string as day, short month name and year, returning
 * the input unchanged whenever parsing fails.
 */
package com.elsavo.bankdetails.utils

import java.text.SimpleDateFormat
import java.util.Locale

object Utils {
    fun formatDate(dateString: String): String {
        // The formatters are built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            outputFormat.format(date ?: return dateString)
        } catch (e: Exception) {
            dateString // fallback
        }
    }
}
