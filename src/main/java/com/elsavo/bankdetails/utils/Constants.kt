/*
 * Turns a status string into an InfoIconStatus, ignoring letter case; null or unmatched text
 * throws IllegalArgumentException.
 */
package com.elsavo.bankdetails.utils

fun mapStatusToInfoIconStatus(status: String?): InfoIconStatus {
    return when (status?.lowercase()) {
        "active" -> InfoIconStatus.ACTIVE
        "under verification" -> InfoIconStatus.UNDER_VERIFICATION
        "action needed" -> InfoIconStatus.ACTION_NEEDED
        else -> throw IllegalArgumentException("Unknown status: $status")
    }
}
