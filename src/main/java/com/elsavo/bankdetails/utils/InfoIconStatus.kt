/*
 * The three statuses that mapStatusToInfoIconStatus can return from status text.
 */
package com.elsavo.bankdetails.utils

enum class InfoIconStatus {
    ACTIVE,
    UNDER_VERIFICATION,
    ACTION_NEEDED
}
